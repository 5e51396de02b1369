/*
 * Edits one alarm that arrives as the serialized "clock" extra, using hour and minute wheels, an
 * AM/PM wheel in 12-hour mode, an enable switch, a weekday-repeat picker and a label. The phone's
 * 12/24-hour setting picks which set of routines runs, both when the wheels are filled and when
 * save is pressed. initValue12, select12 and getSelect12 must therefore agree with each other, as
 * must the 24-hour trio. In 12-hour mode the hour wheel uses indices 0–11 showing 01–12, converted
 * to and from the 0–23 hour in WristbandClock. Saving writes the values into the clock object and
 * returns it as the result.
 */
package com.app.cy.mtkwatch.main.device.activity.clock;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.utils.TimeUtils;
import com.app.cy.mtkwatch.views.dialog.InputDialog;
import com.app.cy.mtkwatch.views.dialog.WeekRepeatDialog;
import com.github.iielse.switchbutton.SwitchView;

import java.util.Locale;

import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_sdk.manager.core.BtManager;

public class ClockEditActivity extends TitleActivity {

    @BindView(R.id.tv_clock_name)
    TextView tv_clock_name;

    @BindView(R.id.sv_clock_enable)
    SwitchView sv_clock_enable;

    @BindView(R.id.tv_clock_repeat)
    TextView tv_clock_repeat;


    /**
     * Taken from the intent and dereferenced right away in initView, so callers must supply the
     * "clock" extra.
     */
    private WristbandClock wristbandClock;

    private NumberPickerView npv_hour,npv_minute,npv_ampm;

    @Override
    protected void initView() {
        super.initView();

        titleBar.setTitle(R.string.edit_clock);
        titleBar.setRightImage(R.mipmap.ico_clock_save);
        wristbandClock = (WristbandClock) getIntent().getSerializableExtra("clock");

        // Save reads the wheels using the same TimeUtils.isTime24() test that chose the wheel
        // layout in initView.
        titleBar.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimeUtils.isTime24()){
                    getSelect24();
                }else{
                    getSelect12();
                }
            }
        });

        npv_hour = findViewById(R.id.npv_hour);
        npv_minute = findViewById(R.id.npv_minute);
        npv_ampm = findViewById(R.id.npv_ampm);
        if (!TimeUtils.isTime24()){
            npv_hour.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    // Indices 10 and 11 show "11" and "12", so moving between them crosses noon or
                    // midnight and flips AM/PM; wrapping from index 11 to 0 (12 to 01) stays in
                    // the same half.
                    if ((oldVal==10&&newVal==11)||(oldVal==11&&newVal==10)){

                        if (npv_ampm.getValue() == 0){
                            npv_ampm.setValue(1);
                        }else{
                            npv_ampm.setValue(0);
                        }
                    }
                }
            });
        }

        sv_clock_enable.setOpened(wristbandClock.isEnable());
        tv_clock_repeat.setText(ClockUtils.getWeekRepeatModeName(wristbandClock.getCycle()));

        // initValue must run before select so the wheels already have the labels and min/max range
        // that the setValue calls fall within.
        if (TimeUtils.isTime24()){
            initValue24();
            select24(wristbandClock.getHour(),wristbandClock.getMinute());
        }else{
            initValue12();
            select12(wristbandClock.getHour(),wristbandClock.getMinute());
        }

    }

    private void getSelect24(){
        // In 24-hour mode the wheel indices are the hour (0–23) and minute (0–59) directly.
        int hour = npv_hour.getValue();
        int minute = npv_minute.getValue();

        wristbandClock.setHour(hour);
        wristbandClock.setMinute(minute);
        wristbandClock.setEnable(sv_clock_enable.isOpened());

        // ClockListActivity checks RESULT_OK before it reads the extra.
        setResult(RESULT_OK,new Intent().putExtra("clock",wristbandClock));
        finish();
    }

    private void getSelect12(){
        int ampm = npv_ampm.getValue();
        int hour = npv_hour.getValue();
        int minute = npv_minute.getValue();
        // Index 11 shows "12": 12 AM becomes hour 0 and 12 PM becomes hour 12. Other indices show
        // index+1, and PM adds 12; for example index 2 ("03") with PM gives 15.
        if (hour==11){
            hour = ampm==0?0:12;
        }else{
            hour += 1;
            hour = ampm==1?hour+12:hour;
        }

        wristbandClock.setHour(hour);
        wristbandClock.setMinute(minute);
        wristbandClock.setEnable(sv_clock_enable.isOpened());

        setResult(RESULT_OK,new Intent().putExtra("clock",wristbandClock));
        finish();
    }

    public void select12(int hour, int minute) {
        // Inverse of getSelect12: hours 0 and 12 both land on index 11 with AM or PM; hours 1–11
        // go to index hour-1 with AM, and 13–23 to hour-13 with PM, so 15 becomes index 2 with PM.
        if (hour == 0) {
            npv_hour.setValue(11);
            npv_ampm.setValue(0);
        }  else if (hour == 12) {
            npv_hour.setValue(11);
            npv_ampm.setValue(1);
        }else if (hour < 12) {
            npv_hour.setValue(hour - 1);
            npv_ampm.setValue(0);
        }else {
            npv_hour.setValue(hour - 12 - 1);
            npv_ampm.setValue(1);
        }

        npv_minute.setValue(minute);
    }

    public void select24(int hour,int minute){
        npv_hour.setValue(hour);
        npv_minute.setValue(minute);
    }

    private void initValue12(){
        npv_ampm.setVisibility(View.VISIBLE);

        // Twelve labels "01".."12" at indices 0..11; Locale.US keeps ASCII digits whatever the
        // device locale.
        String[] dataH = new String[12];
        for(int i=0;i<dataH.length;i++){
            dataH[i] = String.format(Locale.US,"%02d",i+1);
        }
        npv_hour.setDisplayedValues(dataH);
        npv_hour.setMinValue(0);
        npv_hour.setWrapSelectorWheel(true);
        npv_hour.setMaxValue(dataH.length -1);

        String[] dataM = new String[60];
        for(int i=0;i<dataM.length;i++){
            dataM[i] = String.format(Locale.US,"%02d",i);
        }
        npv_minute.setDisplayedValues(dataM);
        npv_minute.setMinValue(0);
        npv_minute.setWrapSelectorWheel(true);
        npv_minute.setMaxValue(dataM.length -1);

        String[] dataA = new String[2];
        dataA[0] = "AM";
        dataA[1] = "PM";
        npv_ampm.setDisplayedValues(dataA);
        npv_ampm.setMinValue(0);
        // The AM/PM wheel does not wrap, so scrolling stops at PM instead of cycling back to AM.
        npv_ampm.setWrapSelectorWheel(false);
        npv_ampm.setMaxValue(dataA.length -1);
    }

    private void initValue24(){
        // GONE removes the AM/PM wheel from the layout entirely, so the 24-hour wheels take its
        // space.
        npv_ampm.setVisibility(View.GONE);
        String[] dataH = new String[24];
        for(int i=0;i<dataH.length;i++){
            dataH[i] = String.format(Locale.US,"%02d",i);
        }
        npv_hour.setDisplayedValues(dataH);
        npv_hour.setMinValue(0);
        npv_hour.setWrapSelectorWheel(true);
        npv_hour.setMaxValue(dataH.length -1);

        String[] dataM = new String[60];
        for(int i=0;i<dataM.length;i++){
            dataM[i] = String.format(Locale.US,"%02d",i);
        }
        npv_minute.setDisplayedValues(dataM);
        npv_minute.setMinValue(0);
        npv_minute.setWrapSelectorWheel(true);
        npv_minute.setMaxValue(dataM.length -1);
    }

    @OnClick({R.id.rl_item_tag,R.id.rl_item_repeat}) void click(View view){
        switch (view.getId()){
            case R.id.rl_item_tag:
                pickerNickName();
                break;
            case R.id.rl_item_repeat:
                pickerWeekRepeat();
                break;
        }
    }
    private void pickerWeekRepeat(){
        new WeekRepeatDialog(this) {
            @Override
            protected void onGetWeekRepeat(boolean[] cycle) {
                // The new cycle is written into the clock at once, but it is only returned to the
                // list screen if the user then saves.
                wristbandClock.setCycle(cycle);
                tv_clock_repeat.setText(ClockUtils.getWeekRepeatModeName(wristbandClock.getCycle()));
            }
        }
                .withWeekRepeat(wristbandClock.getCycle());

    }

    private void pickerNickName(){
        new InputDialog(this) {
            @Override
            protected void onInput(String value) {
                tv_clock_name.setText(value);
            }
        }
                .title(R.string.clock_tag)
                .text(tv_clock_name.getText().toString());
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_clock_edit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and removed in onDestroy, so this activity receives BtManager
        // connection callbacks while it exists.
        BtManager.getInstance().registerConnCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtManager.getInstance().unRegisterConnCallback(this);
    }

}
