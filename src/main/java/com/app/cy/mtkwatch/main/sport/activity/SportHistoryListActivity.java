/*
 * Lists the current user's stored sport records grouped by month in an expandable swipe list.
 * loadData queries all records, groups them by the first seven characters of their date, and sorts
 * those keys in descending order. It builds one TrainHistoryBean per key in mDataList, which is
 * the list the adapter was given. Tapping a month header expands or collapses it, and tapping a
 * record opens SportHistoryDetailActivity. Swiping a record shows a delete button; after
 * confirmation the record is removed from storage and from mDataList.
 */
package com.app.cy.mtkwatch.main.sport.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.database.sport.SportServiceImpl;
import com.app.cy.mtkwatch.main.sport.adapter.ExpandedAdapter;
import com.app.cy.mtkwatch.main.sport.bean.TrainHistoryBean;
import com.app.cy.mtkwatch.utils.UserUtil;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import npBase.BaseCommon.util.common.DateTimeUtils;
import npBase.BaseCommon.util.log.LogUtil;

import npLog.nopointer.core.NpLog;

public class SportHistoryListActivity extends TitleActivity {

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    private ExpandedAdapter mAdapter;
    private List<TrainHistoryBean> mDataList;

    @BindView(R.id.ll_data)
    View ll_data;
    @BindView(R.id.tv_not_data)
    TextView tv_not_data;

    /**
     * Only loadData adds to this list, and it does not clear the list first; loadData runs once,
     * from initView.
     */
    List<String> allDateList = new ArrayList<>();

    @Override
    protected int loadLayout() {
        return R.layout.activity_sport_history_list;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.sport_history);
        //列表初始化
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider spans the screen width and is 1 dp tall.
        swipeRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider_color),
                QMUIDisplayHelper.getScreenWidth(this), QMUIDisplayHelper.dp2px(this, 1)));
        //创建菜单
        swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        //菜单点击
        swipeRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {

                // Delete menus exist only on record rows, and this check skips headers. It
                // converts the flat adapter position into a month index and a record index within
                // that month.
                if (!mAdapter.isParentItem(position)) {
                    int parentPos = mAdapter.parentItemPosition(position);
                    int childPos = mAdapter.childItemPosition(position);
                    showDeleteDialog(parentPos, childPos);
                }
            }
        });
        swipeRecyclerView.setOnItemClickListener(onItemClickListener);
        // The adapter keeps mDataList, and loadData later fills that same list and notifies the
        // adapter.
        mAdapter = new ExpandedAdapter(this);
        swipeRecyclerView.setAdapter(mAdapter);
        mDataList = new ArrayList<>();
        mAdapter.setGroupList(mDataList);
        mAdapter.notifyDataSetChanged();

        loadData();
    }

    /**
     * A new dialog is built on each call, so the confirm action deletes the parentPos and childPos
     * captured here.
     */
    private void showDeleteDialog(final int parentPos, final int childPos) {
        //每次重新创建，确保删除的是当前选中的条目
        qmuiDialog = new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(getString(R.string.you_sure_delete_data))
                .addAction(getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, getString(R.string.sure), QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The dialog is dismissed before deleteData runs.
                        dialog.dismiss();
                        deleteData(parentPos, childPos);
                    }
                })
                .create(R.style.QMUI_Dialog);
        qmuiDialog.show();
    }

    private void deleteData(int parentPos, int childPos) {
        showLoadingDialog("");
        SportDataTable sportDataTable = mDataList.get(parentPos).getTrainDataTableList().get(childPos);
        // The record is deleted from storage by its dataId before the in-memory list changes.
        SportServiceImpl.getInstance().deleteTrainById(sportDataTable.getDataId());
        mAdapter.notifyChildRemoved(parentPos, childPos);
        // The month entry stays in mDataList even when this removes its last record.
        mDataList.get(parentPos).getTrainDataTableList().remove(childPos);
        dismissLoadingDialog();
    }

    /*
   * 功能    加载数据
   * */
    private void loadData() {
        //查询所有已存储的锻炼数据
        List<SportDataTable> sportDataTableList = SportServiceImpl.getInstance().getAllDataByDesc(UserUtil.getUid());

        // Logs every queried record as JSON.
        NpLog.log("所有数据 = " + new Gson().toJson(sportDataTableList));

        //保存所有日期的集合
        HashSet<String> allDateSet = new HashSet<>();

        // The map keys each record by the first seven characters of its date, which the comment
        // calls yyyy-mm. Each month's list keeps the order returned by the query.
        HashMap<String, List<SportDataTable>> map = new HashMap<>();

        //遍历取出所有有数据的日期
        for (SportDataTable sportData : sportDataTableList) {
            //取出yyyy-mm
            String date = sportData.getDate().substring(0, 7);

            // The set holds the same keys as the map; they are later copied into allDateList for
            // sorting.
            allDateSet.add(date);
            //同一个日期的对象归类
            if (map.containsKey(date)) {
                map.get(date).add(sportData);
            } else {
                List<SportDataTable> monthList = new ArrayList<>();
                monthList.add(sportData);
                map.put(date, monthList);
            }
        }

        for (String s : allDateSet) {
            allDateList.add(s);
        }
        //把时间由大到小排列
        Collections.sort(allDateList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Comparing o2 to o1 gives descending string order, which puts the newest month
                // first when keys are zero-padded and fixed-width.
                return o2.compareTo(o1);
            }
        });

        if (null != allDateList && allDateList.size() > 0) {
            for (String date : allDateList) {
                TrainHistoryBean trainHistoryBean = new TrainHistoryBean();
                trainHistoryBean.setName(date);
                trainHistoryBean.setTrainDataTableList(map.get(date));
                mDataList.add(trainHistoryBean);
            }
        }
        mAdapter.notifyDataSetChanged();
        LogUtil.e("有数据的日期====>" + new Gson().toJson(allDateList));

        // An empty query shows the no-data text in place of the list.
        if (allDateSet.size() > 0) {
            ll_data.setVisibility(View.VISIBLE);
            tv_not_data.setVisibility(View.GONE);
        } else {
            ll_data.setVisibility(View.GONE);
            tv_not_data.setVisibility(View.VISIBLE);
        }

    }

    private QMUIDialog qmuiDialog = null;

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            //该类型的条目不创建菜单
            if (swipeRecyclerView.getItemViewType(position) == ExpandedAdapter.TYPE_PARENT) {
                return;
            }

            // Record rows get a single delete item on the right, 70 dp wide and full row height.
            // Headers return early above, so they have no menu.
            SwipeMenuItem deleteItem = new SwipeMenuItem(SportHistoryListActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.deleteColor))
                    .setText(R.string.delete_text)
                    .setTextColor(getResources().getColor(R.color.white))
                    .setWidth(dp2px(70))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {

            // A header tap first stores the new expanded flag on the bean and redraws the header,
            // then collapses or expands its records.
            if (mAdapter.isParentItem(position)) {
                int parentPos = mAdapter.parentItemPosition(position);
                if (mAdapter.isExpanded(parentPos)) {
                    mDataList.get(parentPos).setExpanded(false);
                    mAdapter.notifyParentChanged(parentPos);
                    mAdapter.collapseParent(parentPos);
                } else {
                    mDataList.get(parentPos).setExpanded(true);
                    mAdapter.notifyParentChanged(parentPos);
                    mAdapter.expandParent(parentPos);
                }
            } else {

                // A record tap maps the flat position to month and record indexes, then opens that
                // record's details.
                int parentPos = mAdapter.parentItemPosition(position);
                int childPos = mAdapter.childItemPosition(position);
                showDetail(parentPos, childPos);
            }
        }
    };

    private void showDetail(int parentPos, int childPos) {
        Intent intent = new Intent(this, SportHistoryDetailActivity.class);
        SportDataTable sportDataTable = mDataList.get(parentPos).getTrainDataTableList().get(childPos);
        // The record is passed as a Serializable under "sportData", the key that
        // SportHistoryDetailActivity reads.
        intent.putExtra("sportData",sportDataTable);
        startActivity(intent);
    }
}
