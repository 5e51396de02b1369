/*
 * Feeds an expandable RecyclerView with month groups and the sport records under each group.
 * parentItemCount and childItemCount size the list from groupList, the bind methods fill the group
 * header and each record row, and the holders look up their views once. setGroupList only swaps
 * the reference and notifies nothing, so the caller must refresh the list. A group's expanded flag
 * is read here only to turn its arrow.
 */
package com.app.cy.mtkwatch.main.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.main.sport.SportUtils;
import com.app.cy.mtkwatch.main.sport.bean.TrainHistoryBean;
import com.yanzhenjie.recyclerview.ExpandableAdapter;

import java.util.List;

import npBase.BaseCommon.util.DateUtils;

/**
 * 运动记录列表：按月分组，组头可展开/收起，子项为一条运动记录
 */
public class ExpandedAdapter extends ExpandableAdapter<ExpandedAdapter.ViewHolder> {
    /**
     * 组头的类型，SportHistoryListActivity 不给这种条目创建侧滑菜单
     */
    public static final int TYPE_PARENT = 10000000;
    /**
     * A different value from TYPE_PARENT, so header rows and record rows are told apart by view
     * type.
     */
    private static final int TYPE_CHILD = 10000001;

    private final LayoutInflater inflater;
    /**
     * Null until setGroupList is called; until then parentItemCount reports zero groups.
     */
    private List<TrainHistoryBean> groupList;

    public ExpandedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setGroupList(List<TrainHistoryBean> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int parentItemCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int childItemCount(int parentPosition) {
        // Relies on groupList being set, which holds once parentItemCount has reported a group; a
        // group whose list is null counts as having no rows.
        List<SportDataTable> list = groupList.get(parentPosition).getTrainDataTableList();
        return list == null ? 0 : list.size();
    }

    @Override
    public int parentItemViewType(int parentPosition) {
        return TYPE_PARENT;
    }

    @Override
    public int childItemViewType(int parentPosition, int childPosition) {
        return TYPE_CHILD;
    }

    @Override
    public ViewHolder createParentHolder(ViewGroup root, int viewType) {
        return new ParentHolder(inflater.inflate(R.layout.item_sport_history_group, root, false), this);
    }

    @Override
    public ViewHolder createChildHolder(ViewGroup root, int viewType) {
        return new ChildHolder(inflater.inflate(R.layout.item_sport_history_child, root, false), this);
    }

    @Override
    public void bindParentHolder(ViewHolder holder, int position) {
        TrainHistoryBean bean = groupList.get(position);
        // The cast holds because every parent row is created by createParentHolder;
        // bindChildHolder relies on the same pairing with ChildHolder.
        ParentHolder parentHolder = (ParentHolder) holder;
        parentHolder.tv_item_month.setText(bean.getName());
        // An expanded group shows its arrow at 0 degrees, and a collapsed one shows it turned by
        // -90 degrees.
        parentHolder.iv_item_arrow.setRotation(bean.isExpanded() ? 0 : -90);
    }

    @Override
    public void bindChildHolder(ViewHolder holder, int parentPosition, int position) {
        SportDataTable data = groupList.get(parentPosition).getTrainDataTableList().get(position);
        ChildHolder childHolder = (ChildHolder) holder;
        SportUtils.showSportType(childHolder.tv_item_sport_type, data.getDataType(), data.getSportType());
        // Keeps characters 5 to 15 of the stored date. If the date is stored as yyyy-MM-dd
        // HH:mm:ss, this drops the year and the seconds and leaves MM-dd HH:mm. A date shorter
        // than 16 characters makes substring throw.
        childHolder.tv_item_sport_date.setText(data.getDate().substring(5, 16));
        // The distance is in metres and is formatted according to the unit setting.
        SportUtils.showDistance(childHolder.tv_item_sport_distance, data.getDistance());
        childHolder.tv_item_sport_time.setText(DateUtils.secondToTimeString(data.getSportTime()));
        // Calories get a fixed Kcal suffix, with no unit conversion.
        childHolder.tv_item_sport_calorie.setText(data.getCalorie() + "Kcal");
    }

    /**
     * A shared base so the adapter can be typed over both holder kinds.
     */
    public static abstract class ViewHolder extends ExpandableAdapter.ViewHolder {
        public ViewHolder(View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
        }
    }

    static class ParentHolder extends ViewHolder {
        TextView tv_item_month;
        View iv_item_arrow;

        ParentHolder(View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
            tv_item_month = itemView.findViewById(R.id.tv_item_month);
            iv_item_arrow = itemView.findViewById(R.id.iv_item_arrow);
        }
    }

    static class ChildHolder extends ViewHolder {
        TextView tv_item_sport_type, tv_item_sport_date, tv_item_sport_distance, tv_item_sport_time, tv_item_sport_calorie;

        ChildHolder(View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
            tv_item_sport_type = itemView.findViewById(R.id.tv_item_sport_type);
            tv_item_sport_date = itemView.findViewById(R.id.tv_item_sport_date);
            tv_item_sport_distance = itemView.findViewById(R.id.tv_item_sport_distance);
            tv_item_sport_time = itemView.findViewById(R.id.tv_item_sport_time);
            tv_item_sport_calorie = itemView.findViewById(R.id.tv_item_sport_calorie);
        }
    }
}
