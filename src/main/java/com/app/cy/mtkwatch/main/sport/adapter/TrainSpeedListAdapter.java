/*
 * Shows per-kilometre pace rows from a list of TrainSpeedBean. The base adapter inflates
 * item_train_speed, creates a ViewHolder for each row and calls handDataAndView with each item.
 */
package com.app.cy.mtkwatch.main.sport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.sport.bean.TrainSpeedBean;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

/**
 * 每公里配速列表：整公里行黑字，最后不足一公里的一行灰字
 */
public class TrainSpeedListAdapter extends NpBaseRecycleAdapter<TrainSpeedBean, TrainSpeedListAdapter.ViewHolder> {

    public TrainSpeedListAdapter(Context context, List<TrainSpeedBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder instanceTag(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int loadItemView() {
        return R.layout.item_train_speed;
    }

    @Override
    public void handDataAndView(ViewHolder holder, TrainSpeedBean itemData, int position) {
        // The colours are ARGB ints with full alpha. Both texts are coloured on every bind because
        // a recycled holder keeps the colour of the last row it showed.
        int color = itemData.isFlag() ? 0xFF333333 : 0xFF999999;
        // getIndex returns a String, so setText shows it as text and does not look it up as a
        // resource id.
        holder.tv_speed_index.setText(itemData.getIndex());
        holder.tv_speed_time.setText(itemData.getDateString());
        holder.tv_speed_index.setTextColor(color);
        holder.tv_speed_time.setTextColor(color);
    }

    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.tv_speed_index)
        TextView tv_speed_index;
        @BindView(R.id.tv_speed_time)
        TextView tv_speed_time;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
