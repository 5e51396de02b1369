/*
 * Shows the watch's five alarm slots, loaded from shared preferences with a new clock placed in
 * any empty slot, and keeps them in step with the watch. Toggling a slot's switch, or returning
 * from ClockEditActivity with RESULT_OK, sends that clock to the watch and saves it under its
 * slot. initView also starts a clock sync through BleHelper, and when the observer reports
 * STOP_SYNC_CLOCK the list is reloaded from preferences.
 */
package com.app.cy.mtkwatch.main.device.activity.clock;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.ble.BleHelper;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SharedPrefereceClock;

import java.util.ArrayList;
import java.util.List;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

/**
 *  设备闹钟编辑
 */

public class ClockListActivity extends TitleSubActivity {

    @BindView(R.id.rv_clock_list)
    RecyclerView rv_clock_list;

    private ClockListAdapter clockListAdapter = null;

    /**
     * The adapter is built around this list instance, so it is changed in place with clear, add
     * and set, and the variable is never reassigned.
     */
    private List<WristbandClock> clockList = new ArrayList<>();



    @Override
    protected void initView() {
        super.initView();

        subTitleBar.setText(R.string.clock_setting);
        sv_sub_state.setVisibility(View.INVISIBLE);

        rv_clock_list.setLayoutManager(new LinearLayoutManager(this));
        clockListAdapter = new ClockListAdapter(this, clockList) {
            @Override
            protected void onEnableClick(int clockNum, WristbandClock clock) {
                // Flips the stored state, pushes the clock to the watch and to storage, then
                // redraws the rows.
                clock.setEnable(!clock.isEnable());
                setClock(clockNum,clock);
                notifyDataSetChanged();
            }
            @Override
            protected void onItemClick(int clockNum, WristbandClock clock) {
                Intent intent = new Intent(getActivity(),ClockEditActivity.class);
                intent.putExtra("clock",clock);
                // The clock's number is the request code, and onActivityResult uses it as the
                // index into clockList, so each clock's number must equal its position 0–4.
                startActivityForResult(intent,clock.getNumber());
            }

            @Override
            protected void onTimeEdit(int clockNum, WristbandClock clock) {

            }
        };
        rv_clock_list.setAdapter(clockListAdapter);

        loadClock();

        BleHelper.getInstance().startClockData();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            WristbandClock wristbandClock = (WristbandClock) data.getSerializableExtra("clock");
            // The returned clock is sent, saved and put into the list at index requestCode,
            // replacing the entry that was opened.
            setClock(requestCode,wristbandClock);
            clockList.set(requestCode,wristbandClock);
            clockListAdapter.notifyDataSetChanged();
        }
    }
    /**
     *  保存数据设置闹钟
     * @param clockNum
     * @param wristbandClock
     */
    private void setClock(int clockNum,WristbandClock wristbandClock){
        NpLog.log("设置闹钟=====>>>>>"+clockNum);
        // Sends the clock and then stores it under the slot number, so the next loadClock reads
        // back what was sent.
        WristbandCommandManager.setClock(wristbandClock);
        SharedPrefereceClock.save(clockNum,wristbandClock);
    }

    @Override
    public void onObserver(ObjType objType, Object object) {
        super.onObserver(objType, object);
        if (objType==ObjType.STOP_SYNC_CLOCK){
            // The reload changes the list and the adapter, so it is posted to the UI thread
            // whichever thread delivers the observer event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadClock();
                }
            });
        }
    }

    private void loadClock(){
        clockList.clear();
        // Always five slots, 0–4; an unsaved slot gets a new clock numbered with its index, so
        // request codes and list positions line up.
        for (int i = 0; i < 5; i++) {
            WristbandClock wristbandClock = SharedPrefereceClock.read(i);
            if (wristbandClock==null) {
                wristbandClock = new WristbandClock();
                wristbandClock.setNumber(i);
            }
            clockList.add(wristbandClock);
        }
        clockListAdapter.notifyDataSetChanged();
    }


    @Override
    protected int loadLayout() {
        return R.layout.activity_device_clock_list;
    }


}
