/*
 * Adapter for the help-category list. The base adapter inflates each row from loadItemView and
 * wraps it through instanceTag. Each bind puts the entity's getNameCn value in tv_help_name and
 * sends a tap on the row to the abstract onItemClick. The anonymous subclass in HelpCenterActivity
 * implements onItemClick to open that category.
 */
package com.app.cy.mtkwatch.main.mine.activity.help;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.netModule.entity.help.HelpEntity;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

public abstract class HelpAdapter extends NpBaseRecycleAdapter<HelpEntity, HelpAdapter.ViewHolder> {

    public HelpAdapter(Context context, List<HelpEntity> dataSet) {
        super(context, dataSet);
    }

    @Override
    public ViewHolder instanceTag(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void handDataAndView(ViewHolder holder, final HelpEntity data, int position) {
        // Set on every bind, so a recycled row always gets the press-feedback selector background.
        holder.itemView.setBackgroundResource(R.drawable.item_click_selector);

        holder.tv_help_name.setText(data.getNameCn());

        // A new listener is attached on each bind, replacing the one left on a recycled view, so a
        // tap always reports the entity now shown in that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(data);
            }
        });
    }

    @Override
    public int loadItemView() {
        return R.layout.item_help_info;
    }

    public static class ViewHolder extends NpBaseRecycleTag {

        @BindView(R.id.tv_help_name)
        TextView tv_help_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Receives the entity of the tapped row.
     */
    protected abstract void onItemClick(HelpEntity data);
}
