/*
 * Adapter for question-and-answer rows. Each question is numbered from its position, and its
 * answer is shown or hidden by the entity's showAnswer flag. Tapping the question flips that flag
 * on the entity and redraws the list. Open or closed state is kept in the data, not the view, so
 * it survives row recycling.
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

public class HelpQAAdapter extends NpBaseRecycleAdapter<HelpEntity, HelpQAAdapter.ViewHolder> {

    public HelpQAAdapter(Context context, List<HelpEntity> dataSet) {
        super(context, dataSet);
    }

    @Override
    public ViewHolder instanceTag(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void handDataAndView(ViewHolder holder, final HelpEntity data, int position) {
        holder.itemView.setBackgroundResource(R.drawable.item_click_selector);

        // The int addition is evaluated before the string joins, so position 0 with name "Pairing"
        // gives "1.Pairing", not "01.Pairing".
        holder.tv_help_q.setText(position + 1 + "." + data.getNameCn());
        holder.tv_help_a.setText(data.getAnswerCn());
        // Both branches are needed because a recycled row keeps the visibility left by its
        // previous item.
        if (data.isShowAnswer()) {
            holder.tv_help_a.setVisibility(View.VISIBLE);
        } else {
            holder.tv_help_a.setVisibility(View.GONE);
        }
        // Only the question text responds to taps, not the whole row.
        holder.tv_help_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setShowAnswer(!data.isShowAnswer());
                // Rebinding every row redraws this row with the flipped flag, which shows or hides
                // its answer.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int loadItemView() {
        return R.layout.item_help_qa_info;
    }

    public static class ViewHolder extends NpBaseRecycleTag {

        @BindView(R.id.tv_help_q)
        TextView tv_help_q;

        @BindView(R.id.tv_help_a)
        TextView tv_help_a;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

}
