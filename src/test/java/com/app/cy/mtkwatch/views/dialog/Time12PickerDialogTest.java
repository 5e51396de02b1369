/*
 * Turns off the phone's 24-hour setting, opens the do-not-disturb start picker from
 * NotRemindActivity, sets PM, 3 and 15 on its three NumberPickerViews, and confirms. It then
 * checks the stored preferences and the label. A second Time12PickerDialog is built directly and
 * given 15:15 to check the reverse mapping from 24-hour time to AM/PM fields.
 */
package com.app.cy.mtkwatch.views.dialog;

import android.app.Dialog;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.device.activity.NotRemindActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceNotRemind;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import static com.app.cy.mtkwatch.WatchTestSupport.launch;
import static com.app.cy.mtkwatch.WatchTestSupport.tidy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * With the phone on 12-hour time, the do-not-disturb start is picked as AM/PM and stored as a
 * 24-hour value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class Time12PickerDialogTest {

    @After
    public void after() {
        tidy();
    }

    @Test
    public void twelveHourPickerHandsBack24HourTime() {
        // Set before launch so the activity opens the 12-hour dialog rather than a 24-hour one.
        ShadowSettings.set24HourTimeFormat(false);
        NotRemindActivity activity = launch(NotRemindActivity.class);

        activity.findViewById(R.id.item_not_remind_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The 12-hour setting must select this dialog class; a 24-hour picker would fail here.
        assertTrue(dialog instanceof Time12PickerDialog);

        // PM, 03, 15
        ((NumberPickerView) dialog.findViewById(R.id.npv_time_ampm)).setValue(1);
        ((NumberPickerView) dialog.findViewById(R.id.npv_time_hour)).setValue(3);
        ((NumberPickerView) dialog.findViewById(R.id.npv_time_minute)).setValue(15);
        // On confirm, PM with hour 3 is turned into 3 + 12 = 15 before the time is stored.
        dialog.findViewById(R.id.dialog_picker_time_confirm).performClick();
        ShadowLooper.idleMainLooper();

        // The stored start is 15:15 in 24-hour form, not the 3 shown on the picker.
        assertEquals(15, SharedPrefereceNotRemind.read().getStartHour());
        assertEquals(15, SharedPrefereceNotRemind.read().getStartMinute());
        // The label shows the 12-hour form again, with the hour padded to two digits and a PM
        // suffix.
        assertEquals("03:15 PM", ((TextView) activity.findViewById(R.id.tv_not_remind_start)).getText().toString());

        // reopening shows the stored 15:15 as PM 3
        new Time12PickerDialog(activity) {
            @Override
            protected void onSelect(int hour, int minute) {
            }
        }.title("").select(15, 15);
        // Read as the latest dialog right after select, so select must already have shown it.
        Dialog again = ShadowDialog.getLatestDialog();
        // 15 is at or after noon, so the AM/PM picker is 1 and the hour picker is 15 - 12 = 3.
        assertEquals(1, ((NumberPickerView) again.findViewById(R.id.npv_time_ampm)).getValue());
        assertEquals(3, ((NumberPickerView) again.findViewById(R.id.npv_time_hour)).getValue());
    }
}
