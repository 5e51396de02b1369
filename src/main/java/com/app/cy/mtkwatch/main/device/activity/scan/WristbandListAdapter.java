/*
 * Turns the shared BleDevice list into rows that show name, MAC and a four-step signal icon, and
 * hands row clicks to a subclass through onItemClick.
 */
package com.app.cy.mtkwatch.main.device.activity.scan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.cy.mtkwatch.R;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

import sdk.cy.part_bt.device.BleDevice;

/**
 * Abstract so the owning screen supplies onItemClick.
 */
public abstract class WristbandListAdapter extends NpBaseRecycleAdapter<BleDevice, WristbandListAdapter.ViewHolder> {


    public WristbandListAdapter(Context context, List<BleDevice> list) {
        super(context, list);
    }

    @Override
    public int loadItemView() {
        return R.layout.item_wristband_list_layout;
    }

    @Override
    public ViewHolder instanceTag(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void handDataAndView(ViewHolder viewHolder, final BleDevice bleDevice, final int position) {
        viewHolder.deviceName.setText(bleDevice.getName());
        viewHolder.deviceMac.setText(bleDevice.getMac());
        // Maps RSSI in dBm to an icon: -80 gives level 1, -70 gives level 2, -55 gives level 3,
        // and -50 or stronger gives level 4, since each bound is strict.
        int rssi = bleDevice.getRssi();
        if (rssi < -75){
            viewHolder.iv_rssi_level.setImageResource(R.mipmap.ico_single_level_1);
        }else if (rssi < -60){
            viewHolder.iv_rssi_level.setImageResource(R.mipmap.ico_single_level_2);
        }else if (rssi < -50){
            viewHolder.iv_rssi_level.setImageResource(R.mipmap.ico_single_level_3);
        }else {
            viewHolder.iv_rssi_level.setImageResource(R.mipmap.ico_single_level_4);
        }
        // The listener is replaced on each bind, so a click reports the device and position from
        // the row's latest bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(bleDevice, position);
            }
        });
    }

    /**
     * 当用户点击设备时
     *
     * @param bleDevice 点击的设备
     * @param position  下标
     */
    protected abstract void onItemClick(BleDevice bleDevice, int position);

    /**
     * Looks up the name, MAC and signal views once per inflated row.
     */
    static class ViewHolder extends NpBaseRecycleTag {
        TextView deviceName, deviceMac;
        ImageView iv_rssi_level;

        public ViewHolder(View view) {
            super(view);
            deviceName = view.findViewById(R.id.wristband_name_txtView);
            deviceMac = view.findViewById(R.id.wristband_mac_txtView);
            iv_rssi_level = view.findViewById(R.id.iv_rssi_level);
        }
    }
}
