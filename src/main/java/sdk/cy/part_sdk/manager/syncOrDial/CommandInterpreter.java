/*
 * Dispatches one queued wristband task to the matching WristbandCommandManager call. The call is
 * chosen by the task's command enum and, for settings that can be both read and written, by its
 * operation type. The task's payload is cast to the concrete data class each command expects, so
 * whoever builds the task must store the right subtype. The only state touched is the task itself:
 * for DATE_TIME a missing payload is replaced by the current time and written back into the task.
 * Commands without a case reach the default branch and send nothing.
 */
package sdk.cy.part_sdk.manager.syncOrDial;

import android.text.TextUtils;

import sdk.cy.part_data.ble.wristband.WristbandDataOpsType;
import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.brightScreen.WristbandBrightScreen;
import sdk.cy.part_data.data.wristband.datetime.WristbandDateTime;
import sdk.cy.part_data.data.wristband.dayOrNo.WristbandDayOrNo;
import sdk.cy.part_data.data.wristband.drinkWater.WristbandDrinkWater;
import sdk.cy.part_data.data.wristband.hr.WristbandTimingHrSwitch;
import sdk.cy.part_data.data.wristband.lang.WristbandLang;
import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;
import sdk.cy.part_data.data.wristband.notRemind.WristbandNotRemind;
import sdk.cy.part_data.data.wristband.screenLive.WristbandScreenLive;
import sdk.cy.part_data.data.wristband.target.WristbandTarget;
import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingReq;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherData;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherSwitch;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;
import sdk.cy.part_sdk.manager.task.WristbandTaskInfo;

class CommandInterpreter {

    /**
     * 指令分发
     */
    public static void explainTranslation(WristbandTaskInfo taskInfo) {
        // Logs the task description, printing "null" for a null or empty one, then issues at most
        // one manager call for the task's command.
        WristbandCommandEnum wristbandCommandEnum = taskInfo.getWristbandCommandEnum();
        if (TextUtils.isEmpty(taskInfo.getTaskInfo())) {
            CYLog.log("任务描述信息：null");
        } else {
            CYLog.log("任务描述信息：" + taskInfo.getTaskInfo());
        }
        // Switching on a null enum throws NullPointerException, so a task must carry a command
        // before it reaches here.
        switch (wristbandCommandEnum) {

            case TARGET:
                // Two-way settings check the ops type: READ sends the query without a payload,
                // WRITE sends the task's data, and any other ops type sends nothing.
                // TIME_UNIT_USER, TIMING_HR_SWITCH, SCREEN_LIVE, NOT_REMIND, BRIGHT_SCREEN and
                // WEATHER_SWITCH follow the same pattern.
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getTarget();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    // A null payload passes the cast and reaches the manager as null, while a
                    // payload of another class throws ClassCastException here; the same holds for
                    // every cast in this switch.
                    WristbandCommandManager.setTarget((WristbandTarget) taskInfo.getWristbandData());
                }
                break;

            case AUTH_BIND:
                // Commands without a payload ignore both the task data and its ops type.
                WristbandCommandManager.authBindDevice();
                break;
            case DFU_CFG:
                // DFU_CFG is dispatched to the sport-data request and needs a WristbandDayOrNo
                // payload.
                WristbandCommandManager.getDeviceSportData((WristbandDayOrNo) taskInfo.getWristbandData());
                break;

            case START_SYNC_DATA:
                WristbandCommandManager.startSyncData();
                break;
            case DATE_TIME:
                WristbandData dateTime = taskInfo.getWristbandData();
                // Only a null payload is replaced; a supplied time is sent unchanged.
                if (dateTime == null) {
                    //当前数据为空，赋值当前时间
                    dateTime = WristbandDateTime.getCurrentDateTime();
                }
                // Writing the value back keeps the task's payload equal to what is sent to the
                // device, including a filled-in current time.
                taskInfo.setWristbandData(dateTime);
                WristbandCommandManager.setDeviceDateTime((WristbandDateTime) dateTime);
                break;
            case DEVICE_LANG:
                WristbandCommandManager.setDeviceLang((WristbandLang) taskInfo.getWristbandData());
                break;
            case TIME_UNIT_USER:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getTimeUnitUser();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setTimeUnitUser((WristbandTimeUnitUser) taskInfo.getWristbandData());
                }
                break;

            case DEVICE_REAL_NAME:
                // DEVICE_TYPE goes through a setter, yet it takes no payload from the task.
                WristbandCommandManager.getRealName();
                break;
            case DEVICE_TYPE:
                WristbandCommandManager.setDeviceType();
                break;
            case CLOCK_GET:
                // This read and those for drink water, timing HR, total and part sport, and total
                // and detailed sleep all cast the payload to WristbandDayOrNo.
                WristbandCommandManager.getClock((WristbandDayOrNo) taskInfo.getWristbandData());
                break;
            case DRINK_WATER_GET:
                WristbandCommandManager.getDeviceDrinkWater((WristbandDayOrNo) taskInfo.getWristbandData());
                break;
            case DRINK_WATER_SET:
                WristbandCommandManager.setDeviceDrinkWater((WristbandDrinkWater) taskInfo.getWristbandData());
                break;
            case LONG_SIT_GET:
                WristbandCommandManager.getDeviceLongSit();
                break;
            case LONG_SIT_SET:
                WristbandCommandManager.setDeviceLongSit((WristbandLongSit) taskInfo.getWristbandData());
                break;
            case TIMING_HR_SWITCH:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getTimingHrSwitch();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setTimingHrSwitch((WristbandTimingHrSwitch) taskInfo.getWristbandData());
                }
                break;
            case TIMING_HR:
                WristbandCommandManager.getTimingHR((WristbandDayOrNo) taskInfo.getWristbandData());
                break;

            case SCREEN_LIVE:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getScreenLive();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setScreenLive((WristbandScreenLive) taskInfo.getWristbandData());
                }
                break;
            case DEVICE_BATTERY:
                WristbandCommandManager.getBattery();
                break;
            case DEVICE_BASE_INFO:
                WristbandCommandManager.getDeviceInfo();
                break;
            case TOTAL_SPORT:
                WristbandCommandManager.getTotalSportData((WristbandDayOrNo) taskInfo.getWristbandData());
                break;
            case PART_SPORT:
                WristbandCommandManager.getPartSportData((WristbandDayOrNo) taskInfo.getWristbandData());
                break;

            case NOT_REMIND:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getNotRemind();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setNotRemind((WristbandNotRemind) taskInfo.getWristbandData());
                }
                break;

            case TIMING_DATA:
                // Unlike the day-indexed reads, timing data takes a WristbandTimingReq request
                // object.
                WristbandCommandManager.getTimingData((WristbandTimingReq) taskInfo.getWristbandData());
                break;
            case TOTAL_SLEEP:
                WristbandCommandManager.getDeviceSleepTotal((WristbandDayOrNo) taskInfo.getWristbandData());
                break;
            case DETAILS_SLEEP_DATA:
                WristbandCommandManager.getDeviceSleepDetail((WristbandDayOrNo) taskInfo.getWristbandData());
                break;
            case BRIGHT_SCREEN:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getBrightScreen();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setBrightScreen((WristbandBrightScreen) taskInfo.getWristbandData());
                }
                break;
            case GET_ALL_DIAL:
                WristbandCommandManager.getAllDials();
                break;

            case WEATHER_DATA:
                // Weather data is write-only here: the ops type is not checked.
                WristbandCommandManager.setWeather((WristbandWeatherData) taskInfo.getWristbandData());
                break;

            case WEATHER_SWITCH:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getWeatherSwitch();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setWeatherSwitch((WristbandWeatherSwitch) taskInfo.getWristbandData());
                }
                break;


            case STOP_SYNC_DATA:
                WristbandCommandManager.stopSyncData();
                break;
            // Any other command, including one added to the enum without a case here, makes no
            // call and logs nothing beyond the description above.
            default:
                break;
        }
    }
}
