/*
 * Shows each drink reminder as a time and an on/off switch. The time is dark grey when enabled and
 * light grey when disabled. A tap on the row area goes to onItemClick and a tap on the switch goes
 * to onStateClick. Both hooks are abstract, so the owning screen decides what a tap changes.
 */
package com.app.cy.mtkwatch.main.device.activity.drink;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.utils.TimeUtils;
import com.github.iielse.switchbutton.SwitchView;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

import sdk.cy.part_data.data.wristband.drinkWater.WristbandDrinkWater;

public abstract class DrinkAdapter extends NpBaseRecycleAdapter<WristbandDrinkWater, DrinkAdapter.ViewHolder> {
    public DrinkAdapter(Context mContext, List<WristbandDrinkWater> dataList) {
        super(mContext, dataList);
    }

    @Override
    public ViewHolder instanceTag(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void handDataAndView(final ViewHolder holder, final WristbandDrinkWater data, final int position) {
        // The time format is left to TimeUtils.showTime.
        TimeUtils.showTime(holder.tv_drink_time, data.getHour(), data.getMinute());
        if (data.isEnable()) {
            holder.tv_drink_time.setTextColor(0xFF222222);
        } else {
            holder.tv_drink_time.setTextColor(0xFF999999);
        }
        // The switch is set from the data on every bind, so a recycled row never keeps another
        // reminder's state.
        holder.sv_drink_st.setOpened(data.isEnable());
        // The click target is looked up in the row on each bind. Its listener is replaced each
        // time, so it reports the current data and position.
        holder.itemView.findViewById(R.id.rl_item_drink_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(data, position);
            }
        });
        holder.sv_drink_st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour follows the switch's state at click time, before the hook changes the
                // entity's flag.
                if (holder.sv_drink_st.isOpened()) {
                    holder.tv_drink_time.setTextColor(0xFF222222);
                } else {
                    holder.tv_drink_time.setTextColor(0xFF999999);
                }
                onStateClick(data, position);
            }
        });
    }

    @Override
    public int loadItemView() {
        return R.layout.item_drink_info;
    }

    protected abstract void onItemClick(WristbandDrinkWater wristbandDrinkWater, int position);

    protected abstract void onStateClick(WristbandDrinkWater wristbandDrinkWater, int position);

    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.tv_drink_time)
        TextView tv_drink_time;
        @BindView(R.id.sv_drink_st)
        SwitchView sv_drink_st;
        public ViewHolder(View v) {
            super(v);
        }
    }
}
