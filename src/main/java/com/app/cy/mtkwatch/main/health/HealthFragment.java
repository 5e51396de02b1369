/*
 * Shows today's steps, step target, completion percentage and distance in a circular-progress
 * header, above a two-column grid of eight cards. At creation the step figures come from the local
 * database for the current user. Later updates arrive through onObserver and read the live totals
 * held by BleHelper instead. loadStepData fills the shared fields targetStep, totalStep and
 * distance, and refreshStepCardShow is the one place that writes them to the header views.
 * Pull-to-refresh starts a full sync, and its spinner is stopped by a later step, stop-sync or
 * non-connected notification.
 */
package com.app.cy.mtkwatch.main.health;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.BaseFragment;
import com.app.cy.mtkwatch.ble.BleHelper;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.step.StepServiceImpl;
import com.app.cy.mtkwatch.main.health.activity.step.StepHistory;
import com.app.cy.mtkwatch.main.health.card.CardAdapter;
import com.app.cy.mtkwatch.main.health.card.CardBean;
import com.app.cy.mtkwatch.main.health.card.CardUtils;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SharedPrefereceTarget;
import com.app.cy.mtkwatch.utils.UnitChangeHelper;
import com.app.cy.mtkwatch.utils.UserUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import npLog.nopointer.core.NpLog;

import npwidget.nopointer.progress.NpCircleProgressView;

import sdk.cy.part_data.data.wristband.sport.WristbandTotalSport;
import sdk.cy.part_data.data.wristband.target.WristbandTarget;
import sdk.cy.part_sdk.enums.BtConnState;

public class HealthFragment extends BaseFragment {
    private CardAdapter cardAdapter;
    /**
     * Backing list handed to CardAdapter; the adapter draws whatever this list holds, so entries
     * must be added before the adapter is built.
     */
    private List<CardBean> cardBeanList = new ArrayList<>();

    @BindView(R.id.rcy_cardView)
    RecyclerView rcy_cardView;

    @BindView(R.id.refresh_ll)
    SwipeRefreshLayout refresh_ll;


    @BindView(R.id.tv_today_step)
    TextView tv_today_step;


    @BindView(R.id.cv_progress)
    NpCircleProgressView cv_progress;

    @BindView(R.id.tv_today_distance)
    TextView tv_today_distance;
    @BindView(R.id.tv_today_complete)
    TextView tv_today_complete;
    @BindView(R.id.tv_today_target)
    TextView tv_today_target;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_health;
    }


    /**
     * targetStep, totalStep and distance are written by loadStepData and read by
     * refreshStepCardShow; distance is divided by 1000 for the kilometre display.
     */
    private int targetStep;
    private int totalStep;
    private int distance;
    private int calorie;

    @Override
    protected void initView() {
        // Eight cards, each built with its index 0 to 7; list order is the order the grid shows
        // them, two per row.
        cardBeanList.add(new CardBean(0));
        cardBeanList.add(new CardBean(1));
        cardBeanList.add(new CardBean(2));
        cardBeanList.add(new CardBean(3));
        cardBeanList.add(new CardBean(4));
        cardBeanList.add(new CardBean(5));
        cardBeanList.add(new CardBean(6));
        cardBeanList.add(new CardBean(7));

        cardAdapter = new CardAdapter(getContext(), cardBeanList);
        // CardUtils gets the adapter here, before refreshAll below and before the update calls in
        // onObserver that go through it.
        CardUtils.init(cardAdapter);
        rcy_cardView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcy_cardView.setAdapter(cardAdapter);

        cv_progress.setCircleProgressBgColor(0xFF33D179);
        cv_progress.setCircleWidth(24);
        cv_progress.setCircleProgressColor(0xFFFFFFFF);
        cv_progress.setDotR(6);
        cv_progress.setDotColor(0xFF00C657);

        // Passing true reads today's totals from the database for the current uid rather than from
        // BleHelper's in-memory sport totals.
        loadStepData(true);

        CardUtils.refreshAll();



        refresh_ll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When no sync is started, none of the notifications that clear the spinner can be
                // expected, so the spinner is stopped here at once.
                if (isCanSendCommandTip()) {
                    BleHelper.getInstance().startSyncAllData();
                } else {
                    refresh_ll.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.item_step)
    void click(View view) {
        if (view.getId() == R.id.item_step) {
            startActivity(StepHistory.class);
        }
    }





    @Override
    public void onObserver(final ObjType objType, Object object) {
        super.onObserver(objType, object);
        // Notifications can arrive after the fragment is detached or after unbind has nulled the
        // bound views, so both cases return before posting.
        if (getActivity() == null) return;
        if (tv_today_step == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Step and target-step updates both rerun loadStepData(false), which rereads the
                // target from preferences and the totals from BleHelper; only a step update also
                // refreshes the calorie and distance cards.
                if (objType == ObjType.REFRESH_STEP || objType == ObjType.REFRESH_TARGET_STEP) {
                    refresh_ll.setRefreshing(false);
                    loadStepData(false);
                    if (objType == ObjType.REFRESH_STEP) {
                        CardUtils.updateLastCalorie();
                        CardUtils.updateLastDistance();
                    }
                } else if (objType == ObjType.REFRESH_TARGET_CALORIE) {
                    // Calorie and distance target changes only redraw the card grid; the header is
                    // not touched.
                    cardAdapter.notifyDataSetChanged();
                } else if (objType == ObjType.REFRESH_TARGET_DISTANCE) {
                    cardAdapter.notifyDataSetChanged();
                } else if (objType == ObjType.REFRESH_SPORT) {
                    //运动卡片处理一下
                    CardUtils.updateSport();
                } else if (objType == ObjType.REFRESH_SLEEP) {
                    //睡眠卡片可以刷新一下
                    CardUtils.updateLastSleep();
                } else if (objType == ObjType.STOP_SYNC_ALL) {
                    refresh_ll.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Worked example: target 8000 and 4000 steps give 0.5, shown as "50%"; 10000 steps give 1.25,
     * clamped to 1.0 and shown as "100%"; distance 1234 shows "1.23" plus the km unit.
     * loadStepData never leaves targetStep below 1, so the division cannot be by zero.
     */
    private void refreshStepCardShow() {
        String kmUnit = UnitChangeHelper.getUnit_KM();
        String stepUnit = UnitChangeHelper.getUnit_Step();
        String targetStr = String.format(Locale.US, "%d", Float.valueOf(targetStep).intValue());
        tv_today_target.setText(targetStr + stepUnit);
        tv_today_step.setText(totalStep + "");

        float value = (totalStep * 1.0f) / (targetStep);
        if (value > 1) {
            value = 1.0f;
        }
        cv_progress.updateProgress(value);
        String percent = String.format("%d%%", Float.valueOf(value * 100).intValue());
        tv_today_complete.setText("" + percent);

        String km = String.format(Locale.US, "%.2f", (distance / 1000.0f));
        tv_today_distance.setText(km + kmUnit);
    }


    @Override
    public void onConnState(final BtConnState bleConnState) {
        super.onConnState(bleConnState);
        // The state may come from the Bluetooth thread while the screen is closing: no activity to
        // post to, or views already unbound when the post runs.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a state other than CONNECTED stops the spinner, so a running sync keeps its
                // indicator while connected; refresh_ll is checked because unbind may have nulled
                // it before this runs.
                if (bleConnState != BtConnState.CONNECTED && refresh_ll != null) {
                    refresh_ll.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Target comes from stored preferences, falling back to 8000 when nothing is stored or the
     * stored step goal is not positive. From the database, totals are first reset so a missing row
     * shows 0 steps and 0 distance. From BleHelper, totals are left unchanged when no sport data
     * exists or isRightData is false, so the header keeps its previous figures.
     */
    private void loadStepData(boolean isLoadFromDb) {

        WristbandTarget wristbandTarget = SharedPrefereceTarget.read();
        if (wristbandTarget == null) {
            wristbandTarget = new WristbandTarget();
        }

        targetStep = 8000;
        if (wristbandTarget.getStep() > 0) {
            targetStep = wristbandTarget.getStep();
        }

        if (isLoadFromDb) {
            NpLog.log("刷新今日计步数据====>>>>");
            StepDataTable stepDataTable = StepServiceImpl.getInstance().findTodayStepData(UserUtil.getUid());
            NpLog.log("今日计步数据:" + new Gson().toJson(stepDataTable));
            totalStep = 0;
            distance = 0;
            if (stepDataTable != null) {
                totalStep = stepDataTable.getStep();
                distance = stepDataTable.getDistance();
            }
        } else {
            NpLog.log("刷新今日计步数据====>>>>");
            WristbandTotalSport sport = BleHelper.getInstance().wristbandTotalSport;
            if (sport != null && sport.isRightData()) {
                totalStep = sport.getTotalStep();
                distance = sport.getDistance();
                NpLog.log("totalStep = " + totalStep);
            }
        }

        refreshStepCardShow();
    }

}
