/*
 * Drives the launcher flow through AppRun.Host, so each tap that changes screens is followed by
 * settle before top() is read. The first test checks the defaults stored by the first-use pages
 * and that a new Host, a new start with those stored values, lands straight on MainActivity. host
 * is reassigned during a test, which is why it isn't final and tidy closes whichever Host is
 * current.
 */
package com.app.cy.mtkwatch;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.app.cy.mtkwatch.firstUse.GenderSetActivity;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.sp.SpMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start from the launcher: privacy and the first-use pages on a fresh install, straight to MainActivity
 * after that; and the back key on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppRun.Host host = new AppRun.Host();

    @After
    public void tidy() {
        host.close();
    }

    @Test
    public void firstLaunchAsksThenSecondGoesStraightToMain() throws Exception {
        host.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_sure).performClick();
        host.settle();
        host.top().findViewById(R.id.rb_gender_woman).performClick();
        // Only gender is changed on the way, so height, weight and birth year keep the defaults
        // asserted below.
        for (int page = 0; page < 3; page++) {
            host.top().findViewById(R.id.btn_first_use_next).performClick();
            host.settle();
        }
        assertEquals(1, host.running.size());
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(SpMap.isReadPrivacy());
        // Choosing woman stores gender 1.
        assertEquals(1, SpMap.getUserGender());
        assertEquals(170f, SpMap.getUserHeight(), 0);
        assertEquals(60f, SpMap.getUserWeight(), 0);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 20, SpMap.getUserBirthYear());

        host.close();
        // Preferences persist within the test, so this second start skips privacy and the
        // first-use pages.
        host = new AppRun.Host();
        host.launch();
        assertEquals(1, host.running.size());
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void backKeyNeitherBlanksNorCloses() throws Exception {
        host.launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // A back press on the privacy dialog must not dismiss it.
        privacy.onBackPressed();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.confirm_btn_sure).performClick();
        host.settle();
        assertTrue(host.top() instanceof GenderSetActivity);
        //退出首次使用页：启动页随之关闭，不留空白页
        host.top().onBackPressed();
        host.settle();
        assertTrue(host.running.isEmpty());

        // Privacy was confirmed before backing out, so this launch lands straight on the gender
        // page with no dialog.
        host.launch();
        host.top().findViewById(R.id.btn_first_use_next).performClick();
        // With the tap before the loop, two more rounds and the settle after it make three pages
        // in all.
        for (int page = 0; page < 2; page++) {
            host.settle();
            host.top().findViewById(R.id.btn_first_use_next).performClick();
        }
        host.settle();
        MainActivity main = (MainActivity) host.top();
        // Cancelling the permission dialog first lets the back key reach the activity instead of
        // the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_btn_cancel).performClick();
        // Back as a down and up pair; the activity stays open and instead starts an intent with
        // the HOME category, sending the app to the background.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
