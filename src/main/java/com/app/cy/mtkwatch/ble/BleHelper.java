/*
 * Keeps one process-wide link between the app and a wristband through the SDK's BtManager. The
 * private constructor registers two callbacks. The data callback routes each incoming
 * WristbandData by its runtime type into database helpers, preference stores, the RAM cache and
 * observer events. The connection callback starts a full sync on connect and clears device state
 * on disconnect. The sync methods build ordered WristbandTaskInfo lists, each bracketed by
 * START_SYNC_DATA and STOP_SYNC_DATA, and hand them to startSyncCode, which runs them through
 * WristbandDataSyncHelper behind the isSyncDataing flag; replies to read tasks come back later
 * through the data callback, not the sync callback.
 */
package com.app.cy.mtkwatch.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SharedPrefereceClock;
import com.app.cy.mtkwatch.sp.SharedPrefereceDrink;
import com.app.cy.mtkwatch.sp.SharedPrefereceLongsit;
import com.app.cy.mtkwatch.sp.SharedPrefereceNotRemind;
import com.app.cy.mtkwatch.sp.SharedPrefereceScreenLive;
import com.app.cy.mtkwatch.sp.SharedPrefereceTarget;
import com.app.cy.mtkwatch.sp.SharedPrefereceTempSwitch;
import com.app.cy.mtkwatch.sp.SharedPrefereceUnitUser;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.utils.LanguageUtil;
import com.app.cy.mtkwatch.utils.TimeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_data.ble.wristband.WristbandDataOpsType;
import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.battery.WristbandBattery;
import sdk.cy.part_data.data.wristband.brightScreen.WristbandBrightScreen;
import sdk.cy.part_data.data.wristband.camera.WristbandCamera;
import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_data.data.wristband.controlCommand.WristbandControl;
import sdk.cy.part_data.data.wristband.dayOrNo.WristbandDayOrNo;
import sdk.cy.part_data.data.wristband.deviceSport.WristbandDeviceSportData;
import sdk.cy.part_data.data.wristband.dial.WristbandDialData;
import sdk.cy.part_data.data.wristband.drinkWater.WristbandDrinkWater;
import sdk.cy.part_data.data.wristband.hr.WristbandTimingHrSwitch;
import sdk.cy.part_data.data.wristband.lang.WristbandLang;
import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;
import sdk.cy.part_data.data.wristband.name.WristbandRealName;
import sdk.cy.part_data.data.wristband.notRemind.WristbandNotRemind;
import sdk.cy.part_data.data.wristband.screenLive.WristbandScreenLive;
import sdk.cy.part_data.data.wristband.sleep.WristbandSleepTotal;
import sdk.cy.part_data.data.wristband.sport.WristbandTotalSport;
import sdk.cy.part_data.data.wristband.step.WristbandStepDetail;
import sdk.cy.part_data.data.wristband.target.WristbandTarget;
import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;
import sdk.cy.part_data.data.wristband.timeout.WristbandTimeout;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingData;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingReq;
import sdk.cy.part_data.data.wristband.version.WristbandFirmware;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherData;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherSwitch;
import sdk.cy.part_data.enums.wristband.WristbandCameraEnum;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;
import sdk.cy.part_data.enums.wristband.WristbandSex;
import sdk.cy.part_sdk.callback.BtConnCallback;
import sdk.cy.part_sdk.callback.WristbandDataCallback;
import sdk.cy.part_sdk.callback.WristbandDataSyncCallback;
import sdk.cy.part_sdk.enums.BtConnState;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;
import sdk.cy.part_sdk.manager.core.BtManager;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandDataSyncHelper;
import sdk.cy.part_sdk.manager.task.WristbandTaskInfo;

public class BleHelper {
  /**
   * Created eagerly when the class loads, so both SDK callbacks are registered the first time the
   * class is touched and never again; getInstance only returns this instance.
   */
  private static BleHelper helper = new BleHelper();
  /**
   * The no-argument Handler binds to the looper of the thread that loads this class; both the
   * camera runnable and stopRefreshCameraLight go through it.
   */
  private Handler handler = new Handler();
  /**
   * Sends a WristbandCameraEnum.UiLight camera command and reschedules itself 3000 ms later before
   * sending, so once started it repeats every 3 seconds until stopRefreshCameraLight empties the
   * handler's queue.
   */
  Runnable sendCameraLight = new Runnable() {
    @Override
    public void run() {
      handler.postDelayed(this, 3000);
      WristbandCamera wristbandCamera = new WristbandCamera(WristbandCameraEnum.UiLight);
      WristbandCommandManager.ctrCamera(wristbandCamera);
    }
  };

  /* 设备电池 */
  public WristbandBattery wristbandBattery = null;
  public WristbandTotalSport wristbandTotalSport = null;

  /**
   * Runs once, from the static field initializer; the two registrations here are the only route by
   * which device data and connection changes reach the rest of this class.
   */
  private BleHelper() {
    // 接收手环数据
    BtManager.getInstance().registerWristbandCallback(new WristbandDataCallback() {
      @Override
      public void onGetData(WristbandData data) {
        // Dispatch is a fixed instanceof chain: the first matching branch wins and any type not
        // listed is ignored. Step, sleep, timed health and device-sport records go straight to
        // DbDataUtils.
        if (data instanceof WristbandTotalSport) {
          DbDataUtils.codeStepTotal(data);
        } else if (data instanceof WristbandStepDetail) {
          DbDataUtils.codeStepPart(data);
        } else if (data instanceof WristbandSleepTotal) {  // 睡眠数据
          DbDataUtils.codeSleepTotal(data);
        } else if (data instanceof WristbandTimingData) { // 定时的健康数据
          DbDataUtils.codeTimingData(data);
        } else if (data instanceof WristbandDeviceSportData) { // 设备端的运动数据
          DbDataUtils.codeDeviceSportData(data);

        } else if (data instanceof WristbandBattery) {  // 设备电量
          // Keeps only the latest battery reading; it stays null until the DEVICE_BATTERY task of
          // a full sync has been answered.
          wristbandBattery = (WristbandBattery)data;

        } else if (data instanceof WristbandFirmware) { // 固件版本
          WristbandFirmware wristbandFirmware = (WristbandFirmware)data;
          NpLog.log("固件版本 = " + wristbandFirmware.getVersion());
          // The firmware string is persisted before GET_FIRMWARE fires, so observers can read it
          // on that event; it is reset to an empty string when the connection drops.
          SpMap.setDeviceFirmware(wristbandFirmware.getVersion());
          ObjObserver.getInstance().notifyObj(ObjType.GET_FIRMWARE);

        } else if (data instanceof WristbandRealName) { // 设备真实名称
          byte[] srcBuf = ((WristbandRealName)data).getRealName().getBytes();
          // 名称在第一个 0 字节处截断
          int nameLength = 0;
          // Example: bytes 41 42 00 43 give nameLength 2 and the name "AB". With no zero byte the
          // whole array is kept, and a leading zero byte yields an empty name.
          for (int i = 0;i < srcBuf.length;i++) {
            if (srcBuf[i] != 0) {
              nameLength++;
            } else {
              break;
            }
          }
          byte[] desBuf = new byte[nameLength];
          System.arraycopy(srcBuf, 0, desBuf, 0, desBuf.length);
          String realName = new String(desBuf);
          NpLog.log("设备真实名称 = " + realName);
          SpMap.setDeviceRealName(realName);
          ObjObserver.getInstance().notifyObj(ObjType.GET_REAL_NAME);

        } else if (data instanceof WristbandControl) {
          // 控制指令数据
          MainApplication app = MainApplication.getMainApplication();
          WristbandControl control = (WristbandControl)data;
          NpLog.log("控制指令 = " + control.getWristbandControlEnum());
          // Only four control values are handled; any other value of the enum falls through the
          // switch and does nothing. Photo and exit requests are relayed as app-wide broadcasts
          // through sendAction.
          switch (control.getWristbandControlEnum()) {
            case CtrStartCamera:
              ObjObserver.getInstance().notifyObj(ObjType.OPEN_CAMERA);
              break;
            case CtrTakePhoto:
              sendAction(app, "com.simpleCamera.takePhoto");
              break;
            case CtrEndCamera:
              // Leaving the camera also ends the periodic UiLight command, which would otherwise
              // keep being posted every 3 seconds.
              sendAction(app, "com.simpleCamera.exitCamera_for_app");
              // 断开相机
              stopRefreshCameraLight();
              break;
            case CtrEndCall:
              PhoneUtils.endCall(app);
              break;
          }

        } else if (data instanceof WristbandClock) {
          WristbandClock wristbandClock = (WristbandClock)data;
          NpLog.log("读取的闹钟 = " + wristbandClock.getNumber() + "//" + new Gson().toJson(wristbandClock));
          // Alarms are saved keyed by the number the device reports. The five CLOCK_GET reads
          // therefore fill separate entries, and a repeated number overwrites its entry.
          SharedPrefereceClock.save(wristbandClock.getNumber(), wristbandClock);

        } else if (data instanceof WristbandDrinkWater) {
          WristbandDrinkWater wristbandDrinkWater = (WristbandDrinkWater)data;
          NpLog.log("读取的喝水提醒 = " + wristbandDrinkWater.getNumber() + "//" + new Gson().toJson(wristbandDrinkWater));
          // Same keyed storage as the alarms, filled by the eight DRINK_WATER_GET reads of a full
          // sync.
          SharedPrefereceDrink.save(wristbandDrinkWater.getNumber(), wristbandDrinkWater);

        } else if (data instanceof WristbandLongSit) {
          WristbandLongSit wristbandLongSit = (WristbandLongSit)data;
          NpLog.log("读取的久坐 = " + new Gson().toJson(wristbandLongSit));
          // Long-sit, do-not-disturb and screen-live settings are single records, each saved whole
          // with no observer event.
          SharedPrefereceLongsit.save(wristbandLongSit);
        } else if (data instanceof WristbandNotRemind) {
          WristbandNotRemind wristbandNotRemind = (WristbandNotRemind)data;
          NpLog.log("读取的勿扰 = " + new Gson().toJson(wristbandNotRemind));
          SharedPrefereceNotRemind.save(wristbandNotRemind);
        } else if (data instanceof WristbandScreenLive) {
          WristbandScreenLive wristbandScreenLive = (WristbandScreenLive)data;
          NpLog.log("读取的屏保时间 = " + new Gson().toJson(wristbandScreenLive));
          SharedPrefereceScreenLive.save(wristbandScreenLive);
        } else if (data instanceof WristbandDialData) {
          WristbandDialData dialData = (WristbandDialData)data;
          // Dial data goes only to the RAM cache; GET_DEVICE_DIAL fires after both the list and
          // the current dial are set.
          RAMCache.getInstance().setAllDials(dialData.getDialList());
          RAMCache.getInstance().setCurrentDialName(dialData.getCurrentDialNumber());
          NpLog.log("当前设备表盘 = " + new Gson().toJson(dialData.getCurrentDialNumber()));
          NpLog.log("当前设备的表盘有 = " + new Gson().toJson(dialData.getDialList()));
          ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);

        } else if (data instanceof WristbandBrightScreen) {
          WristbandBrightScreen brightScreen = (WristbandBrightScreen)data;
          // The wrist-flip and timed heart-rate switches are also kept only in the RAM cache, each
          // followed by its own observer event.
          RAMCache.getInstance().setBrightScreenEnable(brightScreen.isEnable());
          NpLog.log("读取的翻腕开关 = " + new Gson().toJson(brightScreen));
          ObjObserver.getInstance().notifyObj(ObjType.GET_TIM_BRIGHT_SCREEN_SWITCH);
        } else if (data instanceof WristbandTimingHrSwitch) {
          WristbandTimingHrSwitch wths = (WristbandTimingHrSwitch)data;
          RAMCache.getInstance().setTimHrEnable(wths.isEnable());
          NpLog.log("读取的心率定时测量开关 = " + new Gson().toJson(wths));
          ObjObserver.getInstance().notifyObj(ObjType.GET_TIM_HR_SWITCH);
        } else if (data instanceof WristbandWeatherSwitch) {
          WristbandWeatherSwitch wws = (WristbandWeatherSwitch)data;
          NpLog.log("天气开关 = " + new Gson().toJson(wws));
          SharedPrefereceTempSwitch.save(wws);
        } else if (data instanceof WristbandTarget) {
          WristbandTarget target = (WristbandTarget)data;
          NpLog.log("读取的运动目标 = " + new Gson().toJson(target));
          // The target is saved before REFRESH_TARGET fires, so observers reading preferences on
          // that event see the new value.
          SharedPrefereceTarget.save(target);
          ObjObserver.getInstance().notifyObj(ObjType.REFRESH_TARGET);
        }
      }

      @Override
      public void onTimeOut(WristbandTimeout wristbandTimeout) {
        // 命令超时，不做处理
      }
    });

    // 连接的回调
    BtManager.getInstance().registerConnCallback(new BtConnCallback() {
      @Override
      public void onConnState(BtConnState connState) {
        // Any state other than CONNECTED is handled as a disconnect.
        if (connState == BtConnState.CONNECTED) {
          // Firmware is requested on its own, outside the task list, just before the full sync;
          // its reply arrives through the WristbandFirmware branch above.
          WristbandCommandManager.getFirmware();

          startSyncAllData();
        } else {
          ObjObserver.getInstance().notifyObj(ObjType.CANCEL_LOADING);
          // Clearing the flag here means a sync cut off by the drop cannot block the full sync
          // that the next CONNECTED state starts.
          isSyncDataing = false;
          NpLog.log("断开后，也要清理缓存");
          RAMCache.getInstance().clearDeviceInfoCache();
          SpMap.setDeviceFirmware("");
        }
      }

      @Override
      public void notSupport() {

      }
    });
  }

  public static BleHelper getInstance() {
    return helper;
  }

  /**
   * Removes every callback and message on this handler, not just sendCameraLight; since only the
   * camera runnable is posted here, the effect is to end that chain.
   */
  public void stopRefreshCameraLight() {
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * The first run comes after delay milliseconds and later runs every 3000 ms. Each call starts a
   * separate chain, and stopRefreshCameraLight ends them all at once.
   */
  public void startRefreshCameraLight(long delay) {
    handler.postDelayed(sendCameraLight, delay);
  }

  /* 同步闹钟数据 */
  public void startClockData() {
    // Builds seven tasks: start, five CLOCK_GET reads for indices 0 to 4, then stop. The replies
    // arrive through the WristbandClock branch of the data callback.
    List<WristbandTaskInfo> wristbandTaskInfoList = new ArrayList<>();
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.START_SYNC_DATA)
        .setTaskInfo("开始同步数据，低间隔模式")
    );

    for (int i = 0;i < 5;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.CLOCK_GET, new WristbandDayOrNo(i))
          .setTaskInfo("读取闹钟" + i)
      );
    }

    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.STOP_SYNC_DATA)
        .setTaskInfo("结束同步数据，平衡模式")
    );

    // Dropped without effect if any sync, including a full sync, is already running.
    startSyncCode(wristbandTaskInfoList, ObjType.START_SYNC_CLOCK, ObjType.STOP_SYNC_CLOCK);
  }

  public void syncWeather() {
  }

  /* 同步天气数据 */
  public void startSyncWeather() {
    NpLog.log("同步天气数据    ");
    List<WristbandTaskInfo> wristbandTaskInfoList = new ArrayList<WristbandTaskInfo>();
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.START_SYNC_DATA)
        .setTaskInfo("开始同步数据，低间隔模式")
    );

    List<WristbandWeatherData> wristbandWeatherDataList = RAMCache.getInstance().getWristbandWeatherDataList();
    // With no cached weather the list still runs, holding only the start and stop tasks.
    if (null != wristbandWeatherDataList && wristbandWeatherDataList.size() > 0) {
      List<WristbandWeatherData> weatherToSend = null;
      // At most five entries are sent here. With eight cached entries, subList(0, 5) takes indices
      // 0 to 4; with three, all three go. The view is only iterated, and each task gets the
      // element itself.
      if (wristbandWeatherDataList.size() > 5) {
        weatherToSend = wristbandWeatherDataList.subList(0, 5);
      } else {
        weatherToSend = wristbandWeatherDataList;
      }
      for (WristbandWeatherData wristbandWeatherData : weatherToSend) {
        wristbandTaskInfoList.add(
          new WristbandTaskInfo(WristbandCommandEnum.WEATHER_DATA, wristbandWeatherData)
            .setTaskInfo("同步天气")
        );
      }
    }

    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.STOP_SYNC_DATA)
        .setTaskInfo("结束同步数据，平衡模式")
    );

    startSyncCode(wristbandTaskInfoList, ObjType.START_SYNC_WEATHER, ObjType.STOP_SYNC_WEATHER);
  }


  /* 同步数据 */
  public void startSyncAllData() {
    // Runs on every CONNECTED state and can also be called directly; either way it goes through
    // the same single-sync guard.
    List<WristbandTaskInfo> wristbandTaskInfoList = loadAllSyncTask();
    startSyncCode(wristbandTaskInfoList, ObjType.START_SYNC_ALL, ObjType.STOP_SYNC_ALL);
  }

  /**
   * Returns 86 fixed tasks plus one per cached weather entry. Bind, start, device type, real name
   * and time come first. User info and language are written next, then alarms, drink reminders and
   * settings are read. Then come indices 0 to 6 for each of step detail, step total, sleep, timed
   * heart rate, blood oxygen, blood pressure and temperature, followed by battery, weather, dials,
   * seven DFU_CFG reads and stop.
   */
  private List<WristbandTaskInfo> loadAllSyncTask() {
    List<WristbandTaskInfo> wristbandTaskInfoList = new ArrayList<WristbandTaskInfo>();
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.AUTH_BIND)
        .setTaskInfo("手环绑定通知")
    );
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.START_SYNC_DATA)
        .setTaskInfo("开始同步数据，低间隔模式")
    );
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.DEVICE_TYPE)
        .setTaskInfo("Android设备类型")
    );
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.DEVICE_REAL_NAME)
        .setTaskInfo("获取设备真实名")
    );


    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.DATE_TIME)
        .setTaskInfo("同步时间")
    );

    // Stored unit settings are reused; on first run a new record takes the phone's 24-hour setting
    // and setUnitCN(true). The profile fields below are overwritten on every call either way.
    WristbandTimeUnitUser wristbandTimeUnitUser = SharedPrefereceUnitUser.read();
    if (null == wristbandTimeUnitUser) {
      wristbandTimeUnitUser = new WristbandTimeUnitUser();
      wristbandTimeUnitUser.setTime24(TimeUtils.isTime24());
      wristbandTimeUnitUser.setUnitCN(true);
    }

    // 未设置（0 或 -1）时使用默认值
    if (SpMap.getUserGender() == 0 || SpMap.getUserGender() == -1) {
      // Any stored gender other than 0 or -1 maps to WOMAN, so 1, 2 or any other value all send
      // WOMAN.
      wristbandTimeUnitUser.setSex(WristbandSex.MAN);
    } else {
      wristbandTimeUnitUser.setSex(WristbandSex.WOMAN);
    }
    if (SpMap.getUserHeight() == 0 || SpMap.getUserHeight() == -1) {
      wristbandTimeUnitUser.setHeight(170);
    } else {
      // intValue truncates, so a stored height of 175.8 is sent as 175; weight below is handled
      // the same way.
      wristbandTimeUnitUser.setHeight(Float.valueOf(SpMap.getUserHeight()).intValue());
    }
    if (SpMap.getUserWeight() == 0 || SpMap.getUserWeight() == -1) {
      wristbandTimeUnitUser.setWeight(60);
    } else {
      wristbandTimeUnitUser.setWeight(Float.valueOf(SpMap.getUserWeight()).intValue());
    }
    // Date.getYear counts from 1900, hence the addition. The age is the plain difference of years
    // and ignores whether the birthday has passed this year.
    int now = new Date().getYear() + 1900;
    if (SpMap.getUserBirthYear() == 0 || SpMap.getUserBirthYear() == -1) {
      wristbandTimeUnitUser.setAge(30);
    } else {
      wristbandTimeUnitUser.setAge(now - SpMap.getUserBirthYear());
    }
    // Saved before being queued, so preferences hold what is sent even if the sync later fails.
    SharedPrefereceUnitUser.save(wristbandTimeUnitUser);
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.TIME_UNIT_USER, WristbandDataOpsType.WRITE, wristbandTimeUnitUser)
        .setTaskInfo("设置用户信息")
    );

    // 语言设置
    WristbandLang wristbandLang = new WristbandLang(LanguageUtil.getLanguageEnum());
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.DEVICE_LANG, wristbandLang)
        .setTaskInfo("设置语言")
    );

    // Alarm slots 0 to 4 match the five read by startClockData; drink reminders use eight slots, 0
    // to 7.
    for (int i = 0;i < 5;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.CLOCK_GET, new WristbandDayOrNo(i))
          .setTaskInfo("读取闹钟" + i)
      );
    }

    for (int i = 0;i < 8;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.DRINK_WATER_GET, new WristbandDayOrNo(i))
          .setTaskInfo("读取喝水" + i)
      );
    }

    // These reads carry no payload; the device's reply is routed by its type in the data callback.
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.TARGET, WristbandDataOpsType.READ)
        .setTaskInfo("读取目标")
    );
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.TIMING_HR_SWITCH, WristbandDataOpsType.READ)
        .setTaskInfo("读取定时心率测量开关")
    );
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.SCREEN_LIVE, WristbandDataOpsType.READ)
        .setTaskInfo("读取息屏参数")
    );

    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.LONG_SIT_GET)
        .setTaskInfo("读取久坐")
    );
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.WEATHER_SWITCH, WristbandDataOpsType.READ)
        .setTaskInfo("读取天气开关")
    );



    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.NOT_REMIND, WristbandDataOpsType.READ)
        .setTaskInfo("勿扰模式")
    );

    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.BRIGHT_SCREEN, WristbandDataOpsType.READ)
        .setTaskInfo("翻腕亮屏")
    );


    // Each health block below asks for indices 0 to 6, one task per index, so these seven loops
    // add 49 tasks.
    for (int i = 0;i < 7;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.PART_SPORT, new WristbandDayOrNo(i))
          .setTaskInfo("计步详情数据")
      );
    }

    for (int i = 0;i < 7;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.TOTAL_SPORT, new WristbandDayOrNo(i))
          .setTaskInfo("计步总数据")
      );
    }

    for (int i = 0;i < 7;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.TOTAL_SLEEP, new WristbandDayOrNo(i))
          .setTaskInfo("睡眠总数据")
      );
    }
    for (int i = 0;i < 7;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.TIMING_HR, new WristbandDayOrNo(i))
          .setTaskInfo("定时心率")
      );
    }
    for (int i = 0;i < 7;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.TIMING_DATA,
          new WristbandTimingReq(WristbandHealthEnum.BO, i))
          .setTaskInfo("定时血氧")
      );
    }
    for (int i = 0;i < 7;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.TIMING_DATA,
          new WristbandTimingReq(WristbandHealthEnum.BP, i))
          .setTaskInfo("定时血压")
      );
    }
    for (int i = 0;i < 7;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.TIMING_DATA,
          new WristbandTimingReq(WristbandHealthEnum.TEMP, i))
          .setTaskInfo("定时体温")
      );
    }
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.DEVICE_BATTERY)
        .setTaskInfo("设备电量")
    );

    // Unlike startSyncWeather, every cached weather entry is sent here, with no cap of five.
    List<WristbandWeatherData> wristbandWeatherDataList = RAMCache.getInstance().getWristbandWeatherDataList();
    if (null != wristbandWeatherDataList && wristbandWeatherDataList.size() > 0) {
      for (WristbandWeatherData wristbandWeatherData : wristbandWeatherDataList) {
        wristbandTaskInfoList.add(
          new WristbandTaskInfo(WristbandCommandEnum.WEATHER_DATA, wristbandWeatherData)
            .setTaskInfo("同步天气")
        );
      }
    }
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.GET_ALL_DIAL)
        .setTaskInfo("获取所有表盘")
    );

    // DFU_CFG tasks are labelled as syncing the device's sport data, one per index 0 to 6.
    for (int i = 0;i < 7;i++) {
      wristbandTaskInfoList.add(
        new WristbandTaskInfo(WristbandCommandEnum.DFU_CFG, new WristbandDayOrNo(i))
          .setTaskInfo("同步设备的运动数据")
      );
    }

    // Stop stays last, so by its label the device returns to balanced mode only after every task
    // before it has run.
    wristbandTaskInfoList.add(
      new WristbandTaskInfo(WristbandCommandEnum.STOP_SYNC_DATA)
        .setTaskInfo("结束同步数据，平衡模式")
    );

    return wristbandTaskInfoList;
  }


  /**
   * True from the start of a sync until its success, its failure or a disconnect; the public
   * getter exposes it.
   */
  private boolean isSyncDataing = false;

  /**
   * Only one sync runs at a time. A request made while another is running is dropped, not queued,
   * and its start event is never sent. The flag is cleared in onSuccess, in onFailure and when the
   * connection drops.
   */
  private void startSyncCode(List<WristbandTaskInfo> wristbandTaskInfoList, ObjType startType, ObjType endType) {
    if (isSyncDataing) {
      return;
    }
    isSyncDataing = true;
    // The start event goes out before the helper is invoked, so observers can show progress before
    // any task runs.
    ObjObserver.getInstance().notifyObj(startType);
    NpLog.log("开始同步数据=====>>>>>");
    // with() hands over the task list and startSync runs it; both end paths call free() and only
    // then clear the flag, so a new sync can start only after the helper has been freed.
    WristbandDataSyncHelper.getInstance()
      .with(wristbandTaskInfoList)
      .startSync(new WristbandDataSyncCallback() {
        @Override
        public void onCurrentTask(WristbandTaskInfo currentTask) {

        }

        @Override
        public void onProgress(float progress) {
          // Progress is relayed unchanged as PROGRESS_SYNC for every kind of sync; its scale is
          // whatever the helper reports.
          ObjObserver.getInstance().notifyObj(ObjType.PROGRESS_SYNC, progress);
        }

        @Override
        public void onSuccess() {
          NpLog.log("数据同步完成======>>>>>>");

          ObjObserver.getInstance().notifyObj(endType);
          // Only the full sync starts GPS location afterwards; clock and weather syncs just send
          // their end event.
          if (endType == ObjType.STOP_SYNC_ALL) {
            GpsLocationHelper.getInstance().startLocation(true);
          }

          // 注意，在同步完数据后，注意清除
          WristbandDataSyncHelper.getInstance().free();
          isSyncDataing = false;
        }

        @Override
        public void onFailure() {
          // Failure sends the same end event as success, so observers cannot tell the two apart by
          // event type, and no location start follows.
          ObjObserver.getInstance().notifyObj(endType);
          WristbandDataSyncHelper.getInstance().free();
          isSyncDataing = false;
        }
      });
  }

  /**
   * Lets callers check whether a sync is running, since a new request made meanwhile would be
   * dropped.
   */
  public boolean isSyncDataing() {
    return isSyncDataing;
  }

  /**
   * Broadcasts a bare action with no extras and no target package, so any receiver registered for
   * that action string gets it.
   */
  private void sendAction(Context context, String action) {
    Intent intent = new Intent(action);
    context.sendBroadcast(intent);
  }




}
