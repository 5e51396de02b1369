/*
 * Shows the wristband alarms as a list, one row per WristbandClock, built from the
 * item_alarm_clock layout. instanceTag supplies the holder whose fields the generated binding
 * fills, and handDataAndView fills one row. Each row shows the alarm time, a repeat text that
 * ClockUtils builds from the cycle flags, and a switch that mirrors the enabled state. Clicks are
 * not acted on here; they are passed with the row position and alarm to abstract methods that a
 * subclass must implement.
 */
package com.app.cy.mtkwatch.main.device.activity.clock;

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

import sdk.cy.part_data.data.wristband.clock.WristbandClock;

/**
 * 闹钟列表adapter
 */
public abstract class ClockListAdapter extends NpBaseRecycleAdapter<WristbandClock, ClockListAdapter.ViewHolder> {

    public ClockListAdapter(Context context, List<WristbandClock> list) {
        super(context, list);
    }

    @Override
    public ViewHolder instanceTag(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int loadItemView() {
        return R.layout.item_alarm_clock;
    }

    @Override
    public void handDataAndView(final ViewHolder holder, final WristbandClock data, final int position) {
        TimeUtils.showTime(holder.clock_time_txtView, data.getHour(), data.getMinute());
        // Enabled alarms get a near-black time and disabled ones a light grey, so the switch and
        // the text colour agree.
        if (data.isEnable()) {
            holder.clock_time_txtView.setTextColor(0xff222222);
        } else {
            holder.clock_time_txtView.setTextColor(0xff999999);
        }
        holder.clock_info_txtView.setText(ClockUtils.getWeekRepeatModeName(data.getCycle()));
        holder.clock_switchbtn.setOpened(data.isEnable());
        // Listeners are set on every bind, so a recycled holder drops its old row's listener. The
        // lambdas capture the position and alarm given at bind time.
        holder.clock_switchbtn.setOnClickListener(v -> onEnableClick(position, data));
        holder.itemView.setOnClickListener(v -> onItemClick(position, data));
    }

    protected abstract void onEnableClick(int position, WristbandClock data);

    protected abstract void onItemClick(int position, WristbandClock data);

    protected abstract void onTimeEdit(int position, WristbandClock data);

    /**
     * The fields are package-private so that ClockListAdapter$ViewHolder_ViewBinding can assign
     * them.
     */
    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.clock_time_txtView)
        TextView clock_time_txtView;
        @BindView(R.id.clock_info_txtView)
        TextView clock_info_txtView;
        @BindView(R.id.clock_switchbtn)
        SwitchView clock_switchbtn;

        public ViewHolder(View v) {
            super(v);
        }
    }

}
