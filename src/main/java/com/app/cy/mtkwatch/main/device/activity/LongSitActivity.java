/*
 * Screen for editing the watch's long-sit reminder. On start it loads the saved WristbandLongSit,
 * or a new default object when none is returned, shows it, and sends a request for the watch's
 * current setting. The title-bar switch, the interval picker and the start and end time pickers
 * all edit the same `wristbandLongSit`. Each change is then passed to `setData`, which sends it to
 * the watch and saves it locally.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceLongsit;
import com.app.cy.mtkwatch.utils.TimeUtils;
import com.app.cy.mtkwatch.views.PickerBuilderUtils;
import com.app.cy.mtkwatch.views.dialog.SinglePickerDialog;
import com.app.cy.mtkwatch.views.dialog.Time12PickerDialog;
import com.app.cy.mtkwatch.views.dialog.Time24PickerDialog;

import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

/**
 *   久坐提醒
 */
public class LongSitActivity extends TitleSubActivity {

    /**
     * The single settings object that every handler reads and writes; it is non-null from
     * `initView` onwards.
     */
    private WristbandLongSit wristbandLongSit;
    @BindView(R.id.tv_longsit_end)
    TextView tv_longsit_end;
    @BindView(R.id.tv_longsit_start)
    TextView tv_longsit_start;
    @BindView(R.id.tv_longsit_space)
    TextView tv_longsit_space;

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_long_sit;
    }
    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.long_sit);
        wristbandLongSit = SharedPrefereceLongsit.read();
        // A null result from `read` is replaced by a fresh WristbandLongSit, so later getters
        // never run on null.
        if(wristbandLongSit == null){
            wristbandLongSit = new WristbandLongSit();
        }
        updateShow();
        // Requests the watch's long-sit setting. `initView` does not wait for a reply, so the
        // screen shows the locally stored values.
        WristbandCommandManager.getDeviceLongSit();

        // Copies the switch's opened state into the settings and pushes them. `updateShow` is not
        // called here, since only the enable flag changed.
        sv_sub_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wristbandLongSit.setEnable(sv_sub_state.isOpened());
                setData();
            }
        });
    }

    private void updateShow() {
        sv_sub_state.setOpened(wristbandLongSit.isEnable());
        // Shows the interval as a number followed by the localized minute word, for example 60
        // becomes "60 " plus the minute string.
        tv_longsit_space.setText(wristbandLongSit.getRemindInterval()+ " "+getResources().getString(R.string.minute));
        TimeUtils.showTime(tv_longsit_start,wristbandLongSit.getStartHour(), wristbandLongSit.getStartMinute());
        TimeUtils.showTime(tv_longsit_end,wristbandLongSit.getEndHour(),wristbandLongSit.getEndMinute());
    }

    /**
     * All three rows share one handler, which branches on the tapped view's id.
     */
    @OnClick({R.id.rl_item_end, R.id.rl_item_space, R.id.rl_item_start})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_item_end:// 结束
                pickerEnd();
                break;

            case R.id.rl_item_space:// 时间间隔
                pickerSpace();
                break;

            case R.id.rl_item_start:// 开始
                pickerStart();
                break;

            default:
                break;
        }
    }

    // 时间间隔
    private void pickerSpace() {
        // Maps the stored interval in minutes to a picker index by dividing by 30 and subtracting
        // 1. For example, 30 gives 0 and 90 gives 2, and integer division turns 45 into 0. An
        // interval below 30 gives -1.
        int value = wristbandLongSit.getRemindInterval() / 30 - 1;
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String text) {
                // The selected label is parsed back into minutes, so each option from
                // `getLongSitSpace` must be a plain integer string, or `Integer.valueOf` throws
                // NumberFormatException.
                wristbandLongSit.setRemindInterval(Integer.valueOf(text));
                updateShow();
                setData();
            }
        }.title(R.string.time_space).select(PickerBuilderUtils.getLongSitSpace(), value).label(R.string.minute);
    }

    // 开始
    private void pickerStart() {
        // Which dialog appears depends on the clock format from `TimeUtils.isTime24`. Both
        // branches store hour and minute the same way, then refresh and push.
        if(TimeUtils.isTime24()){
            new Time24PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    wristbandLongSit.setStartHour(hour);
                    wristbandLongSit.setStartMinute(minute);
                    updateShow();
                    setData();

                }
            }.title(R.string.time_start).select(wristbandLongSit.getStartHour(), wristbandLongSit.getStartMinute());

        }else{
            new Time12PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    wristbandLongSit.setStartHour(hour);
                    wristbandLongSit.setStartMinute(minute);
                    updateShow();
                    setData();

                }
            }.title(R.string.time_start).select(wristbandLongSit.getStartHour(), wristbandLongSit.getStartMinute());


        }

    }

    // 结束
    private void pickerEnd() {
        // Same flow as `pickerStart`, but it writes the end hour and minute.
        if(TimeUtils.isTime24()){
            new Time24PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    wristbandLongSit.setEndHour(hour);
                    wristbandLongSit.setEndMinute(minute);
                    updateShow();
                    setData();

                }
            }.title(R.string.time_end).select(wristbandLongSit.getEndHour(), wristbandLongSit.getEndMinute());

        }else{
            new Time12PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    wristbandLongSit.setEndHour(hour);
                    wristbandLongSit.setEndMinute(minute);
                    updateShow();
                    setData();

                }
            }.title(R.string.time_end).select(wristbandLongSit.getEndHour(), wristbandLongSit.getEndMinute());


        }
    }
    /**
     * The same object goes to the watch command and then to local storage. The command returns
     * nothing, so the local save happens whatever the send's outcome.
     */
    private void setData(){
        //实体类数据提交设备 本地
        WristbandCommandManager.setDeviceLongSit(wristbandLongSit);
        SharedPrefereceLongsit.save(wristbandLongSit);
    }
}
