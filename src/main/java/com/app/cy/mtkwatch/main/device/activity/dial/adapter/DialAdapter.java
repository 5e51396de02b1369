/*
 * Binds a list of watch dials to rows showing a cover image, the dial code and an install label.
 * The label's text and colour depend on whether the dial is the current one, already stored, or
 * being downloaded. The stored dial names and the current dial name are read from RAMCache in the
 * constructor and again in notifyDialChange. Callers must call notifyDialChange after the cache
 * changes, or the labels go stale. Taps on the image and on the ops area go to two abstract hooks
 * that a subclass supplies.
 */
package com.app.cy.mtkwatch.main.device.activity.dial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.netModule.entity.dial.DialEntity;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.List;
import java.util.Locale;

import me.panpf.sketch.SketchImageView;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

import npwidget.nopointer.progress.NpRectProgressView;

public abstract class DialAdapter extends NpBaseRecycleAdapter<DialEntity, DialAdapter.ViewHolder> {

    private List<String> allDial = null;         //缓存中已经存在表盘的名字
    private String currentDialNumber = null;     //当前表盘的名字
    /**
     * The field is static, so every adapter and holder shares it; the most recent constructor's
     * value wins. ViewHolder reads it when it is created, so an adapter must be built before any
     * holder. The value is the screen width less 60dp, split into three. At 1080 px wide and 3x
     * density: (1080 - 180) / 3 = 300 px.
     */
    private static int imageWH;

    public DialAdapter(Context mContext, List<DialEntity> dataList) {
        super(mContext, dataList);
        imageWH = (DensityUtils.getScreenMetrics(true).widthPixels - DensityUtils.dp2px(60F)) / 3;
        allDial = RAMCache.getInstance().getAllDials();
        currentDialNumber = RAMCache.getInstance().getCurrentDialName();
    }

    public void notifyDialChange() {
        allDial = RAMCache.getInstance().getAllDials();
        currentDialNumber = RAMCache.getInstance().getCurrentDialName();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder instanceTag(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void handDataAndView(final ViewHolder holder, final DialEntity data, final int position) {

        holder.siv_image.displayImage(data.getCover());
        // Every "0x" in the code is removed, so "0x1A2B" becomes "1A2B". That stripped text is
        // what is compared with the cached names below.
        String dialName = data.getCode().replace("0x", "");
        holder.tv_dial_code.setText(dialName);
        //刷新按钮显示的内容
        if (dialName.equals(currentDialNumber)) {
            holder.tv_dial_install.setText(R.string.dial_current);
            holder.tv_dial_install.setTextColor(context.getColor(R.color.colorPrimary));
        } else {
            // A null allDial is treated as no stored dials, giving the install label.
            if (allDial != null && allDial.contains(dialName)) {
                holder.tv_dial_install.setText(R.string.set_dial);
                holder.tv_dial_install.setTextColor(0xFF222222);
            } else {
                holder.tv_dial_install.setText(R.string.dial_install);
                holder.tv_dial_install.setTextColor(0xFF222222);
            }
        }

        // State 0 keeps the label chosen above; the other states overwrite it.
        if (data.getDialState() == 0) {    //未下载
            holder.tv_dial_install.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the progress bar's space, so the row does not shift
            // when a download starts.
            holder.npRectProgressView.setVisibility(View.INVISIBLE);
            holder.tv_dial_install.setBackgroundResource(R.drawable.dial_install_bg_radius_300);
        } else if (data.getDialState() == 1) {    //准备下载
            holder.tv_dial_install.setVisibility(View.VISIBLE);
            holder.tv_dial_install.setText(R.string.dial_down_ing);
            holder.tv_dial_install.setBackgroundResource(R.color.transparent);
            holder.npRectProgressView.setVisibility(View.VISIBLE);
        } else {    //下载中
            holder.tv_dial_install.setBackgroundResource(R.color.transparent);
            holder.tv_dial_install.setVisibility(View.VISIBLE);
            holder.npRectProgressView.setVisibility(View.VISIBLE);
            holder.npRectProgressView.setProgress(data.getProgress());
            // Progress is a 0..1 fraction; intValue truncates, so 0.456 shows "45%" and 0.999
            // shows "99%". Locale.US keeps the digits ASCII.
            holder.tv_dial_install.setText(String.format(Locale.US,"%d%%", Float.valueOf(data.getProgress() * 100).intValue()));
        }
        //预览
        holder.siv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are replaced on every bind, so a recycled holder reports the
                // entity and position of its latest bind.
                onDialClick(data, position);
            }
        });
        //设置
        holder.rl_dial_ops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(data, position);
            }
        });
    }

    @Override
    public int loadItemView() {
        return R.layout.item_dial_info;
    }

    protected abstract void onDialClick(DialEntity dialEntity, int position);

    protected abstract void onItemClick(DialEntity dialEntity, int position);




    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.siv_image)
        SketchImageView siv_image;
        @BindView(R.id.tv_dial_code)
        TextView tv_dial_code;
        @BindView(R.id.rl_dial_ops)
        View rl_dial_ops;
        @BindView(R.id.tv_dial_install)
        TextView tv_dial_install;
        @BindView(R.id.npRectProgressView)
        NpRectProgressView npRectProgressView;
        /**
         * The bound fields are used right after super(v), so they must already be set by then.
         */
        public ViewHolder(View v) {
            super(v);
            npRectProgressView.setProgressColor(0xFF00C657);
            npRectProgressView.setBgColor(0xFFFFFFFF);
            npRectProgressView.setUseRoundMode(true);
            npRectProgressView.setProgress(0F);
            // Both MATCH_PARENT sides are then replaced by imageWH to make the preview square.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.width = imageWH;
            lp.height = imageWH;
            // The image is imageWH square, e.g. 300 x 300 px in the example above.
            siv_image.setLayoutParams(lp);
        }
    }

}
