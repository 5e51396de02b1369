/*
 * Turns wristband records into database rows and saves them through the per-kind services, with
 * one method per record kind. Each method casts the generic WristbandData to the concrete type it
 * handles, so a caller passing another subtype gets a ClassCastException. Rows are keyed by a
 * dataId built from the date string and the current user id, with extra parts for timing and sport
 * rows, so the same day or moment synced again produces the same key. After saving, step totals,
 * step parts and sleep notify ObjObserver only when the record is today's; sport always notifies
 * and timing data never does.
 */
package com.app.cy.mtkwatch.ble;

import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.blood.BloodServiceImpl;
import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.hr.HrServiceImpl;
import com.app.cy.mtkwatch.database.ox.OxDataTable;
import com.app.cy.mtkwatch.database.ox.OxServiceImpl;
import com.app.cy.mtkwatch.database.sleep.SleepDataTable;
import com.app.cy.mtkwatch.database.sleep.SleepServiceImpl;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.database.sport.SportServiceImpl;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.step.StepPartDataTable;
import com.app.cy.mtkwatch.database.step.StepPartServiceImpl;
import com.app.cy.mtkwatch.database.step.StepServiceImpl;
import com.app.cy.mtkwatch.database.temp.TempDataTable;
import com.app.cy.mtkwatch.database.temp.TempServiceImpl;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.utils.UserUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import npBase.BaseCommon.util.common.DateTimeUtils;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.deviceSport.DeviceSportPart;
import sdk.cy.part_data.data.wristband.deviceSport.WristbandDeviceSportData;
import sdk.cy.part_data.data.wristband.sleep.WristbandSleepTotal;
import sdk.cy.part_data.data.wristband.sport.WristbandTotalSport;
import sdk.cy.part_data.data.wristband.step.WristbandStepDetail;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingData;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingPart;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;

/**
 * 将手环返回的步数/心率等数据写入数据库
 */

public class DbDataUtils {


    /**
     * 写入总计步数据
     */
    public static void codeStepTotal(WristbandData dataObj) {

        WristbandTotalSport wristbandTotalSport = (WristbandTotalSport) dataObj;
        NpLog.log(" 总计步数据 = " + new Gson().toJson(dataObj));
        // Today's date is formatted here with the same yyyy-MM-dd pattern that parses the record
        // date below, both in the default time zone, so the today check is a plain string
        // comparison.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String todayDate = simpleDateFormat.format(new Date());//当天日期

        // Records that fail the SDK's own check are neither saved nor shown.
        if (wristbandTotalSport.isRightData()) {
            try {
                String dateStr = wristbandTotalSport.getDate();
                StepDataTable table = new StepDataTable();
                //数据为真
                table.setDistance(wristbandTotalSport.getDistance());
                table.setStep(wristbandTotalSport.getTotalStep());
                table.setCalorie(wristbandTotalSport.getCalorie());
                table.setSportTime(wristbandTotalSport.getSportTime());
                table.setSync(false);
                // The day string is parsed as local midnight, and the millisecond epoch value is
                // divided by 1000, so the row stores whole seconds. A malformed date string throws
                // here and skips the save.
                table.setDate(simpleDateFormat.parse(dateStr).getTime() / 1000);
                table.setDateStr(dateStr);
                table.setUid(UserUtil.getUid());
                // There is one key per day and user, so a repeated sync of the same day yields the
                // same key rather than a new one.
                table.setDataId(table.getDateStr() + "_" + table.getUid());
                StepServiceImpl.getInstance().saveData(table);
            } catch (Exception e) {
                // Parse or save failures are only printed.
                e.printStackTrace();
            }
            //保存最新的总计步/刷新主界面
            if (todayDate.equals(wristbandTotalSport.getDate())) {
                // Keeps today's latest total on the shared BleHelper instance, replacing any
                // earlier one, before observers are told to refresh.
                BleHelper.getInstance().wristbandTotalSport = wristbandTotalSport;
                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_STEP);
            }
        }
    }


    /**
     * 写入分段步数据
     */
    public static void codeStepPart(WristbandData dataObj) {

        WristbandStepDetail wristbandStepDetail = (WristbandStepDetail) dataObj;
        NpLog.log("计步分段数据 = " + wristbandStepDetail.toString());

        if (wristbandStepDetail.isRightData()) {//校验数据是否正确
            try {
                StepPartDataTable table = new StepPartDataTable();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                String dateStr = wristbandStepDetail.getDate();

                //数据为真
                table.setDistance(wristbandStepDetail.getDistanceSum());
                table.setStep(wristbandStepDetail.getStepSum());
                table.setCalorie(wristbandStepDetail.getCalorieSum());
                table.setSync(false);
                // Uses the same midnight-in-seconds conversion as the total-step row. An
                // unparsable date jumps to the catch, and nothing is saved or refreshed.
                table.setTime(simpleDateFormat.parse(dateStr).getTime() / 1000);
                table.setDateStr(dateStr);
                table.setUid(UserUtil.getUid());
                // Uses the same day-and-user key as the total table but in the step-part table, so
                // each day holds one row with the whole day's breakdown.
                table.setDataId(table.getDateStr() + "_" + table.getUid());

                // 获取整天的分段数据
                List<WristbandStepDetail.MinuteDetail> minuteDetails = wristbandStepDetail.getMinuteDetails();
                Gson gson = new Gson();
                // The full minute list is stored as one JSON string rather than one row per
                // minute, and readers must deserialize it back into MinuteDetail entries.
                String json = gson.toJson(minuteDetails);
                table.setJson(json);

                StepPartServiceImpl.getInstance().saveData(table);

                //刷新主界面

                //当天日期
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                // Unlike the total-step method, this refresh is inside the try, so a failed parse
                // or save also suppresses it.
                if (date.equals(wristbandStepDetail.getDate())) {//判断当前数据是否是今天的数据
                    ObjObserver.getInstance().notifyObj(ObjType.REFRESH_STEP_PART);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * 写入睡眠分时数据（总睡眠）
     */
    public static void codeSleepTotal(WristbandData dataObj) {
        // There is no isRightData check and no try block here. Every record is saved, and any
        // exception from the calls below reaches the caller.
        WristbandSleepTotal sleepTotal = (WristbandSleepTotal) dataObj;
        SleepDataTable sleepDataTable = new SleepDataTable();
        // Builds the day string from the numeric fields, zero-padding month and day, so month 3
        // and day 7 end in -03-07, matching the yyyy-MM-dd form of the step rows.
        String dateTime = String.format(Locale.US, "%d-%02d-%02d",
                sleepTotal.getYear(),
                sleepTotal.getMonth(),
                sleepTotal.getDay());
        sleepDataTable.setDateStr(dateTime);

        sleepDataTable.setDate(DateTimeUtils.getTimestampWithSecondByDate(dateTime));
        sleepDataTable.setUid(UserUtil.getUid());
        sleepDataTable.setTotalDeep(sleepTotal.getTotalDeep());
        sleepDataTable.setTotalLight(sleepTotal.getTotalLight());
        sleepDataTable.setTotalAwake(sleepTotal.getTotalAwake());
        sleepDataTable.setStartSleepHour(sleepTotal.getStartSleepHour());
        sleepDataTable.setStartSleepMinute(sleepTotal.getStartSleepMinute());
        sleepDataTable.setEndSleepHour(sleepTotal.getEndSleepHour());
        sleepDataTable.setEndSleepMinute(sleepTotal.getEndSleepMinute());
        // One sleep row per day and user.
        sleepDataTable.setDataId(sleepDataTable.getDateStr() + "_" + sleepDataTable.getUid());
        SleepServiceImpl.getInstance().saveData(sleepDataTable);
        //刷新主界面

        //当天日期
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The today test uses the record's own getDate() value, not the dateTime string built
        // above, so it fires only when that value equals today's yyyy-MM-dd string.
        if (date.equals(sleepTotal.getDate())) {//判断当前数据是否是今天的数据
            ObjObserver.getInstance().notifyObj(ObjType.REFRESH_SLEEP);
        }
    }

    /**
     * 24小时定时检测数据
     */
    public static void codeTimingData(WristbandData dataObj) {
        WristbandTimingData timingData = (WristbandTimingData) dataObj;
        NpLog.log("24小时定时数据 = " + new Gson().toJson(timingData));
        List<WristbandTimingPart> wristbandTimingParts = timingData.getWristbandTimingParts();
        // A null or empty batch saves nothing. A health kind outside the four branches below is
        // also ignored.
        if (wristbandTimingParts != null && wristbandTimingParts.size() > 0) {//当前有定时数据

            //判断具体是哪项数据类型
            if (timingData.getWristbandHealthEnum() == WristbandHealthEnum.HR) {//心率
                List<HrDataTable> hrDataTableList = new ArrayList<>();
                for (WristbandTimingPart part : wristbandTimingParts) {
                    HrDataTable hrDataTable = new HrDataTable();
                    // Each part carries both a numeric time and a date-time string, and the
                    // string, not the number, goes into the key.
                    hrDataTable.setDate(part.getTime());
                    hrDataTable.setDateTimeStr(part.getDate());
                    hrDataTable.setUid(UserUtil.getUid());
                    // Readings are stored as strings by concatenating them with an empty string.
                    hrDataTable.setNumber(part.getHrValue() + "");
                    // The key is the date-time string, the user id and a fixed suffix of 1, so
                    // each timestamp yields one heart-rate row per user; the other three kinds
                    // build their keys the same way in their own tables.
                    hrDataTable.setDataId(hrDataTable.getDateTimeStr() + "_" + hrDataTable.getUid() + "_" + 1);
                    hrDataTableList.add(hrDataTable);
                }
                // The whole batch is handed over in a single save call, and no observer is
                // notified for timing data.
                HrServiceImpl.getInstance().save(hrDataTableList);

            } else if (timingData.getWristbandHealthEnum() == WristbandHealthEnum.BO) {//血氧
                List<OxDataTable> oxDataTableList = new ArrayList<>();
                for (WristbandTimingPart part : wristbandTimingParts) {
                    OxDataTable oxDataTable = new OxDataTable();
                    oxDataTable.setDate(part.getTime());
                    oxDataTable.setDateTimeStr(part.getDate());
                    oxDataTable.setUid(UserUtil.getUid());
                    oxDataTable.setNumber(part.getBoValue() + "");
                    oxDataTable.setDataId(oxDataTable.getDateTimeStr() + "_" + oxDataTable.getUid() + "_" + 1);
                    oxDataTableList.add(oxDataTable);
                }
                OxServiceImpl.getInstance().save(oxDataTableList);

            } else if (timingData.getWristbandHealthEnum() == WristbandHealthEnum.BP) {//血压
                List<BloodDataTable> bloodDataTableList = new ArrayList<>();
                for (WristbandTimingPart part : wristbandTimingParts) {
                    BloodDataTable bloodDataTable = new BloodDataTable();
                    bloodDataTable.setDate(part.getTime());
                    bloodDataTable.setDateTimeStr(part.getDate());
                    bloodDataTable.setUid(UserUtil.getUid());
                    // Blood pressure keeps the high and low values in separate columns.
                    bloodDataTable.setBpH(part.getBpHValue() + "");
                    bloodDataTable.setBpL(part.getBpLValue() + "");
                    bloodDataTable.setDataId(bloodDataTable.getDateTimeStr() + "_" + bloodDataTable.getUid() + "_" + 1);
                    bloodDataTableList.add(bloodDataTable);
                }
                BloodServiceImpl.getInstance().save(bloodDataTableList);

            } else if (timingData.getWristbandHealthEnum() == WristbandHealthEnum.TEMP) {//体温
                List<TempDataTable> tempDataTableList = new ArrayList<>();
                for (WristbandTimingPart part : wristbandTimingParts) {
                    TempDataTable tempDataTable = new TempDataTable();
                    tempDataTable.setDate(part.getTime());
                    tempDataTable.setDateTimeStr(part.getDate());
                    tempDataTable.setUid(UserUtil.getUid());
                    tempDataTable.setNumber(part.getTempValue() + "");
                    tempDataTable.setDataId(tempDataTable.getDateTimeStr() + "_" + tempDataTable.getUid() + "_" + 1);
                    tempDataTableList.add(tempDataTable);
                }
                TempServiceImpl.getInstance().save(tempDataTableList);
            }

        }
    }


    /**
     * 写入手环返回的运动分段数据
     */
    public static void codeDeviceSportData(WristbandData dataObj) {

        WristbandDeviceSportData wristbandDeviceSportData = (WristbandDeviceSportData) dataObj;
        List<DeviceSportPart> deviceSportPartList = wristbandDeviceSportData.getDeviceSportPartList();
        // Nothing is saved or refreshed when the device sent no sport segments. Otherwise all
        // segments go to one save call, followed by REFRESH_SPORT whatever their date.
        if (deviceSportPartList != null && deviceSportPartList.size() > 0) {//有分段数据
            List<SportDataTable> sportDataTables = new ArrayList<>();
            for (DeviceSportPart deviceSportPart : deviceSportPartList) {
                NpLog.log("分段 deviceSportPart = " + new Gson().toJson(deviceSportPart));
                SportDataTable sportDataTable = new SportDataTable();
                sportDataTable.setDate(deviceSportPart.getStartTimeStr());
                sportDataTable.setStartTime(deviceSportPart.getStartTime());
                sportDataTable.setUid(UserUtil.getUid());
                // Every segment from this path is stored with dataType 1, and that value is part
                // of the key below.
                sportDataTable.setDataType(1);
                sportDataTable.setSportType(deviceSportPart.getSportType());
                sportDataTable.setSportTime(deviceSportPart.getSportTime());
                sportDataTable.setDistance(deviceSportPart.getDistance());
                sportDataTable.setCalorie(deviceSportPart.getCalorie());
                sportDataTable.setAvgSpeed(deviceSportPart.getAvgSpeed());
                sportDataTable.setMaxSpeed(deviceSportPart.getMaxSpeed());
                sportDataTable.setAvgHr(deviceSportPart.getAvgHr());
                sportDataTable.setMinHr(deviceSportPart.getMinHr());
                sportDataTable.setMaxHr(deviceSportPart.getMaxHr());

                sportDataTable.setAvgAltitude(deviceSportPart.getAvgAltitude());
                sportDataTable.setSumClimb(deviceSportPart.getSumClimb());
                sportDataTable.setSumDownhill(deviceSportPart.getSumDownhill());
                sportDataTable.setAvgCadence(deviceSportPart.getAvgCadence());
                sportDataTable.setSportFrequency(deviceSportPart.getSportFrequency());

                // Per-segment real-time longitude, latitude, heart rate and speed are copied as
                // the device gave them.
                sportDataTable.setRealTimLong(deviceSportPart.getRealTimLong());
                sportDataTable.setRealTimLat(deviceSportPart.getRealTimLat());
                sportDataTable.setRealTimHr(deviceSportPart.getRealTimHr());
                sportDataTable.setRealTimSpeed(deviceSportPart.getRealTimSpeed());

                // The key combines the start time string, user, sport type and dataType, so two
                // segments with the same start time get distinct keys only if their sport types
                // differ.
                sportDataTable.setDataId(
                        sportDataTable.getDate()
                                + "_" + sportDataTable.getUid()
                                + "_" + sportDataTable.getSportType()
                                + "_" + sportDataTable.getDataType());
                sportDataTables.add(sportDataTable);
                NpLog.log("保存的运动数据 = " + sportDataTable.toString());
            }

            //保存数据
            SportServiceImpl.getInstance().save(sportDataTables);

            //刷新主界面
            ObjObserver.getInstance().notifyObj(ObjType.REFRESH_SPORT);
        }
    }


}
