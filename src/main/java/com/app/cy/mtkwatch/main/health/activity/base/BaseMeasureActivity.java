/*
 * Runs a timed measurement screen shared by several measurement types: subclasses supply the type
 * code and the start, stop and result hooks, while this class styles the layout for that type and
 * drives the UI. A button toggles between start and stop. Starting runs a pulsing icon, a
 * 60-second fill of the circular progress ring and a 60-second auto-stop, while stopping cancels
 * these and rewinds the ring. Wristband data arrives through the BtManager callback registered on
 * resume: results that are not right data reset the screen like a stop and show a toast, and the
 * rest go to onGetMeasureResult. The isMeasure flag and the progress value are the state shared by
 * the button, the callback and the animators.
 */
package com.app.cy.mtkwatch.main.health.activity.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity;
import com.app.cy.mtkwatch.utils.UnitChangeHelper;
import com.xuexiang.xui.utils.DensityUtils;

import npBase.BaseCommon.util.toast.XToastUtils;

import npwidget.nopointer.progress.NpCircleProgressView;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.measure.WristbandMeasureResult;
import sdk.cy.part_data.data.wristband.timeout.WristbandTimeout;
import sdk.cy.part_sdk.callback.WristbandDataCallback;
import sdk.cy.part_sdk.manager.core.BtManager;

/**
 * 测量类基类
 */
public abstract class BaseMeasureActivity extends TitleActivity implements WristbandDataCallback {

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    @BindView(R.id.cv_progress)
    protected NpCircleProgressView cv_progress;

    @BindView(R.id.btn_measure)
    Button btn_measure;

    @BindView(R.id.ico_measure_type)
    ImageView ico_measure_type;

    @BindView(R.id.tv_measure_value)
    protected TextView tv_measure_value;

    @BindView(R.id.tv_name_top)
    TextView tv_name_top;

    @BindView(R.id.tv_name_bottom)
    TextView tv_name_bottom;

    @BindView(R.id.tv_measure_value_top)
    protected TextView tv_measure_value_top;

    @BindView(R.id.tv_measure_value_bottom)
    protected TextView tv_measure_value_bottom;

    /**
     * Filled in the listed id order; all three get the same unit text, so the order does not
     * change what is shown.
     */
    @BindViews({R.id.tv_measure_unit, R.id.tv_unit_top, R.id.tv_unit_bottom})
    TextView[] tvs_unit;

    /**
     * Handler tied to the thread that created the activity, holding the pending 60-second
     * auto-stop; removeCallbacksAndMessages(null) drops all work posted on it, including any a
     * subclass posts.
     */
    protected Handler handler = new Handler();
    /**
     * Last value drawn on the ring, from 0 to 1, written by both animators; cutProgress starts its
     * rewind from here.
     */
    private float progress = 0;

    @Override
    protected int loadLayout() {
        return R.layout.activity_measure_common;
    }

    @Override
    protected void initView() {
        super.initView();

        // Keeps the display on while this screen is shown, so it does not sleep during a
        // minute-long measurement.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        cv_progress.setCircleWidth(DensityUtils.dp2px(12));//进度条宽度
        cv_progress.setDotR(DensityUtils.dp2px(3));//进度条点的半径

        cv_progress.setShowCursor(true);//显示起始位置指针
        cv_progress.setCursorColor(Color.WHITE);//指针颜色
        cv_progress.setCursorR(DensityUtils.dp2px(9));//指针半径

        cv_progress.setShowCursorShadow(true);//显示起始位置指针阴影
        cv_progress.setCursorShadowColor(0x90000000);//指针阴影颜色
        cv_progress.setCursorShadowR(5);//指针阴影大小

        cv_progress.updateProgress(0);//更新进度

        btn_measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before the flag flips when isCanSendCommandTip is false, so the flag and
                // the button text still match.
                if(!isCanSendCommandTip()){
                    return;
                }
                // Flipping the flag picks the branch: false to true starts a run, and true to
                // false stops one.
                isMeasure = !isMeasure;
                if (isMeasure) {
                    btn_measure.setText(R.string.measure_stop);
                    // Start order: the icon pulse (which also cancels a running rewind), then the
                    // subclass start hook, then the ring fill from 0.
                    startAnimation();
                    onStartMeasure();
                    addProgress();

                    // Clearing first keeps at most one auto-stop pending, so a restart within a
                    // minute does not inherit the earlier timer.
                    handler.removeCallbacksAndMessages(null);
                    // Auto-stop after 60,000 ms, the same length as the ring fill, so the fill has
                    // about finished when it fires; it does not call cutProgress, so the ring is
                    // left where the fill stopped rather than rewound.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isMeasure = false;
                            btn_measure.setText(R.string.measure_start);
                            stopAnimation();
                            onStopMeasure();
                        }
                    }, 60 * 1000);
                } else {
                    btn_measure.setText(R.string.measure_start);
                    stopAnimation();
                    onStopMeasure();
                    // Rewinds the ring from its current value to 0 in 200 ms; it follows
                    // stopAnimation, which cancels the fill that would otherwise keep writing
                    // progress.
                    cutProgress();
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });

        initAnimator();


        // Type codes 0 to 3 pick the hr, bo, bp and temp resource sets and the units bpm, %, mmHg
        // and the one from UnitChangeHelper; any other code leaves the layout's own styling.
        switch (onMeasureType()) {
            case 0:
                titleBar.setTitle(R.string.measure_hr);
                ico_measure_type.setImageResource(R.mipmap.ico_measure_hr);
                ll_parent.setBackgroundResource(R.color.bg_hr);
                btn_measure.setBackgroundResource(R.drawable.measure_hr_click_selector);
                for (TextView view : tvs_unit) {
                    view.setText("bpm");
                }
                tv_name_top.setText(R.string.measure_hr_max);
                tv_name_bottom.setText(R.string.measure_hr_min);
                cv_progress.setCircleProgressBgColor(getResources().getColor(R.color.bg_hr));
                cv_progress.setCircleProgressColor(getResources().getColor(R.color.color_hr));
                cv_progress.setDotColor(getResources().getColor(R.color.color_hr));
                break;
            case 1:
                titleBar.setTitle(R.string.measure_bo);
                ico_measure_type.setImageResource(R.mipmap.ico_measure_bo);
                ll_parent.setBackgroundResource(R.color.bg_bo);
                btn_measure.setBackgroundResource(R.drawable.measure_bo_click_selector);
                for (TextView view : tvs_unit) {
                    view.setText("%");
                }
                tv_name_top.setText(R.string.measure_bo_max);
                tv_name_bottom.setText(R.string.measure_bo_min);
                cv_progress.setCircleProgressBgColor(getResources().getColor(R.color.bg_bo));
                cv_progress.setCircleProgressColor(getResources().getColor(R.color.color_bo));
                cv_progress.setDotColor(getResources().getColor(R.color.color_bo));
                break;
            case 2:
                titleBar.setTitle(R.string.measure_bp);
                ico_measure_type.setImageResource(R.mipmap.ico_measure_bp);
                ll_parent.setBackgroundResource(R.color.bg_bp);
                btn_measure.setBackgroundResource(R.drawable.measure_bp_click_selector);
                for (TextView view : tvs_unit) {
                    view.setText("mmHg");
                }
                tv_name_top.setText(R.string.bph);
                tv_name_bottom.setText(R.string.bpl);
                cv_progress.setCircleProgressBgColor(getResources().getColor(R.color.bg_bp));
                cv_progress.setCircleProgressColor(getResources().getColor(R.color.color_bp));
                cv_progress.setDotColor(getResources().getColor(R.color.color_bp));
                break;
            case 3:
                titleBar.setTitle(R.string.measure_temp);
                ico_measure_type.setImageResource(R.mipmap.ico_measure_temp);
                ll_parent.setBackgroundResource(R.color.bg_temp);
                btn_measure.setBackgroundResource(R.drawable.measure_temp_click_selector);
                for (TextView view : tvs_unit) {
                    view.setText(UnitChangeHelper.getUnit_C());
                }
                tv_name_top.setText(R.string.temp_max);
                tv_name_bottom.setText(R.string.temp_min);
                cv_progress.setCircleProgressBgColor(getResources().getColor(R.color.bg_temp));
                cv_progress.setCircleProgressColor(getResources().getColor(R.color.color_temp));
                cv_progress.setDotColor(getResources().getColor(R.color.color_temp));
                break;
        }
    }


    /**
     * True from a start press until a stop press, the 60-second auto-stop, or a result that is not
     * right data.
     */
    private boolean isMeasure = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen for wristband data each time it resumes; it is removed only in
        // onDestroy.
        BtManager.getInstance().registerWristbandCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtManager.getInstance().unRegisterWristbandCallback(this);
        // Stops any measurement still running when the screen closes, and its 60 s auto-stop.
        if (isMeasure) onStopMeasure();
        handler.removeCallbacksAndMessages(null);
        // Cancels the icon pulse and the ring fill and resets the icon scale.
        stopAnimation();
    }

    /**
     * Timeouts are ignored, so a run ends only by a stop press, the 60-second auto-stop or a
     * result that is not right data.
     */
    @Override
    public void onTimeOut(WristbandTimeout timeout) {

    }

    @Override
    public void onGetData(WristbandData data) {
        // Only measurement results are handled; other wristband data is dropped here.
        if (data instanceof WristbandMeasureResult) {
            WristbandMeasureResult result = (WristbandMeasureResult) data;
            // A result that is not right data ends the run exactly as a stop press does, then
            // shows the device_measure_ing toast; subclasses never receive it.
            if (!result.isRightData()) {
                isMeasure = false;
                btn_measure.setText(R.string.measure_start);
                stopAnimation();
                onStopMeasure();
                cutProgress();
                handler.removeCallbacksAndMessages(null);
                XToastUtils.toast(R.string.device_measure_ing);
                return;
            }
            onGetMeasureResult(result);
        }
    }

    /**
     * 开始测量
     */
    protected abstract void onStartMeasure();

    /**
     * 停止测量
     */
    protected abstract void onStopMeasure();

    /**
     * 获取测量结果
     */
    protected abstract void onGetMeasureResult(WristbandMeasureResult result);

    /**
     * 测量类型
     */
    protected abstract int onMeasureType();

    /**
     * 动画
     */
    protected ValueAnimator addAnimator;
    /**
     * Rewind animator made by cutProgress; null until the first stop, which is why startAnimation
     * checks it.
     */
    private ValueAnimator cutAnimator;
    /**
     * Scale animators on the type icon, created once in initAnimator and reused for every run.
     */
    private ObjectAnimator scaleYAnimator, scaleXAnimator;
    private AnimatorSet animatorSet;

    /**
     * Builds the icon pulse: scaleX and scaleY run together from 1.2 to 0.8, 1000 ms per cycle,
     * repeating until cancelled. It must run before startAnimation, which uses animatorSet without
     * a null check.
     */
    private void initAnimator() {
        scaleXAnimator = ObjectAnimator.ofFloat(ico_measure_type, "scaleX", new float[]{1.2F, 0.8F});
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator = ObjectAnimator.ofFloat(ico_measure_type, "scaleY", new float[]{1.2F, 0.8F});
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(1000);
    }

    private void startAnimation() {
        // Cancelling before starting restarts the pulse from 1.2 even if it is already running.
        // Cancelling cutAnimator with its listeners removed stops an unfinished rewind from
        // overwriting the fill that addProgress is about to begin.
        animatorSet.cancel();
        animatorSet.start();
        if (cutAnimator != null) {
            cutAnimator.removeAllListeners();
            cutAnimator.cancel();
        }
    }

    private void stopAnimation() {
        if (animatorSet != null) {
            // Animator listeners are removed before cancel so no end or cancel callback fires;
            // addAnimator's update listener is kept, but the animator stops, leaving progress at
            // its last value.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (addAnimator != null) {
            addAnimator.removeAllListeners();
            addAnimator.cancel();
        }
        // Cancel leaves the icon at whatever scale it reached, between 0.8 and 1.2, so it is set
        // back to 1 here.
        ico_measure_type.setScaleX(1);
        ico_measure_type.setScaleY(1);
    }

    /**
     * Fills the ring from 0 to 1 over 60,000 ms with ValueAnimator's default ease-in-out timing,
     * saving each value to progress, and makes a new animator for each run. For example, a stop
     * pressed after 30 s leaves progress at 0.5.
     */
    protected void addProgress() {
        cv_progress.updateProgress(0);
        addAnimator = ValueAnimator.ofFloat(0, 1f);
        addAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progress = value;
                cv_progress.updateProgress(value);
            }
        });
        addAnimator.setDuration(60 * 1000);
        addAnimator.start();
    }

    /**
     * Animates the ring from the saved progress back to 0 in 200 ms, for example from 0.5 after a
     * 30 s run. It writes progress too, so a start during the rewind relies on startAnimation
     * cancelling it.
     */
    protected void cutProgress() {
        cutAnimator = ValueAnimator.ofFloat(progress, 0);
        cutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progress = value;
                cv_progress.updateProgress(value);
            }
        });
        cutAnimator.setDuration(200);
        cutAnimator.start();
    }
}
