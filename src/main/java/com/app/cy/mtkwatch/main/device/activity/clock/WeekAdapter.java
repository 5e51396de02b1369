/*
 * Lists the days of the week for choosing an alarm's repeat days. There is one Boolean per row,
 * and row i takes its label from week_arr[i]. The list must not be longer than that array. The row
 * icon shows whether the day is selected. A tap flips that day's flag in the adapter's list and
 * redraws every row, so the list itself holds the current choice.
 */
package com.app.cy.mtkwatch.main.device.activity.clock;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

/**
 * 设置闹钟重复星期列表
 */
public class WeekAdapter extends NpBaseRecycleAdapter<Boolean, WeekAdapter.ViewHolder> {

    /**
     * Read once in the constructor so that binding a row does not reload resources.
     */
    private String[] weekArr = null;

    public WeekAdapter(Context context, List<Boolean> list) {
        super(context, list);
        weekArr = context.getResources().getStringArray(R.array.week_arr);
    }

    @Override
    public ViewHolder instanceTag(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int loadItemView() {
        return R.layout.item_week_repeat_;
    }

    @Override
    public void handDataAndView(final ViewHolder holder, final Boolean itemData, final int position) {
        holder.tvName.setText(weekArr[position]);
        holder.ivChoiceState.setImageResource(itemData ? R.mipmap.ico_repeat_select : R.mipmap.ico_repeat_unselect);
        holder.itemView.setOnClickListener(v -> {
            // Writes the negation of the value captured at bind time. notifyDataSetChanged then
            // rebinds the rows, so the icon and the captured value follow the new state.
            dataList.set(position, !itemData);
            notifyDataSetChanged();
        });
    }

    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.week_name_tv)
        TextView tvName;
        @BindView(R.id.week_choice_iv)
        ImageView ivChoiceState;
        @BindView(R.id.item_bottom_line_view)
        View bottomLineView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
