/*
 * Shows one stored sport record that arrives as the intent extra "sportData": its type, start
 * time, distance, duration, calories, steps and steps per minute, then a list of per-kilometre
 * split rows with an average pace. initView fills the fixed fields first and attaches the adapter
 * over trainSpeedBeanList. It then calls loadDataToView, which appends rows to that same list,
 * sets the pace text and notifies the adapter once at the end. Distance, pace and the last row's
 * label switch between metric and imperial on UnitChangeHelper.isDlhCN().
 */
package com.app.cy.mtkwatch.main.sport.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.genser.step.StepUtils;
import com.app.cy.mtkwatch.main.sport.SportUtils;
import com.app.cy.mtkwatch.main.sport.adapter.TrainSpeedListAdapter;
import com.app.cy.mtkwatch.main.sport.bean.TrainSpeedBean;
import com.app.cy.mtkwatch.utils.UnitChangeHelper;

import java.util.ArrayList;
import java.util.List;

import npBase.BaseCommon.util.DateUtils;

public class SportHistoryDetailActivity extends TitleActivity {

    @BindView(R.id.tv_sport_type)
    TextView tv_sport_type;

    @BindView(R.id.tv_sport_detail_start)
    TextView tv_sport_detail_start;

    @BindView(R.id.tv_sport_detail_distance)
    TextView tv_sport_detail_distance;

    @BindView(R.id.tv_sport_detail_distance_unit)
    TextView tv_sport_detail_distance_unit;

    @BindView(R.id.tv_sport_detail_time)
    TextView tv_sport_detail_time;

    @BindView(R.id.tv_sport_detail_calorie)
    TextView tv_sport_detail_calorie;

    @BindView(R.id.tv_sport_detail_sapce)
    TextView tv_sport_detail_sapce;

    @BindView(R.id.tv_sport_detail_step_ping)
    TextView tv_sport_detail_step_ping;

    @BindView(R.id.tv_sport_detail_step)
    TextView tv_sport_detail_step;

    @BindView(R.id.train_speed_recyclerView)
    RecyclerView train_speed_recyclerView;

    private SportDataTable sportData;

    private TrainSpeedListAdapter trainSpeedListAdapter;

    List<TrainSpeedBean> trainSpeedBeanList = new ArrayList<>();

    @Override
    protected int loadLayout() {
        return R.layout.activity_sport_history_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The caller must put a SportDataTable under the key "sportData", as
        // SportHistoryListActivity.showDetail does; without it getSerializableExtra returns null
        // and the next line fails.
        sportData = (SportDataTable) getIntent().getSerializableExtra("sportData");

        SportUtils.showSportType(tv_sport_type, sportData.getDataType(), sportData.getSportType());

        //开始锻炼时间
        String startTime = sportData.getDate().substring(0, 16);
        // Only the first 16 characters of the stored date string are shown, so a date string
        // shorter than 16 characters throws StringIndexOutOfBoundsException.
        tv_sport_detail_start.setText(startTime);

        //距离单位转换
        float distanceKm = sportData.getDistance() / 1000f;

        // getDistance() is divided by 1000 before display, so 2350 shows as "2.35" with the
        // kilometre unit; String.format uses the default locale, so the decimal separator can
        // differ.
        if (UnitChangeHelper.isDlhCN()) {
            tv_sport_detail_distance.setText(String.format("%.2f", distanceKm));
            tv_sport_detail_distance_unit.setText(R.string.kilometer);
        } else {
            // The imperial branch passes the same divided value to km2Mile and shows its String
            // result as is.
            tv_sport_detail_distance.setText(UnitChangeHelper.km2Mile(distanceKm));
            tv_sport_detail_distance_unit.setText(R.string.mile);
        }
        tv_sport_detail_time.setText(DateUtils.secondToTimeString(sportData.getSportTime()));
        tv_sport_detail_calorie.setText(sportData.getCalorie() + "");
        // Integer steps per minute, multiplied before dividing to keep precision. For example,
        // 3000 steps over 1200 s gives 3000*60/1200 = 150; a record of no time gives 0.
        tv_sport_detail_step_ping.setText((sportData.getSportTime() > 0 ? sportData.getStep() * 60 / sportData.getSportTime() : 0) + "");
        tv_sport_detail_step.setText(sportData.getStep() + "");

        // The adapter gets the trainSpeedBeanList instance that loadDataToView fills afterwards,
        // so the adapter must be set before that call.
        train_speed_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        trainSpeedListAdapter = new TrainSpeedListAdapter(this, trainSpeedBeanList);
        train_speed_recyclerView.setAdapter(trainSpeedListAdapter);
        loadDataToView(sportData.getSecondPerKm(), sportData.getSportTime());
    }


    /*
     * 功能    加载数据设置到视图上
     * 参数    secondPerKm每公里配速 sportTime锻炼时长
     * */
    private void loadDataToView(String secondPerKm, int sportTime) {

        // Each split adds one converted value here; their sum, allSecond, is later subtracted from
        // sportTime for the trailing row.
        List<Integer> allSportSeconds = new ArrayList<>();
        String[] split = null;
        if (!TextUtils.isEmpty(secondPerKm)) {
            // secondPerKm is a bracketed comma list: "[300,,310]" becomes "300,,310" and splits
            // into "300", "" and "310". Entries must be plain integers with no spaces, or
            // Integer.parseInt throws NumberFormatException; split drops trailing empty entries.
            secondPerKm = secondPerKm.replaceAll("\\[", "").replaceAll("]", "");
            split = secondPerKm.split(",");

            for (int i = 0; i < split.length; i++) {
                TrainSpeedBean trainSpeedBean = new TrainSpeedBean();
                // Split rows are numbered from 1.
                trainSpeedBean.setIndex((i + 1) + "");

                if (TextUtils.isEmpty(split[i])) {
                    // An empty entry is stored as 0 so that parseInt below does not throw.
                    split[i] = "0";
                }

                //每公里配速之和
                allSportSeconds.add(((int) StepUtils.getSpaceString(1000f, Integer.parseInt(split[i]))));

                // The same getSpaceString conversion as in the sum is computed again here for the
                // row's display text.
                trainSpeedBean.setDateString(DateUtils.secondToTimeString2(((int) StepUtils.getSpaceString(1000f, Integer.parseInt(split[i])))));
                // Split rows carry flag true; only the trailing row added at the end carries
                // false.
                trainSpeedBean.setFlag(true);
                trainSpeedBeanList.add(trainSpeedBean);
            }

        }
        // allSecond stays 0 when there are no splits, so the trailing row then shows the full
        // sportTime.
        int allSecond = 0;
        //根据每公里锻炼秒数来获取平均配速
        if (!allSportSeconds.isEmpty()) {
            //总时间
            allSecond = 0;
            for (int i = 0; i < allSportSeconds.size(); i++) {
                allSecond += allSportSeconds.get(i);
            }
            if (UnitChangeHelper.isDlhCN()) {
                // Average pace is the integer mean of the split values: 300, 310 and 320 sum to
                // 930, and 930 / 3 gives 310.
                tv_sport_detail_sapce.setText(DateUtils.secondToTimeString2(allSecond / allSportSeconds.size()));
            } else {
                // In imperial mode the sum is divided by km2MileValue(1) and then by the split
                // count, and the result is truncated to int for display.
                float value = allSecond / UnitChangeHelper.km2MileValue(1);
                float valueSecond = value / allSportSeconds.size();
                tv_sport_detail_sapce.setText(DateUtils.secondToTimeString2(Float.valueOf(valueSecond).intValue()));
            }
        } else {
            // With no split data, the pace comes from total distance and sportTime through
            // getSpaceString instead.
            if (UnitChangeHelper.isDlhCN()) {
                //根据锻炼总时间与距离来获取平均配速
                tv_sport_detail_sapce
                        .setText(DateUtils.secondToTimeString2((int) StepUtils.getSpaceString(sportData.getDistance(), sportData.getSportTime())));
            } else {
                // km2Mile returns a String, which is parsed back to a float for the calculation.
                float distanceMile = Float.valueOf(UnitChangeHelper.km2Mile(sportData.getDistance()));
                tv_sport_detail_sapce.setText(DateUtils.secondToTimeString2((int) StepUtils.getSpaceString(distanceMile, sportData.getSportTime())));
            }
        }

        //不满一公里的，直接加在最后
        TrainSpeedBean trainSpeedBean = new TrainSpeedBean();
        // The trailing row is labelled one past the last split: no splits give "<1", and three
        // splits give "<4".
        if (split == null) {
            trainSpeedBean.setIndex("<" + 1);
        } else {
            trainSpeedBean.setIndex("<" + (split.length + 1));
        }

        if (UnitChangeHelper.isDlhCN()) {
            // The time shown is sportTime minus the summed split values; for example, 1000 minus
            // 930 gives 70 seconds.
            trainSpeedBean.setDateString(getResources().getString(R.string.train_speen_t) + DateUtils.secondToTimeString(sportTime - allSecond));
        } else {
            trainSpeedBean.setDateString(getResources().getString(R.string.train_speen_t_english) + DateUtils.secondToTimeString(sportTime - allSecond));
        }
        trainSpeedBean.setFlag(false);
        trainSpeedBeanList.add(trainSpeedBean);
        // One notify after all rows are added refreshes both the split rows and the trailing row
        // together.
        trainSpeedListAdapter.notifyDataSetChanged();
    }
}
