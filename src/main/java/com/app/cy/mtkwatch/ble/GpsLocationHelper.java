/*
 * Keeps a weather cycle running on the AMap location client; initGps must run first, since start
 * and stop return early while the client is null. A forced start requests a fix. The first fix
 * with error code 0 becomes a LocationEntity and is sent to the weather service, and location is
 * stopped, which schedules refreshRun an hour later to force the next fix. A weather reply is
 * packed into RAMCache and passed to the registered callbacks. If Bluetooth is connected, it is
 * also synced to the watch, either at once or 10 s later while BleHelper is syncing data.
 */
package com.app.cy.mtkwatch.ble;

import android.content.Context;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.netModule.NetManager;
import com.app.cy.mtkwatch.netModule.entity.baseBean.LocationEntity;
import com.app.cy.mtkwatch.netModule.entity.weather.WeatherEntity;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Iterator;

import npBase.BaseCommon.util.log.LogUtil;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_sdk.manager.core.BtManager;

import welvedex.runchinaup.core.ycimpl.data.YCRespData;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;

public class GpsLocationHelper implements AMapLocationListener {

    /**
     * 60 × 60 × 1000 = 3,600,000 ms, the one-hour gap between a successful fix and the next forced
     * one.
     */
    private static final long timeSpace = 60 * 60 * 1000;
    static private final GpsLocationHelper ourInstance = new GpsLocationHelper();
    //声明mlocationClient对象
    private AMapLocationClient mlocationClient;

    //回调
    private HashSet<LocationAndWeatherCallback> callbackHashSet = new HashSet<>();

    static public GpsLocationHelper getInstance() {
        return ourInstance;
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the singleton during class initialization.
     */
    private Handler handler = new Handler();
    private WeatherEntity lastWeatherEntity = null;
    private boolean isWriteWeather = false;

    private GpsLocationHelper() {
    }

    //注册和反注册回调
    public void registerCallback(LocationAndWeatherCallback locationAndWeatherCallback) {
        // A callback added twice is still held, and notified, only once.
        if (!callbackHashSet.contains(locationAndWeatherCallback)) {
            callbackHashSet.add(locationAndWeatherCallback);
        }
    }

    public void unRegisterCallback(LocationAndWeatherCallback locationAndWeatherCallback) {
        if (callbackHashSet.contains(locationAndWeatherCallback)) {
            callbackHashSet.remove(locationAndWeatherCallback);
        }
    }

    //通知天气
    private void notifyWeather(WeatherEntity currentWeather) {
        // Callbacks run synchronously on the calling thread, in the set's unspecified order.
        Iterator<LocationAndWeatherCallback> it = callbackHashSet.iterator();
        while (it.hasNext()) {
            it.next().onCurrentWeather(currentWeather);
        }
    }

    //初始化Gps
    public void initGps(Context context) {
        //初始化定位
        mlocationClient = new AMapLocationClient(context);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);

        mLocationOption.setGpsFirst(true);//设置是否优先使用gps定位
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Requests continuous fixes every 5,000 ms, but the first successful fix stops the client,
        // so this interval only matters while fixes keep failing.
        mLocationOption.setInterval(5 * 1000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * @param isForce 是否强制进行一次定位
     */
    public void startLocation(boolean isForce) {
        if (mlocationClient == null) {
            return;
        }
        LogUtil.e("是否强制请求定位:" + isForce);
        // Without isForce nothing is started, and the hourly refreshRun always passes true.
        if (isForce) {
            mlocationClient.startLocation();
        }
        MainApplication.getMainApplication();
    }

    public void stopLocation() {
        if (mlocationClient == null) {
            return;
        }
        LogUtil.e("停止定位");
        mlocationClient.stopLocation();
        //获取成功之后进行定时更新
        if (handler != null) {
            // The pending refresh is replaced, so one hourly refresh runs at a time.
            handler.removeCallbacks(refreshRun);
            handler.postDelayed(refreshRun, timeSpace);
        }
    }

    private Runnable refreshRun = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("一小时后刷新一下天气数据");
            //1小时后更新天气
            startLocation(true);
        }
    };

    //监听回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //解析定位结果
        if (aMapLocation != null) {

            // Only error code 0 counts as a fix. Failed results are ignored, so the client is not
            // stopped and no hourly refresh is scheduled until a fix succeeds.
            if (aMapLocation.getErrorCode() == 0) {
                LogUtil.e("debug_location==>" + aMapLocation.getAddress());
                LocationEntity locationEntity = new LocationEntity();
                locationEntity.setCity(aMapLocation.getCity());
                locationEntity.setLat(aMapLocation.getLatitude());
                locationEntity.setLon(aMapLocation.getLongitude());
                locationEntity.setCityCode(aMapLocation.getCityCode());
                locationEntity.setProvince(aMapLocation.getProvince());
                locationEntity.setCountry(aMapLocation.getCountry());
                isWriteWeather = false;
                this.requestCurrentWeather(locationEntity);
                //停止业务
                stopLocation();
            }
        }
    }

    //请求当前天气
    private void requestCurrentWeather(final LocationEntity locationEntity) {
        NetManager.getNetManager().getWeather(locationEntity.getLat(), locationEntity.getLon(), new YCResponseListener<YCRespData<WeatherEntity>>() {
            @Override
            public void onSuccess(YCRespData<WeatherEntity> mWeatherEntityYCRespData) {
                NpLog.log("天气json = " + new Gson().toJson(mWeatherEntityYCRespData));
                try {
                    // The cache is updated and callbacks notified even when the watch is
                    // disconnected; only the Bluetooth sync below depends on the connection.
                    RAMCache.getInstance().setWristbandWeatherDataList(WeatherUtils.packWeather(mWeatherEntityYCRespData.getData()));
                    notifyWeather(mWeatherEntityYCRespData.getData());
                    if (!BtManager.getInstance().isBtConnected()) {
                        return;
                    }
                    //实现和步数写数据同步的考虑
                    if (BleHelper.getInstance().isSyncDataing()) {
                        //正在写步数相关，延时发送天气数据
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This delayed sync runs once, 10,000 ms after the reply, and
                                // calls startSyncWeather directly.
                                NpLog.log("10s后 延时发送天气数据");
                                BleHelper.getInstance().startSyncWeather();
                            }
                        }, 10000);
                    } else {
                        BleHelper.getInstance().startSyncWeather();
                    }
                } catch (Exception e) {
                    // Any exception while packing, notifying or syncing is printed, and the
                    // remaining steps are skipped.
                    e.printStackTrace();
                }
            }
        });
    }


    public interface LocationAndWeatherCallback {

        public void onCurrentWeather(WeatherEntity weatherEntity);
    }

    /**
     * Sets isWriteWeather and drops every pending handler task, which also cancels the hourly
     * refresh and any delayed weather sync.
     */
    public void clearWeatherBuffer() {
        isWriteWeather = true;
        if (writeRun != null) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    private Runnable writeRun = new Runnable() {
        @Override
        public void run() {
            if (!isWriteWeather) {
                handler.removeCallbacksAndMessages(null);
                return;
            }
            clearWeatherBuffer();

        }
    };

}
