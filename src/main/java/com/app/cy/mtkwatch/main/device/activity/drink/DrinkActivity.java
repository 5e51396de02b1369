/*
 * Screen for editing eight drink-water reminders. On start it loads slots 0 to 7 from local
 * preferences, uses a default for any slot with nothing saved, and lists them. Tapping a row opens
 * a 24-hour or 12-hour time picker, chosen by the time-format setting. Tapping the switch flips
 * the enabled flag. Both paths change the list entry in place, then call setData. setData sends
 * that entry to the watch and saves it under the same index, so list position, slot number and
 * storage key stay equal.
 */
package com.app.cy.mtkwatch.main.device.activity.drink;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceDrink;
import com.app.cy.mtkwatch.utils.TimeUtils;
import com.app.cy.mtkwatch.views.dialog.Time12PickerDialog;
import com.app.cy.mtkwatch.views.dialog.Time24PickerDialog;

import java.util.ArrayList;
import java.util.List;

import sdk.cy.part_data.data.wristband.drinkWater.WristbandDrinkWater;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

public class DrinkActivity extends TitleSubActivity {

    @BindView(R.id.rv_drinkList)
    RecyclerView rv_drinkList;
    private DrinkAdapter drinkAdapter;
    /**
     * The adapter gets this same list, so changes made here show up in the rows after a notify.
     */
    private List<WristbandDrinkWater> wristbandDrinkWaterList = new ArrayList<>();

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_drink;
    }

    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.drink_water);
        // The base title bar's state switch has no use on this screen, so it is hidden.
        sv_sub_state.setVisibility(View.INVISIBLE);

        //读取本地设置;
        WristbandDrinkWater wristbandDrinkWater;
        // Index i is both the slot id passed to the default constructor and the storage key for
        // read and save.
        for (int i = 0; i < 8; i++) {
            wristbandDrinkWater = SharedPrefereceDrink.read(i);
            if (wristbandDrinkWater == null) {
                wristbandDrinkWater = new WristbandDrinkWater(i);
            }
            wristbandDrinkWaterList.add(wristbandDrinkWater);
        }
        if (wristbandDrinkWaterList.size() != 8) {
            wristbandDrinkWaterList.clear();
            for (int i = 0; i < 8; i++) {
                wristbandDrinkWaterList.add(new WristbandDrinkWater(i));
            }
        }
        rv_drinkList.setLayoutManager(new LinearLayoutManager(this));
        drinkAdapter = new DrinkAdapter(this, wristbandDrinkWaterList) {
            @Override
            protected void onItemClick(WristbandDrinkWater wristbandDrinkWater, int position) {
                pickerTime(wristbandDrinkWater, position);
            }

            @Override
            protected void onStateClick(WristbandDrinkWater wristbandDrinkWater, int position) {
                // The entry is flipped in place. The adapter's click handler has already set the
                // text colour from the switch, so no notify is needed before sending.
                wristbandDrinkWater.setEnable(!wristbandDrinkWater.isEnable());
                setSt(position);
            }
        };
        rv_drinkList.setAdapter(drinkAdapter);
    }

    private void pickerTime(WristbandDrinkWater wristbandDrinkWater, int index) {
        if (TimeUtils.isTime24()) {
            Time24PickerDialog dialog = new Time24PickerDialog(DrinkActivity.this) {
                @Override
                protected void onSelect(int h, int m) {
                    // The chosen time is written into the same object the list holds. That is why
                    // setData, which reads by index, sends the new time.
                    wristbandDrinkWater.setHour(h);
                    wristbandDrinkWater.setMinute(m);
                    drinkAdapter.notifyDataSetChanged();
                    // index is the position captured when the row was tapped.
                    DrinkActivity.this.setData(index);
                }
            };
            // The picker is opened on the entry's current hour and minute.
            dialog.title("").select(wristbandDrinkWater.getHour(), wristbandDrinkWater.getMinute());
        } else {
            Time12PickerDialog dialog = new Time12PickerDialog(DrinkActivity.this) {
                @Override
                protected void onSelect(int h, int m) {
                    wristbandDrinkWater.setHour(h);
                    wristbandDrinkWater.setMinute(m);
                    drinkAdapter.notifyDataSetChanged();
                    DrinkActivity.this.setData(index);
                }
            };
            dialog.title("").select(wristbandDrinkWater.getHour(), wristbandDrinkWater.getMinute());
        }
    }

    /**
     * Only forwards to setData; the toggle itself happens in onStateClick.
     */
    private void setSt(int position) {
        setData(position);
    }

    private void setData(int index) {
        WristbandDrinkWater wristbandDrinkWater = wristbandDrinkWaterList.get(index);
        // The device is updated before the local copy is saved.
        WristbandCommandManager.setDeviceDrinkWater(wristbandDrinkWater);
        SharedPrefereceDrink.save(index, wristbandDrinkWater);
    }
}
