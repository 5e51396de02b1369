/*
 * Shows the user's "mine" page: the nickname, the step and calorie target, and three totals read
 * from the step database for a 30-day window. initView fills everything once from shared
 * preferences and StepServiceImpl. Later changes arrive through onObserver, which refreshes only
 * the target line or the nickname, always on the UI thread. Row clicks in click open the related
 * sub-screens. Both the target text and the totals fall back to defaults when nothing is stored.
 */
package com.app.cy.mtkwatch.main.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.BaseFragment;
import com.app.cy.mtkwatch.database.step.StepServiceImpl;
import com.app.cy.mtkwatch.database.step.StepTotalBean;
import com.app.cy.mtkwatch.main.mine.activity.AboutActivity;
import com.app.cy.mtkwatch.main.mine.activity.AndroidRunActivity;
import com.app.cy.mtkwatch.main.mine.activity.FeedbackActivity;
import com.app.cy.mtkwatch.main.mine.activity.PrivacySetActivity;
import com.app.cy.mtkwatch.main.mine.activity.TargetActivity;
import com.app.cy.mtkwatch.main.mine.activity.UserInfoActivity;
import com.app.cy.mtkwatch.main.mine.activity.help.HelpCenterActivity;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SharedPrefereceTarget;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import npBase.BaseCommon.util.common.DateTimeUtils;

import sdk.cy.part_data.data.wristband.target.WristbandTarget;

public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_mine_nickname)
    TextView tv_mine_nickname;
    @BindView(R.id.tv_mine_target)
    TextView tv_mine_target;
    /**
     * Index order matters: updateCount writes calories to index 0, steps to index 1 and distance
     * to index 2, following the id order in this annotation.
     */
    @BindViews({R.id.tv_step_value_1, R.id.tv_step_value_2, R.id.tv_step_value_3})
    TextView[] tv_step_value;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        tv_mine_nickname.setText(SpMap.getUserNickName());

        // read() may return null when no target has been saved yet. A fresh WristbandTarget is
        // then shown, so the text always has a value.
        WristbandTarget wristbandTarget = SharedPrefereceTarget.read();
        if (null == wristbandTarget) {
            wristbandTarget = new WristbandTarget();
        }
        // The text is the step target, the unit_step string, "/" and the calorie target with
        // "Kcal". For example, step 8000 and calorie 300 give "8000" + unit_step + "/300Kcal".
        // onObserver builds the same string, so change both together.
        tv_mine_target.setText(wristbandTarget.getStep() + getResources().getString(R.string.unit_step) + "/" + wristbandTarget.getCalorie() + "Kcal");

        updateCount();
    }

    @OnClick({R.id.rl_mine_target, R.id.rl_mine_info, R.id.rl_mine_privacy_set, R.id.rl_mine_google_fit, R.id.rl_mine_feedback
            , R.id.rl_mine_about, R.id.rl_mine_android_run, R.id.rl_mine_help_center})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_target:
                // The target screen opens only when isCanSendCommandTip returns true; otherwise
                // the click ends here. The other rows open without this check.
                if (!isCanSendCommandTip()) {
                    return;
                }
                startActivity(TargetActivity.class);
                break;
            case R.id.rl_mine_info:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.rl_mine_privacy_set:
                startActivity(PrivacySetActivity.class);
                break;
            case R.id.rl_mine_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_mine_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.rl_mine_help_center:
                startActivity(HelpCenterActivity.class);
                break;
            case R.id.rl_mine_android_run:
                startActivity(AndroidRunActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onObserver(final ObjType objType, Object o) {
        super.onObserver(objType, o);
        // The notification can arrive before the views are bound, after they are unbound, or after
        // the fragment is detached. In those cases there is no activity or TextView to update, so
        // it is dropped.
        if (null == getActivity() || null == tv_mine_target) {
            return;
        }
        // The observer may fire on any thread, so the view changes are posted to the UI thread.
        // objType is final so the Runnable can capture it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only these four ObjType values change this page; every other type falls through
                // the switch with no effect.
                switch (objType) {
                    case REFRESH_TARGET:
                    case REFRESH_TARGET_STEP:
                    case REFRESH_TARGET_CALORIE:
                        // The payload o is not used here. The target is re-read from preferences,
                        // with the same null fallback as initView.
                        WristbandTarget wristbandTarget = SharedPrefereceTarget.read();
                        if (null == wristbandTarget) {
                            wristbandTarget = new WristbandTarget();
                        }
                        tv_mine_target.setText(wristbandTarget.getStep() + getResources().getString(R.string.unit_step) + "/" + wristbandTarget.getCalorie() + "Kcal");
                        break;
                    case REFRESH_USER_INFO:
                        tv_mine_nickname.setText(SpMap.getUserNickName());
                        break;
                }
            }
        });
    }

    /**
     * Fills the three summary values from stepTotalBean over the window from 30 days back to today.
     */
    private void updateCount() {
        String accountId = UserUtil.getUid();
        // Locale.US keeps the formatted digits ASCII whatever the device locale is. Both ends of
        // the range use this one "yyyy-MM-dd" pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date dateToday = new Date();
        String endDate = simpleDateFormat.format(dateToday);
        // The offset is -30 days from now, so the start date lies 30 calendar days before endDate.
        Date dateFrom = DateTimeUtils.getTheDayAfterDate(dateToday, -30);
        String startDate = simpleDateFormat.format(dateFrom);

        StepTotalBean stepTotalBean = StepServiceImpl.getInstance().stepTotalBean(accountId, startDate, endDate);
        // A null result, such as no rows for the account, shows "0" in all three fields, not the
        // "0.00" the formatted branch would produce.
        if (null == stepTotalBean) {
            tv_step_value[0].setText("0");
            tv_step_value[1].setText("0");
            tv_step_value[2].setText("0");
        } else {
            // The calorie total is divided by 1000 and shown with two decimals. For example,
            // 123456 gives 123.456, shown as "123.46". String.format uses the default locale, so
            // the decimal mark can be a comma.
            tv_step_value[0].setText(String.format("%.2f", Float.valueOf(stepTotalBean.getTotalCalorie()) / 1000));
            tv_step_value[1].setText(stepTotalBean.getTotalStep() + "");
            // Distance uses the same scaling: 4500 becomes 4.5 and is shown as "4.50".
            tv_step_value[2].setText(String.format("%.2f", Float.valueOf(stepTotalBean.getTotalDistance()) / 1000));
        }
    }
}
