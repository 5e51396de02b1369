/*
 * Lets the user choose the watch's time format, distance unit and temperature unit, and shows the
 * current choice beside each row. initView loads the two setting objects from shared preferences,
 * falls back to defaults, and fills the three labels. A row click opens a single-choice picker
 * with the current value preselected. Each selection updates the label and the object held in
 * memory, then sends the whole object to the watch and saves it. Time format and distance share
 * one WristbandTimeUnitUser, so changing either one resends both fields, while temperature travels
 * in its own WristbandWeatherSwitch.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceTempSwitch;
import com.app.cy.mtkwatch.sp.SharedPrefereceUnitUser;
import com.app.cy.mtkwatch.utils.TimeUtils;
import com.app.cy.mtkwatch.views.PickerBuilderUtils;
import com.app.cy.mtkwatch.views.dialog.SinglePickerDialog;

import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherSwitch;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

/**
 *  单位设置
 */

public class UnitSetActivity extends TitleSubActivity {

    @BindView(R.id.tv_unit_time)
    TextView tv_unit_time;

    @BindView(R.id.tv_unit_temp)
    TextView tv_unit_temp;

    @BindView(R.id.tv_unit_distance)
    TextView tv_unit_distance;

    /**
     * Holds both the 12/24-hour flag and the distance unit; the picker callbacks change it in
     * place and setUnitTime sends and stores it as a whole.
     */
    private WristbandTimeUnitUser wristbandTimeUnitUser;

    private WristbandWeatherSwitch wristbandWeatherSwitch;

    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.unit_setting);
        sv_sub_state.setVisibility(View.INVISIBLE);

        wristbandTimeUnitUser = SharedPrefereceUnitUser.read();
        // With nothing saved yet, the time format starts from the phone's own 12/24-hour setting.
        if (wristbandTimeUnitUser==null){
            wristbandTimeUnitUser = new WristbandTimeUnitUser();
            wristbandTimeUnitUser.setTime24(TimeUtils.isTime24());
        }

        wristbandWeatherSwitch = SharedPrefereceTempSwitch.read();
        if (wristbandWeatherSwitch==null){
            wristbandWeatherSwitch = new WristbandWeatherSwitch();
        }

        tv_unit_time.setText(wristbandTimeUnitUser.isTime24()?R.string.time_24:R.string.time_12);
        tv_unit_distance.setText(wristbandTimeUnitUser.isUnitCN()?R.string.unit_cn:R.string.unit_en);
        tv_unit_temp.setText(wristbandWeatherSwitch.isUnitC()?R.string.temp_c:R.string.temp_f);

    }

    @OnClick({R.id.item_unit_time,R.id.item_unit_temp,R.id.item_unit_distance}) void click(View view){
        switch (view.getId()){
            case R.id.item_unit_time:
                pickerUnitTime();
                break;
            case R.id.item_unit_temp:
                pickerUnitTemp();
                break;
            case R.id.item_unit_distance:
                pickerUnitDistance();
                break;
        }
    }
    private void pickerUnitTime(){
        String[] unitTime = PickerBuilderUtils.getUnitTime();
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String value) {
                tv_unit_time.setText(value);
                // Index 1 is read as 24-hour, matching the preselect below (isTime24 ? 1 : 0); the
                // two must change together if the picker order changes.
                wristbandTimeUnitUser.setTime24(index==1);
                setUnitTime();
            }
        }
                .title(R.string.unit_time)
                .select(unitTime,wristbandTimeUnitUser.isTime24()?1:0);

    }

    private void pickerUnitTemp(){
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String value) {
                tv_unit_temp.setText(value);
                // Temperature uses the opposite mapping: index 0 means Celsius, both here and in
                // the preselect.
                wristbandWeatherSwitch.setUnitC(index==0);
                setTemp();
            }
        }
                .title(R.string.unit_temp)
                .select(PickerBuilderUtils.getUnitTemp(),wristbandWeatherSwitch.isUnitC()?0:1);
    }

    private void pickerUnitDistance(){
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String value) {
                tv_unit_distance.setText(value);
                // Distance lives in the time/unit object, so it goes through setUnitTime, which
                // also resends the current time format.
                wristbandTimeUnitUser.setUnitCN(index==0);
                setUnitTime();
            }
        }
                .title(R.string.unit_distance)
                .select(PickerBuilderUtils.getUnitDistance(),wristbandTimeUnitUser.isUnitCN()?0:1);
    }

    private void setUnitTime(){
        // Sends to the watch and then saves locally, so initView on the next visit shows the same
        // choice that was sent.
        WristbandCommandManager.setTimeUnitUser(wristbandTimeUnitUser);
        SharedPrefereceUnitUser.save(wristbandTimeUnitUser);
    }
    private void setTemp(){
        WristbandCommandManager.setWeatherSwitch(wristbandWeatherSwitch);
        SharedPrefereceTempSwitch.save(wristbandWeatherSwitch);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_unit_set;
    }

}
