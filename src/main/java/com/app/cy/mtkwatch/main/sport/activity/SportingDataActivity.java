/*
 * Runs one live workout session: it counts elapsed active seconds, shows distance, pace or speed
 * and calories, and at the end saves the session or throws it away. A single-thread timer ticks
 * once per second, advancing the counter and the pace and closing per-minute buckets. For
 * non-riding types, step totals come from StepService through a registered callback that reads
 * them from SharedPreferences. For riding (sportType 3), distance is summed from GPS fixes in
 * onLocationChanged. Pause and continue must alternate, since continue adds the seconds elapsed
 * since the pause began. A long press on stop opens a dialog, and saving packs all fields into the
 * SportDataTable built at startup.
 */
package com.app.cy.mtkwatch.main.sport.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.onlyloveyd.slidetoggleview.SlideToggleView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.BaseActivity;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.database.sport.SportServiceImpl;
import com.app.cy.mtkwatch.genser.step.StepService;
import com.app.cy.mtkwatch.genser.step.StepUtils;
import com.app.cy.mtkwatch.genser.step.UpdateUiCallBack;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SharedPrefereceUser;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.utils.UnitChangeHelper;
import com.app.cy.mtkwatch.utils.UserUtil;
import com.app.cy.mtkwatch.utils.YCUtils;
import com.app.cy.mtkwatch.views.TouchLoadingView;
import com.app.cy.mtkwatch.views.dialog.ConfirmDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import npBase.BaseCommon.util.DateUtils;

import npLog.nopointer.core.NpLog;

/**
 * Location fixes arrive through onLocationChanged only from aMapLocationClient, which initLocation
 * registers for every sport type except 1.
 */
public class SportingDataActivity extends BaseActivity implements AMapLocationListener {
    private int sportType;
    @BindView(R.id.tv_sport_type)
    TextView tv_sport_type;
    private SharedPreferences sharedPreferences;
    /**
     * space is the pace value from StepUtils.getSpaceString, recomputed each tick from metres and
     * seconds and saved as pacing.
     */
    private int step = 0, calorie = 0, space = 0;
    /**
     * For non-riding types it is derived from the step count on each step callback; for riding it
     * is ridingDistance truncated after each GPS leg.
     */
    private int distance;  //距离（m）
    private float ridingDistance;  // riding distance (m) with the fractions of each GPS leg, whole metres in distance

    //心率数据
    private Map<String, String> heartData;

    //定位数据
    private Map<String, String> locations;

    //每公里用时数据
    private List<String> secondPerkmData;

    //每分钟步数数据
    private List<String> stepPerMin;

    //每分钟骑行距离
    private List<String> meterPerMin;

    //海拔高度数据
    private Map<String, String> altitudeData;

    @BindView(R.id.tv_sport_distance)
    TextView tv_sport_distance;
    @BindView(R.id.tv_distance_unit)
    TextView tv_distance_unit;
    @BindView(R.id.tv_sport_calorie)
    TextView tv_sport_calorie;
    @BindView(R.id.tv_sport_pace)
    TextView tv_sport_pace;
    @BindView(R.id.train_time_counter_tv)
    TextView tvTimeCounter;

    @BindViews({R.id.gps_level_1, R.id.gps_level_2, R.id.gps_level_3})
    View[] arrGpsLevel;

    @BindView(R.id.sport_ops_pause)
    View sport_ops_pause;

    @BindView(R.id.sport_ops_stop)
    TouchLoadingView sport_ops_stop;

    @BindView(R.id.sport_ops_start)
    View sport_ops_start;

    @BindView(R.id.ll_lock)    //加锁状态 按钮
            LinearLayout ll_lock;

    @BindView(R.id.ll_unlock)   //解锁状态 按钮
            LinearLayout ll_unlock;

    /**
     * Active seconds: onResume recomputes it from wall time minus paused seconds, and the timer
     * adds one per tick.
     */
    private int timeIndex = 0;
    /**
     * Number of whole kilometres already recorded in secondPerkmData, used to detect the next
     * crossing.
     */
    private int index = 0;
    /**
     * Sum of all paused spans in seconds; startPauseTime holds the epoch second at which the
     * current pause began.
     */
    private long pauseTimeCount;
    private boolean isPaused = false;
    private long startPauseTime;
    private ScheduledExecutorService scheduledThreadPool;//定时器更新
    /**
     * Created in initView with the start time, date and uid, and filled with the totals in
     * getTrainBean.
     */
    private SportDataTable result;

    /**
     * True between startStepService and stopStepService, so repeated onResume calls don't start
     * and bind the step service twice.
     */
    private boolean isRunning;

    /**
     * Created in initView; the timer posts what=2 with the time text and the step callback posts
     * what=1 with kilometres as text.
     */
    public static Handler handler;

    /**
     * GPS track of the session, reset in initView, serialized to JSON on save and cleared and
     * nulled in onDestroy.
     */
    public static List<LatLng> latLngList = new ArrayList<>();


    @BindView(R.id.slideToggleView)
    SlideToggleView slideToggleView;

    private LatLng newLatLng;
    /**
     * The previous fix; a new fix with identical coordinates adds neither a point nor distance.
     */
    private LatLng oldLatLng;
    private float locationDistance;
    private float maxRidingSpeed;

    //当前骑行速度
    private float curRidingSpeed;

    //当前海拔高度
    private double curAltitudeValue;
    private double oldAltitudeValue;
    /**
     * 0 makes unlocking restore the pause button; 1 makes it restore the stop and start buttons.
     */
    private int lockWithState = 0;   //此参数用来控制加锁状态 恢复的最终状态

    @BindView(R.id.sport_map)
    MapView sport_map;
    MyLocationStyle myLocationStyle;
    /**
     * A second client set up in setUpMap with a 5-second interval and no listener; it is stopped
     * and destroyed in onDestroy.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private AMap mMap;


    //定位声明
    private AMapLocationClient aMapLocationClient;
    private AMapLocationClientOption aMapLocationClientOption;


    /**
     * MapView needs onCreate with the saved state before its map is used; onResume and onDestroy
     * forward the matching calls.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sport_map.onCreate(savedInstanceState);
    }

    @Override
    public int loadLayout() {
        return R.layout.activity_sport_data;
    }


    @Override
    public void initView() {
        // Indexes the sport_type string array, so a value outside that array's range throws when
        // the title is set.
        sportType = getIntent().getIntExtra("sportType", 0);
        String[] sportTypes = getResources().getStringArray(R.array.sport_type);
        tv_sport_type.setText(sportTypes[sportType]);

        handler = new Handler();

        //初始化运动数据
        result = new SportDataTable();
        // One instant gives both the start second and the date text, and onResume derives elapsed
        // time from this start second.
        long startTime = System.currentTimeMillis();
        result.setStartTime(startTime / 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(startTime);
        result.setDate(date);
        result.setUid(UserUtil.getUid());


        // The list is static, so it is replaced to keep points of an earlier session out of this
        // one.
        latLngList = new ArrayList<>();

        sharedPreferences = getSharedPreferences("relevant_data", Context.MODE_PRIVATE);

        // Type 1 gets no location client, hides the map and shows its own panel; every other type
        // tracks GPS.
        if (sportType != 1) {
            initLocation();
            findViewById(R.id.sport_type_run_in).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_map).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sport_type_run_in).setVisibility(View.VISIBLE);
            findViewById(R.id.view_map).setVisibility(View.GONE);
        }

        // Must run before the timer starts, because each minute tick appends to stepPerMin and
        // meterPerMin.
        initData();
        timedRefreshView();
        // -1 is below 3, so the GPS bar starts at one bar until the first fix reports satellites.
        updateGpsLevel(-1);
        sport_ops_stop.setOnPressCompletedListener(new TouchLoadingView.OnPressCompletedListener() {
            @Override
            public void onPressCompleted() {
                stopSport();
            }
        });

        //设置单位显示
        if (UnitChangeHelper.isDlhCN()) {
            tv_distance_unit.setText(R.string.kilometer);
        } else {
            tv_distance_unit.setText(R.string.mile);
        }

        // Zoom level 18 is applied once, when the map is first fetched.
        if (mMap == null) {
            mMap = sport_map.getMap();
            mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            setUpMap();
        }

        slideToggleView.setSlideToggleListener(new SlideToggleView.SlideToggleListener() {
            @Override
            public void onSlideOpen(SlideToggleView slideToggleView) {
                // Closes the slider again so it can be reused, then swaps the unlock panel for the
                // lock panel and restores the controls chosen by lockWithState.
                SportingDataActivity.this.slideToggleView.closeToggle();

                ll_unlock.setVisibility(View.GONE);
                ll_lock.setVisibility(View.VISIBLE);
                if (lockWithState == 0) {
                    sport_ops_pause.setVisibility(View.VISIBLE);
                } else if (lockWithState == 1) {   //需要判断一下暂停状态下是否锁
                    sport_ops_pause.setVisibility(View.GONE);
                    sport_ops_stop.setVisibility(View.VISIBLE);
                    sport_ops_start.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBlockPositionChanged(SlideToggleView slideToggleView, int x, int y, int progress) {

            }
        });

    }

    private void initData() {
        locations = new LinkedHashMap<String, String>();
        heartData = new LinkedHashMap<String, String>();
        secondPerkmData = new ArrayList<String>();
        stepPerMin = new ArrayList<String>();
        meterPerMin = new ArrayList<String>();
        altitudeData = new LinkedHashMap<String, String>();
    }

    /**
     * Asks for high accuracy every 1000 ms, matching the timer tick; locating starts later in
     * startService, not here.
     */
    private void initLocation() {
        aMapLocationClient = new AMapLocationClient(this);
        aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClient.setLocationListener(this);
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClientOption.setInterval(1000);
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
    }

    /**
     * Pause shows stop and start and records lockWithState 1 so unlocking restores them; start
     * reverses this and resumes the session.
     */
    @OnClick({R.id.sport_ops_pause, R.id.sport_ops_start})
    void sportBtnOpsClick(View view) {
        switch (view.getId()) {
            //点击暂停
            case R.id.sport_ops_pause:
                sport_ops_pause.setVisibility(View.GONE);
                sport_ops_stop.setVisibility(View.VISIBLE);
                sport_ops_start.setVisibility(View.VISIBLE);
                //点击暂停后 锁状态置为1 解锁后恢复为暂停状态的按钮
                lockWithState = 1;
                pauseSport();
                break;
            //点击开始
            case R.id.sport_ops_start:
                sport_ops_pause.setVisibility(View.VISIBLE);
                sport_ops_stop.setVisibility(View.GONE);
                sport_ops_start.setVisibility(View.GONE);
                ll_lock.setVisibility(View.VISIBLE);
                lockWithState = 0;
                onContinue();
                break;
            default:
                break;
        }
    }

    /**
     * Locking hides every control and shows the slide panel, so the session can only be changed
     * after sliding to unlock.
     */
    @OnClick(R.id.iv_lock)
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_lock:
                ll_unlock.setVisibility(View.VISIBLE);
                ll_lock.setVisibility(View.INVISIBLE);
                sport_ops_pause.setVisibility(View.INVISIBLE);
                sport_ops_stop.setVisibility(View.GONE);
                sport_ops_start.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    private void showDataSuccessDialog() {
        // On confirm the session is saved before the activity finishes.
        new ConfirmDialog(this) {
            @Override
            protected void onSure() {
                saveSportData();
                SportingDataActivity.this.finish();
            }
        }.message(R.string.train_data_success_dialog_content);
    }

    private void showDataFailureDialog() {
        // On confirm the timer, step service and location are stopped without saving, then the
        // activity finishes.
        new ConfirmDialog(this) {
            @Override
            protected void onSure() {
                cancelSportData();
                SportingDataActivity.this.finish();
            }
        }.message(R.string.train_data_failure_dialog_content);
    }

    private void onPaused() {
    }

    private void onContinue() {
        // Adds the length of the pause just ended; paused at second 1000 and resumed at 1030 adds
        // 30, and pauseSport must have set startPauseTime first.
        pauseTimeCount += System.currentTimeMillis() / 1000 - startPauseTime;
        isPaused = false;
        timedRefreshView();
        if (stepService != null) {
            stepService.onContinue();
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.startLocation();
        }
    }

    private void cancelSportData() {
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdownNow();
            scheduledThreadPool = null;
        }
        if (stepService != null) {
            stepService.onPause();
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
        stopService();
        stopStepService();
    }

    /**
     * The bean is built first, while the totals are still current, and REFRESH_SPORT observers are
     * told only after the record is saved.
     */
    private void saveSportData() {
        SportDataTable bean = getTrainBean();
        NpLog.log("运动数据 = " + new Gson().toJson(bean));
        SportServiceImpl.getInstance().saveTrainBean(bean);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_SPORT);
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdownNow();
            scheduledThreadPool = null;
        }
        if (stepService != null) {
            stepService.onPause();
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
        stopService();
    }

    /**
     * Copies the live counters into result and serializes the lists and maps; dataId joins date,
     * uid, sportType and a trailing 0 with underscores.
     */
    private SportDataTable getTrainBean() {
        result.setSportType(sportType);
        result.setStep(step);
        result.setCalorie(calorie);
        result.setDistance(distance);
        result.setSportTime(timeIndex);
        result.setPacing(space);
        result.setDataType(0);
        result.setDataId(result.getDate() + "_" + result.getUid() + "_" + sportType + "_0");

        result.setLatLngList(new Gson().toJson(latLngList));

        //获取每分钟步数数据
        result.setStepPerMin(YCUtils.getStringByList(stepPerMin));

        //获取每分钟的骑行距离
        result.setMeterPerMin(YCUtils.getStringByList2(meterPerMin));

        //获取每公里 用时 数据
        result.setSecondPerKm(YCUtils.getStringByList(secondPerkmData));

        //获取定位数据
        result.setLocations(YCUtils.getStringByMap(locations));

        //获取心率数据
        result.setHeartRates(YCUtils.getStringByMap2(heartData));

        //最大骑行速度
        result.setMaxSpeed(Float.valueOf(maxRidingSpeed * (25000.0f / 90.0f)).intValue());

        //海拔数据
        result.setAltitude(YCUtils.getStringByMap2(altitudeData));



        NpLog.log("chuck stepPerMin " + YCUtils.getStringByList(stepPerMin));
        NpLog.log("chuck meterPerMin " + YCUtils.getStringByList2(meterPerMin));
        NpLog.log("chuck secondPerkmData " + YCUtils.getStringByList(secondPerkmData));
        NpLog.log("chuck locations " + YCUtils.getStringByMap(locations));
        NpLog.log("chuck heartData " + YCUtils.getStringByMap2(heartData));
        NpLog.log("chuck altitude " + YCUtils.getStringByMap2(altitudeData));
        NpLog.log("chuck maxRidingSpeed " + maxRidingSpeed);

        return result;
    }

    @Override
    protected void onResume() {
        // While not paused, elapsed time is rebuilt from the wall clock so time spent in the
        // background counts: start 1000, now 1300, paused 60 gives 240 seconds.
        if (!isPaused) {
            startService();
            timeIndex = (int) (System.currentTimeMillis() / 1000 - result.getStartTime() - pauseTimeCount);
            tvTimeCounter.setText(DateUtils.secondToTimeString(timeIndex));
            // The timer is restarted only when absent or shut down; otherwise timedRefreshView
            // would return early anyway.
            if (scheduledThreadPool == null || scheduledThreadPool.isShutdown()) {
                timedRefreshView();
            }
        }
        super.onResume();
        sport_map.onResume();
    }

    @Override
    protected void onDestroy() {
        // The track is static, so it is emptied and dropped here rather than left to the next
        // session.
        if (latLngList != null) {
            latLngList.clear();
            latLngList = null;
        }
        if (heartData != null) {
            heartData.clear();
            heartData = null;
        }
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdownNow();
            scheduledThreadPool = null;
        }
        super.onDestroy();
        sport_map.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }

    /**
     * Riding uses no step service, only GPS; every type that has a location client starts locating
     * here.
     */
    private void startService() {
        if (!isRunning) {
            if (sportType != 3) {  //非骑行状态需要启动计步服务
                startStepService();
                bindStepService();
            }
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.startLocation();
        }
    }

    private void stopService() {
        // The step service is stopped and unbound only if this activity started it.
        if (isRunning) {
            stopStepService();
            unbindStepService();
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
    }

    /**
     * Returns early while a pool is alive, so calling it twice never runs two timers; each tick is
     * posted to the UI thread because it updates views.
     */
    private void timedRefreshView() {
        if (scheduledThreadPool != null && !scheduledThreadPool.isShutdown()) {
            return;
        }
        scheduledThreadPool = Executors.newScheduledThreadPool(1);
        scheduledThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeIndex++;
                        tvTimeCounter.setText(DateUtils.secondToTimeString(timeIndex));

                        // Pace is always computed from metres; only the displayed text is
                        // converted to miles outside the metric setting.
                        space = (int) StepUtils.getSpaceString(distance, timeIndex);

                        // Riding leaves the pace field alone because onLocationChanged writes the
                        // speed there.
                        if (sportType == 3) {
                            // riding shows its speed here, set by onLocationChanged
                        } else if (UnitChangeHelper.isDlhCN()) {
                            tv_sport_pace.setText(DateUtils.secondToTimeString2((int) StepUtils.getSpaceString(distance, timeIndex)) + "");
                        } else {
                            tv_sport_pace.setText(DateUtils.secondToTimeString2((int) StepUtils.getSpaceString(UnitChangeHelper.km2MileValue(distance), timeIndex)) + "");
                        }
                        // Closes a minute only when the counter lands exactly on a multiple of 60;
                        // e.g. 90 steps at 60 s and 200 at 120 s store 90 and then 110.
                        if (timeIndex % 60 == 0) {
                            //每分钟的步数
                            int thisMinutePerStep = getCurStepPerMin(step);
                            // A minute is skipped in stepPerMin while the total is still zero, but
                            // meterPerMin gets an entry every minute, zero included.
                            if (step != 0) {
                                stepPerMin.add(thisMinutePerStep + "");
                            }
                            //每分钟的骑行距离
                            int thisMinutePerMeter = getCurDistancePerMin(distance);
                            meterPerMin.add(thisMinutePerMeter + "");
                        }
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(2, DateUtils.secondToTimeString(timeIndex)));
                        }

                    }
                });
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);

    }

    /**
     * 获取当前每分钟步数
     * 总步数 减去前面没分钟记录的总和
     *
     * @param step
     * @return
     */
    private int getCurStepPerMin(int step) {

        // Each stored entry is parsed back from text and summed, so the result is the steps taken
        // since the last recorded minute.
        int allStep = 0;

        for (int i = 0; i < stepPerMin.size(); i++) {
            int _step = Integer.parseInt(stepPerMin.get(i));
            allStep += _step;
        }

        return step - allStep;

    }

    /**
     * 获取当前每分钟骑行距离
     * 总骑行距离 - 前面的总和
     *
     * @param distance
     * @return
     */
    private int getCurDistancePerMin(int distance) {

        // Same delta rule as for steps: the metres covered since the last recorded minute.
        int allDistance = 0;

        for (int i = 0; i < this.meterPerMin.size(); i++) {
            int _meter = Integer.parseInt(meterPerMin.get(i));
            allDistance += _meter;
        }
        return distance - allDistance;

    }

    /*
     * 获取当前每公里用时
     * 总时间 - 前面的总和
     * */
    private int getCurPerKMTime() {

        // For example, entries 300 and 320 with timeIndex 900 give 280 seconds for the kilometre
        // just finished.
        int allTime = 0;

        for (int i = 0; i < secondPerkmData.size(); i++) {
            int _time = Integer.parseInt(secondPerkmData.get(i));
            allTime += _time;
        }

        return timeIndex - allTime;

    }


    private StepService stepService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Once bound, the activity keeps the service reference and registers updateUiCallBack,
            // so step updates only arrive after this connection.
            StepService.StepBinder stepBinder = (StepService.StepBinder) service;
            stepService = stepBinder.getService();

            stepService.registerCallback(updateUiCallBack);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private UpdateUiCallBack updateUiCallBack = new UpdateUiCallBack() {
        @Override
        public void updateUi() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Non-riding types read the step total from the "steps" preference (default
                    // "0") and convert it to metres; riding keeps the GPS distance.
                    if (sportType != 3) {
                        //从SharedPreferences中获取步数
                        step = Integer.parseInt(sharedPreferences.getString("steps", "0"));
                        //计算距离
                        distance = Double.valueOf(StepUtils.getDistanceByStep(step, 0)).intValue();
                    }

                    if (UnitChangeHelper.isDlhCN()) {
                        tv_sport_distance.setText(String.format("%.2f", distance / 1000f));
                        if (sportType == 3) {
                            // Speed in km/h is metres divided by seconds times 3.6: 500 m in 100 s
                            // gives 18.00; at timeIndex 0 the float division gives Infinity or
                            // NaN.
                            tv_sport_pace.setText(String.format("%.2f", Float.valueOf(distance) / Float.valueOf(timeIndex) * 3.6f) + "");
                        }
                    } else {
                        tv_sport_distance.setText(UnitChangeHelper.km2Mile(distance / (float) 1000));
                        if (sportType == 3) {
                            tv_sport_pace.setText(UnitChangeHelper.km2Mile(Float.valueOf(distance) / Float.valueOf(timeIndex) * 3.6f) + "");
                        }
                    }

                    //记录每跑一公里的时间
                    if (distance / 1000 != index) {
                        index = distance / 1000;
                        secondPerkmData.add(getCurPerKMTime() + "");
                    }

                    // Calories use the weight from SpMap here, while onLocationChanged reads the
                    // weight from SharedPrefereceUser.
                    int userWeight = Float.valueOf(SpMap.getUserWeight()).intValue();
                    calorie = Double.valueOf(StepUtils.getCalorieByDistance(distance, userWeight, 2)).intValue();
                    tv_sport_calorie.setText(calorie + "");

                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(1, (distance / 1000f) + ""));
                    }

                }
            });
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if it isn't running; serviceConnection then registers
     * the step callback.
     */
    private void bindStepService() {
        Intent intent = new Intent(SportingDataActivity.this, StepService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindStepService() {
        unbindService(serviceConnection);
    }

    /**
     * Sets isRunning before starting so that stopService later knows to stop and unbind.
     */
    private void startStepService() {
        NpLog.log("chuck startStepService....");
        isRunning = true;
        Intent intent = new Intent(SportingDataActivity.this, StepService.class);
        startService(intent);
    }

    private void stopStepService() {
        NpLog.log("chuck stopStepService....");
        isRunning = false;
        // A stop intent is sent only once a binding has supplied a service reference.
        if (stepService != null) {
            Intent intent = new Intent(SportingDataActivity.this, StepService.class);
            stopService(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the session can only end through the stop long press and its
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Any nonzero error code shows a failure toast and changes nothing else.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // The satellite count drives the signal bars even for fixes that are rejected just
            // below.
            updateGpsLevel(aMapLocation.getLocationQualityReport().getGPSSatellites());

            // Only GPS fixes (type 1) feed the track and distance; other location types return
            // after updating the bars.
            if (aMapLocation.getLocationType() == 1) {   //1代表GPS
            } else {
                NpLog.log("chuck aMapLocation.getLocationType() = " + aMapLocation.getLocationType());
                return;
            }

            newLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            // The first accepted fix seeds the previous point, so it adds no distance.
            if (oldLatLng == null) {
                oldLatLng = newLatLng;
            }

            if (oldLatLng.latitude != newLatLng.latitude || oldLatLng.longitude != newLatLng.longitude) {
                //计算位移距离
                locationDistance = AMapUtils.calculateLineDistance(oldLatLng, newLatLng);
                NpLog.log("chuck latLngList add....");
                latLngList.add(newLatLng);
                locations.put(Double.toString(aMapLocation.getLatitude()), Double.toString(aMapLocation.getLongitude()));
            }

            if (sportType == 3) {   //如果运动类型为骑行
                if (oldLatLng.latitude != newLatLng.latitude || oldLatLng.longitude != newLatLng.longitude) {
                    // Legs are summed as floats and distance takes the whole metres, so fractions
                    // of short legs aren't lost.
                    ridingDistance += locationDistance;
                    distance = (int) ridingDistance;
                }

                curRidingSpeed = (Float.valueOf(distance) / Float.valueOf(timeIndex)) * 3.6f;
                if (curRidingSpeed > maxRidingSpeed) {
                    maxRidingSpeed = curRidingSpeed;
                }

                // The absolute altitude is used, and 0 is skipped; 52.4 after a stored 52.3 rounds
                // to the same "52" and isn't stored again.
                curAltitudeValue = Math.abs(aMapLocation.getAltitude());
                if (curAltitudeValue != 0d) {
                    String newAltitudeValue = String.format("%.0f", curAltitudeValue);
                    if (!newAltitudeValue.equals(String.format("%.0f", oldAltitudeValue))) {
                        altitudeData.put(timeIndex + "", String.format("%.0f", curAltitudeValue));
                        oldAltitudeValue = curAltitudeValue;
                    }
                }

                //骑行卡路里变更
                calorie = Double.valueOf(StepUtils.getCalorieByDistance(distance, Integer.parseInt(SharedPrefereceUser.read().getWeight()), 2)).intValue();
                tv_sport_calorie.setText(calorie + "");

                if (UnitChangeHelper.isDlhCN()) {
                    tv_sport_distance.setText(String.format("%.2f", distance / (float) 1000));
                    tv_sport_pace.setText(String.format("%.2f", curRidingSpeed) + "");
                } else {
                    tv_sport_distance.setText(UnitChangeHelper.km2Mile(distance / (float) 1000));
                    tv_sport_pace.setText(String.format("%.0f", UnitChangeHelper.km2MileValue(curRidingSpeed)));
                }
            }

            // Updated after every accepted GPS fix, so the next leg is measured from this point.
            oldLatLng = newLatLng;
        } else {
            showToast("定位失败!");
        }
    }

    /**
     * Fewer than 3 satellites gives one red bar, 3 to 6 two yellow bars, more than 6 three green
     * bars; the unused bars are hidden.
     */
    private void updateGpsLevel(final int level) {
        // Posted to the UI thread because location callbacks may come from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int color = 0;
                int count = 0;
                if (level < 3) {
                    color = Color.parseColor("#FF0400");
                    count = 1;
                } else if (level >= 3 && level <= 6) {
                    color = Color.parseColor("#FFFF05");
                    count = 2;
                } else {
                    color = Color.parseColor("#00C657");
                    count = 3;
                }
                for (int i = 0; i < count; i++) {
                    arrGpsLevel[i].setVisibility(View.VISIBLE);
                    arrGpsLevel[i].setBackgroundColor(color);
                }
                for (int i = count; i < 3; i++) {
                    arrGpsLevel[i].setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Makes the accuracy circle's border and fill fully transparent and turns on the my-location
     * layer and button.
     */
    private void setUpMap() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        mMap.setMyLocationStyle(myLocationStyle);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.setMyLocationEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.setMyLocationEnabled(true);
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(5000);
        mlocationClient.setLocationOption(mLocationOption);

    }


    /**
     * Saving needs at least 60 seconds and 100 metres for riding, or 100 steps otherwise; e.g. 150
     * m in 45 s opens the failure dialog.
     */
    private void stopSport() {
        //骑行模式要判断 运动距离 否则 判断步数
        if (sportType == 3) {
            if (distance >= 100 && timeIndex >= 60) {
                //用时不少于1分钟 且距离不少于100米 才保存
                showDataSuccessDialog();
            } else {
                showDataFailureDialog();
            }
        } else {
            if (step >= 100 && timeIndex >= 60) {
                //用时不少于1分钟 且不少于100步 才保存
                showDataSuccessDialog();
            } else {
                showDataFailureDialog();
            }
        }
    }

    private void pauseSport() {
        // onContinue subtracts this second; stopping the timer here freezes timeIndex, and step
        // counting and location updates stop too.
        startPauseTime = System.currentTimeMillis() / 1000;
        isPaused = true;
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdownNow();
            scheduledThreadPool = null;
        }
        if (stepService != null) {
            stepService.onPause();
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
    }

}
