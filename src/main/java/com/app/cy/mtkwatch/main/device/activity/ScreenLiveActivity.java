/*
 * Lets the user pick one of five values for a WristbandScreenLive record: 15, 30, 45, 60 or 255.
 * Each row tap stores its value and calls setData, which repaints the check marks, sends the
 * record to the watch and saves it. On start the record is read from preferences, or created fresh
 * when none is stored.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceScreenLive;

import sdk.cy.part_data.data.wristband.screenLive.WristbandScreenLive;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

public class ScreenLiveActivity extends TitleSubActivity {

    /**
     * Never null after initView; every click changes this one instance.
     */
    private WristbandScreenLive wristbandScreenOff;

    @BindViews({
            R.id.iv_scrren_live_15, R.id.iv_scrren_live_30, R.id.iv_scrren_live_45,
            R.id.iv_scrren_live_60, R.id.iv_scrren_live_255
    })
    ImageView[] iv_scrren_lives;

    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.screen_live);
        // The inherited switch is hidden but keeps its space, since this screen has no on/off
        // toggle.
        sv_sub_state.setVisibility(View.INVISIBLE);
        wristbandScreenOff = SharedPrefereceScreenLive.read();
        if (wristbandScreenOff == null) {
            wristbandScreenOff = new WristbandScreenLive();
        }
        updateShow();
    }

    @OnClick({
            R.id.item_time_15, R.id.item_time_30, R.id.item_time_45, R.id.item_time_60,
            R.id.item_time_255
    })
    void click(View view) {
        switch (view.getId()) {
            case R.id.item_time_15:
                wristbandScreenOff.setScreenLiveTime(15);
                setData();
                break;
            case R.id.item_time_255:
                wristbandScreenOff.setScreenLiveTime(255);
                setData();
                break;
            case R.id.item_time_30:
                wristbandScreenOff.setScreenLiveTime(30);
                setData();
                break;
            case R.id.item_time_45:
                wristbandScreenOff.setScreenLiveTime(45);
                setData();
                break;
            case R.id.item_time_60:
                wristbandScreenOff.setScreenLiveTime(60);
                setData();
                break;
        }
    }

    private void updateShow() {
        // Maps the stored value to its position in iv_scrren_lives, which follows the @BindViews
        // order. A value outside the five cases changes no icon.
        switch (wristbandScreenOff.getScreenLiveTime()) {
            case 15:
                showSelect(0);
                break;
            case 30:
                showSelect(1);
                break;
            case 45:
                showSelect(2);
                break;
            case 60:
                showSelect(3);
                break;
            case 255:
                showSelect(4);
                break;
        }
    }

    /**
     * Resets every icon to the unselected image before marking one, so only one icon shows as
     * selected; index must be 0 to 4.
     */
    private void showSelect(int index) {
        for (ImageView imageView : iv_scrren_lives) {
            imageView.setImageResource(R.mipmap.ico_screen_live_no);
        }
        iv_scrren_lives[index].setImageResource(R.mipmap.ico_screen_live_yes);
    }

    /**
     * Repaints first, then sends the record to the watch and saves it.
     */
    private void setData() {
        updateShow();
        WristbandCommandManager.setScreenLive(wristbandScreenOff);
        SharedPrefereceScreenLive.save(wristbandScreenOff);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_scerrn_live;
    }

}
