/*
 * Launch screen that gates entry to the main screen: on first use it shows a privacy dialog, on
 * later launches it waits one second. Both paths then check the stored gender, height/weight and
 * birth year. They either open MainActivity or start the first unfinished setup page with request
 * code 100. When that page returns, onActivityResult closes the splash.
 */
package com.app.cy.mtkwatch;

import android.content.Intent;
import android.os.Handler;

import com.app.cy.mtkwatch.base.BaseActivity;
import com.app.cy.mtkwatch.firstUse.AgeSetActivity;
import com.app.cy.mtkwatch.firstUse.GenderSetActivity;
import com.app.cy.mtkwatch.firstUse.HeightWeightSetActivity;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.views.dialog.PrivacyDialog;

public class SplashActivity extends BaseActivity {
    /**
     * Created while the activity is constructed on the main thread, so the delayed runnable runs
     * there; onDestroy clears it.
     */
    private Handler handler = new Handler();

    @Override
    protected int loadLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        if (SpMap.isReadPrivacy()) {
            //已阅读过隐私授权了
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A false result means a setup page has already been started, so the splash
                    // stays open until that page's result arrives.
                    if (notNeedCompleteUserInfo(SplashActivity.this)) {
                        startActivityAndFinish(MainActivity.class);
                    }
                }
            }, 1000);
        } else {
            showPrivacy();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a splash closed within its second opens no screen after it
        handler.removeCallbacksAndMessages(null);
    }

    private void showPrivacy() {
        // Accepting saves consent so later launches take the delayed path; declining closes the
        // splash without saving anything.
        new PrivacyDialog(this) {
            @Override
            protected void onSure() {
                SpMap.setReadPrivacy(true);
                if (notNeedCompleteUserInfo(SplashActivity.this)) {
                    startActivityAndFinish(MainActivity.class);
                }
            }

            @Override
            protected void onCancel() {
                super.onCancel();
                SplashActivity.this.finish();
            }
        }.show();
    }

    /**
     * 用户信息是否已完善，未完善时跳转到对应的设置页面
     */
    public static boolean notNeedCompleteUserInfo(BaseActivity activity) {
        // Each check treats -1 as not set and runs in the order gender, height/weight, birth year,
        // so one call opens at most one page, the first missing one.
        if (SpMap.getUserGender() == -1) {//性别
            activity.startActivityForResult(GenderSetActivity.class, 100);
            return false;
        }

        float height = SpMap.getUserHeight();
        float weight = SpMap.getUserWeight();
        // Either value missing opens the same combined page; for example, height 170 with weight
        // -1 still goes there.
        if (height == -1 || weight == -1) {//身高 体重
            activity.startActivityForResult(HeightWeightSetActivity.class, 100);
            return false;
        }

        int birthYear = SpMap.getUserBirthYear();
        if (birthYear == -1) {//年龄
            activity.startActivityForResult(AgeSetActivity.class, 100);
            return false;
        }

        // All three values are set, so the caller moves on to the main screen.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first-use pages are done (RESULT_OK) or were backed out of: either way the splash closes.
        finish();
    }

}
