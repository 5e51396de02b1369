// Stand-in for npBase's NpBaseRecycleTag: a ViewHolder that ButterKnife-binds itself to its row view.
package npBase.BaseCommon.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class NpBaseRecycleTag extends RecyclerView.ViewHolder {
    public NpBaseRecycleTag(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
