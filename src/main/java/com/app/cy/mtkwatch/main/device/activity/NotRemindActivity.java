/*
 * Edits a WristbandNotRemind record, which holds an on/off flag plus a start and end hour and
 * minute, and keeps the screen, the watch and local storage in step. initView loads the saved
 * record, or a fresh one, and paints it through updateShow. click sends each row tap either to a
 * time picker or to the switch handler. Each edit then goes through setData, which sends the whole
 * record to the watch and saves it, so there is no separate confirm step.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceNotRemind;
import com.app.cy.mtkwatch.utils.TimeUtils;
import com.app.cy.mtkwatch.views.dialog.Time12PickerDialog;
import com.app.cy.mtkwatch.views.dialog.Time24PickerDialog;

import sdk.cy.part_data.data.wristband.notRemind.WristbandNotRemind;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

public class NotRemindActivity extends TitleSubActivity {

    /**
     * Single record shared by the pickers, the switch handler and updateShow; it is never null
     * after initView.
     */
    private WristbandNotRemind wristbandNotRemind;

    @BindView(R.id.tv_not_remind_end)
    TextView tv_not_remind_end;
    @BindView(R.id.tv_not_remind_start)
    TextView tv_not_remind_start;

    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.not_remind);
        wristbandNotRemind = SharedPrefereceNotRemind.read();
        // When read yields null, a default record is created so that later getter calls don't
        // throw.
        if (wristbandNotRemind == null) {
            wristbandNotRemind = new WristbandNotRemind();
        }
        updateShow();
    }

    @OnClick({
            R.id.item_not_remind_start, R.id.item_not_remind_end, R.id.sv_sub_state
    })
    void click(View view) {
        switch (view.getId()) {
            case R.id.item_not_remind_end:
                pickerTimeEnd();
                break;
            case R.id.item_not_remind_start:
                pickerTimeStart();
                break;
            case R.id.sv_sub_state:
                setSt();
                break;
        }
    }

    /**
     * Picks the dialog style from TimeUtils.isTime24 and preselects the current start time. On
     * confirm, the hour and minute are stored exactly as the dialog reports them, the screen is
     * repainted, and then the record is sent and saved.
     */
    private void pickerTimeStart() {
        if (TimeUtils.isTime24()) {
            new Time24PickerDialog(this) {
                @Override
                protected void onSelect(int hh, int mm) {
                    wristbandNotRemind.setStartHour(hh);
                    wristbandNotRemind.setStartMinute(mm);
                    updateShow();
                    setData();
                }
            }.title("")
                    .select(wristbandNotRemind.getStartHour(), wristbandNotRemind.getStartMinute());
        } else {
            new Time12PickerDialog(this) {
                @Override
                protected void onSelect(int hh, int mm) {
                    wristbandNotRemind.setStartHour(hh);
                    wristbandNotRemind.setStartMinute(mm);
                    updateShow();
                    setData();
                }
            }.title("")
                    .select(wristbandNotRemind.getStartHour(), wristbandNotRemind.getStartMinute());
        }
    }

    /**
     * Mirror of pickerTimeStart for the end time; only the setters and the preselected values
     * differ.
     */
    private void pickerTimeEnd() {
        if (TimeUtils.isTime24()) {
            new Time24PickerDialog(this) {
                @Override
                protected void onSelect(int hh, int mm) {
                    wristbandNotRemind.setEndHour(hh);
                    wristbandNotRemind.setEndMinute(mm);
                    updateShow();
                    setData();
                }
            }.title("")
                    .select(wristbandNotRemind.getEndHour(), wristbandNotRemind.getEndMinute());
        } else {
            new Time12PickerDialog(this) {
                @Override
                protected void onSelect(int hh, int mm) {
                    wristbandNotRemind.setEndHour(hh);
                    wristbandNotRemind.setEndMinute(mm);
                    updateShow();
                    setData();
                }
            }.title("")
                    .select(wristbandNotRemind.getEndHour(), wristbandNotRemind.getEndMinute());
        }
    }

    /**
     * Repaints the inherited switch and both time labels from the record alone, so it must run
     * after any field change for the screen to match the record.
     */
    private void updateShow() {
        sv_sub_state.setOpened(wristbandNotRemind.isEnable());
        TimeUtils.showTime(tv_not_remind_start,
                wristbandNotRemind.getStartHour(), wristbandNotRemind.getStartMinute());
        TimeUtils.showTime(tv_not_remind_end,
                wristbandNotRemind.getEndHour(), wristbandNotRemind.getEndMinute());
    }

    /**
     * Reads the switch's current state into the record instead of flipping the stored flag, so the
     * record follows whatever the switch shows.
     */
    private void setSt() {
        wristbandNotRemind.setEnable(sv_sub_state.isOpened());
        setData();
    }

    /**
     * Sends the full record to the watch before saving it locally; both happen on every edit, even
     * when the picked time equals the old one.
     */
    private void setData() {
        WristbandCommandManager.setNotRemind(wristbandNotRemind);
        SharedPrefereceNotRemind.save(wristbandNotRemind);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_not_remind;
    }

}
