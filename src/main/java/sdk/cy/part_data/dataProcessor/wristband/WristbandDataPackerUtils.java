/*
 * Builds the byte frames the app sends to a wristband, one public static method per device
 * command. Most methods pick a command constant and build a payload, and some also pick an
 * operation type (READ, WRITE or RESET). They then hand these to one shared WristbandDataPackCode,
 * which produces the final frame. Settings objects are first turned into payload bytes by
 * per-feature worker or packer singletons. Requests for past days either send the day offset as
 * one byte or convert it into a little-endian Unix-seconds timestamp of local midnight.
 * Notification content and dial push size are not framed by the shared packer.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sdk.cy.part_data.data.wristband.brightScreen.WristbandBrightScreen;
import sdk.cy.part_data.data.wristband.camera.WristbandCamera;
import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_data.data.wristband.datetime.WristbandDateTime;
import sdk.cy.part_data.data.wristband.dayOrNo.WristbandDayOrNo;
import sdk.cy.part_data.data.wristband.dial.WristbandDialPushPara;
import sdk.cy.part_data.data.wristband.drinkWater.WristbandDrinkWater;
import sdk.cy.part_data.data.wristband.hr.WristbandTimingHrSwitch;
import sdk.cy.part_data.data.wristband.lang.WristbandLang;
import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;
import sdk.cy.part_data.data.wristband.music.WristbandMusicSwitch;
import sdk.cy.part_data.data.wristband.name.WristbandAdvName;
import sdk.cy.part_data.data.wristband.notRemind.WristbandNotRemind;
import sdk.cy.part_data.data.wristband.notifyMsg.WristbandMessage;
import sdk.cy.part_data.data.wristband.screenLive.WristbandScreenLive;
import sdk.cy.part_data.data.wristband.target.WristbandTarget;
import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingReq;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherData;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherSwitch;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;

import static sdk.cy.part_data.ble.wristband.WristbandDataOpsType.*;
import static sdk.cy.part_data.enums.wristband.WristbandCommandEnum.*;

/**
 * Holds no state besides the packer below; every method is static and returns bytes ready to write
 * without sending anything itself.
 */
public class WristbandDataPackerUtils {

    /**
     * Every packSinglePackData call in this class goes through this one instance, so every
     * single-frame command shares its framing logic.
     */
    private static WristbandDataPackCode dataPacker = new WristbandDataPackCode();

    /**
     * packSinglePackData is used in three forms here: command only, command plus payload, or
     * command plus operation type plus payload. The two payload bytes are sent exactly as written.
     */
    public static byte[] getFindDevice() { return dataPacker.packSinglePackData(FIND_DEVICE, new byte[]{0x55, (byte) 0xAA}); }
    public static byte[] getBattery() {
        return dataPacker.packSinglePackData(DEVICE_BATTERY);
    }
    public static byte[] setDeviceType() { return dataPacker.packSinglePackData(DEVICE_TYPE, new byte[]{2}); }
    public static byte[] getDeviceInfo() {
        return dataPacker.packSinglePackData(DEVICE_BASE_INFO);
    }
    public static byte[] authBindDevice() {
        return dataPacker.packSinglePackData(AUTH_BIND);
    }
    /**
     * Reads are the operation-type form with an empty payload, while setDeviceDateTime below
     * writes through the two-argument form with no WRITE flag.
     */
    public static byte[] getDeviceDateTime() {
        return dataPacker.packSinglePackData(DATE_TIME, READ, new byte[]{});
    }
    public static byte[] setDeviceDateTime(WristbandDateTime dateTime) {
        // The worker singleton converts the date-time object to payload bytes; this method only
        // wraps them in a DATE_TIME frame.
        return dataPacker.packSinglePackData(DATE_TIME, WristbandDateTimeWorker.getInstance().packWriteData(dateTime));
    }
    public static byte[] getDeviceLongSit() {
        return dataPacker.packSinglePackData(LONG_SIT_GET);
    }
    public static byte[] setDeviceLongSit(WristbandLongSit wristbandLongSit) {
        return dataPacker.packSinglePackData(LONG_SIT_SET, WristbandLongSitWorker.getInstance().packWriteData(wristbandLongSit));
    }
    /**
     * The day value is cast to byte, so only its low 8 bits reach the device; for example, 300
     * would be sent as 44.
     */
    public static byte[] getDeviceDrinkWater(WristbandDayOrNo todayOrNo) {
        return dataPacker.packSinglePackData(DRINK_WATER_GET, new byte[]{(byte) todayOrNo.getDayBeforeOrNumber()});
    }
    public static byte[] setDeviceDrinkWater(WristbandDrinkWater wristbandDrinkWater) {
        return dataPacker.packSinglePackData(DRINK_WATER_SET, WristbandDrinkWaterWorker.getInstance().packWriteData(wristbandDrinkWater));
    }
    public static byte[] getSleepTotal(WristbandDayOrNo todayOrNo) {
        return dataPacker.packSinglePackData(TOTAL_SLEEP, new byte[]{(byte) todayOrNo.getDayBeforeOrNumber()});
    }
    public static byte[] getSleepDetail(WristbandDayOrNo todayOrNo) {
        return dataPacker.packSinglePackData(DETAILS_SLEEP_DATA, new byte[]{(byte) todayOrNo.getDayBeforeOrNumber()});
    }
    /**
     * Maps the health type to a one-byte measurement code: HR 1, BP 2, BO 3, TEMP 4. Any other
     * enum constant leaves the code at 0, and a null argument throws from the switch.
     */
    public static byte[] startMeasure(WristbandHealthEnum healthEnum) {
        int type = 0;
        switch (healthEnum){
            case HR: type = 1; break;
            case BP: type = 2; break;
            case BO: type = 3; break;
            case TEMP: type = 4; break;
        }
        return dataPacker.packSinglePackData(START_MEASURE, new byte[]{(byte) type});
    }

    /**
     * Uses the same code table as startMeasure, so the stop request names the same measurement
     * that was started.
     */
    public static byte[] stopMeasure(WristbandHealthEnum healthEnum) {
        int type = 0;
        switch (healthEnum){
            case HR: type = 1; break;
            case BP: type = 2; break;
            case BO: type = 3; break;
            case TEMP: type = 4; break;
        }
        return dataPacker.packSinglePackData(STOP_MEASURE, new byte[]{(byte) type});
    }
    //同步消息列表中消息内容
    public static List<byte[]> syncNotifyMsgContent(WristbandMessage wristbandMessage) {
        // Returns a list of frames instead of one array, and all packing is done by
        // WristbandNotifyMsgPacker without this class's dataPacker.
        return WristbandNotifyMsgPacker.getInstance().packMsgContent(wristbandMessage);
    }
    public static byte[] setDeviceLang(WristbandLang wristbandLang) {
        return dataPacker.packSinglePackData(DEVICE_LANG, WristbandLangPacker.getInstance().packWriteData(wristbandLang));
    }
    public static byte[] getBrightScreen() {
        return dataPacker.packSinglePackData(BRIGHT_SCREEN, READ, new byte[]{});
    }
    public static byte[] setBrightScreen(WristbandBrightScreen wristbandBrightScreen) {
        // Unlike the date-time and long-sit setters, this one passes WRITE explicitly, so the
        // device sees the same command as the READ request, told apart by operation type.
        return dataPacker.packSinglePackData(BRIGHT_SCREEN, WRITE, WristbandBrightScreenWorker.getInstance().packWriteData(wristbandBrightScreen));
    }
    public static byte[] getNotRemind() {
        return dataPacker.packSinglePackData(NOT_REMIND, READ, new byte[]{});
    }
    public static byte[] setNotRemind(WristbandNotRemind wristbandNotRemind) {
        return dataPacker.packSinglePackData(NOT_REMIND, WRITE, WristbandNotRemindWorker.getInstance().packWriteData(wristbandNotRemind));
    }
    public static byte[] reBoot() {
        return dataPacker.packSinglePackData(RE_BOOT);
    }
    /**
     * The reset command carries a fixed two-byte payload, passed through unchanged.
     */
    public static byte[] restoreFactory() {
        return dataPacker.packSinglePackData(RESTORE_FACTORY, new byte[]{0x66, 0x66});
    }
    public static byte[] getTarget() {
        return dataPacker.packSinglePackData(TARGET, READ, new byte[]{});
    }
    public static byte[] setTarget(WristbandTarget target) {
        return dataPacker.packSinglePackData(TARGET, WRITE, WristbandTargetWorker.getInstance().packWriteData(target));
    }
    public static byte[] getClock(WristbandDayOrNo todayOrNo) {
        return dataPacker.packSinglePackData(CLOCK_GET, new byte[]{(byte) todayOrNo.getDayBeforeOrNumber()});
    }
    public static byte[] setClock(WristbandClock clock) {
        return dataPacker.packSinglePackData(CLOCK_SET, WristbandClockWorker.getInstance().packWriteData(clock));
    }
    public static byte[] getFunction() {
        return dataPacker.packSinglePackData(DEVICE_FUNCTION);
    }
    public static byte[] ctrCamera(WristbandCamera wristbandCamera) {
        return dataPacker.packSinglePackData(DEVICE_CAMREA, WristbandCameraPacker.getInstance().packWriteData(wristbandCamera));
    }
    public static byte[] getTimeUnitUser() {
        return dataPacker.packSinglePackData(TIME_UNIT_USER, READ, new byte[]{});
    }
    public static byte[] setTimeUnitUser(WristbandTimeUnitUser wristbandTimeUnitUser) {
        return dataPacker.packSinglePackData(TIME_UNIT_USER, WRITE, WristbandTimeUnitUserWorker.getInstance().packWriteData(wristbandTimeUnitUser));
    }
    public static byte[] getTimingHrSwitch() {
        return dataPacker.packSinglePackData(TIMING_HR_SWITCH, READ, new byte[]{});
    }
    public static byte[] setTimingHrSwitch(WristbandTimingHrSwitch wristbandTimingHrSwitch) {
        return dataPacker.packSinglePackData(TIMING_HR_SWITCH, WRITE, WristbandTimingHrSwitchWorker.getInstance().packWriteData(wristbandTimingHrSwitch));
    }
    public static byte[] getWeatherSwitch() {
        return dataPacker.packSinglePackData(WEATHER_SWITCH, READ, new byte[]{});
    }
    public static byte[] setWeatherSwitch(WristbandWeatherSwitch wristbandWeatherSwitch) {
        return dataPacker.packSinglePackData(WEATHER_SWITCH, WRITE, WristbandWeatherSwitchWorker.getInstance().packWriteData(wristbandWeatherSwitch));
    }
    public static byte[] setWeather(WristbandWeatherData wristbandWeatherData) {
        return dataPacker.packSinglePackData(WEATHER_DATA, WristbandWeatherDataPacker.getInstance().packWriteData(wristbandWeatherData));
    }
    public static byte[] getAdvName() {
        return dataPacker.packSinglePackData(DEVICE_ADV_NAME, READ, new byte[]{});
    }
    public static byte[] setAdvName(WristbandAdvName wristbandAdvName) {
        return dataPacker.packSinglePackData(DEVICE_ADV_NAME, WRITE, WristbandAdvNameWorker.getInstance().packWriteData(wristbandAdvName));
    }
    public static byte[] getMusicSwitch() {
        return dataPacker.packSinglePackData(MUSIC_SWITCH, READ, new byte[]{});
    }
    public static byte[] setMusicSwitch(WristbandMusicSwitch wristbandMusicSwitch) {
        return dataPacker.packSinglePackData(MUSIC_SWITCH, WRITE, WristbandMusicSwitchWorker.getInstance().packWriteData(wristbandMusicSwitch));
    }
    public static byte[] getRealName() {
        return dataPacker.packSinglePackData(DEVICE_REAL_NAME);
    }
    public static byte[] getTotalSportData(WristbandDayOrNo todayOrNo) {
        return dataPacker.packSinglePackData(TOTAL_SPORT, new byte[]{(byte) todayOrNo.getDayBeforeOrNumber()});
    }
    public static byte[] getPartSportData(WristbandDayOrNo todayOrNo) {
        // Payload is four single bytes: day offset, the constant 0x0F, start index and end index.
        // For example, day 1 with indexes 0 to 95 becomes {1, 0x0F, 0, 95}.
        return dataPacker.packSinglePackData(PART_SPORT, new byte[]{(byte) todayOrNo.getDayBeforeOrNumber(), 0x0F, (byte) todayOrNo.getStartIndex(), (byte) todayOrNo.getEndIndex()});
    }
    public static byte[] getTimingHR(WristbandDayOrNo todayOrNo) {
        // Formatting the current time and parsing it back drops the time of day, giving local
        // midnight in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date today = sdf.parse(sdf.format(new Date()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(today);
            // Steps back the requested number of days from that midnight; an offset of 0 keeps
            // today.
            calendar.add(Calendar.DATE, -todayOrNo.getDayBeforeOrNumber());
            // Converts milliseconds to whole Unix seconds, the unit the four payload bytes carry.
            long time = calendar.getTime().getTime() / 1000;
            CYLog.log("时间戳 = " + time);
            byte[] data = new byte[4];
            // Splits the seconds into little-endian bytes, lowest first; for example, 0x65A1B2C3
            // becomes C3, B2, A1, 65.
            data[0] = (byte) ((0x000000FF & time) >> 0);
            data[1] = (byte) ((0x0000FF00 & time) >> (8));
            data[2] = (byte) ((0x00FF0000 & time) >> (16));
            // The int literal 0xFF000000 sign-extends to a long mask that also keeps bits above
            // 31, but the byte cast discards them, so data[3] is still bits 24 to 31.
            data[3] = (byte) ((0xFF000000 & time) >> (24));
            return dataPacker.packSinglePackData(TIMING_HR, data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, in which case the caller gets four zero bytes rather
        // than a framed command.
        return new byte[4];
    }
    public static byte[] getTimingData(WristbandTimingReq req) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date today = sdf.parse(sdf.format(new Date()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(today);
            // Same midnight-and-offset calculation as getTimingHR, but the offset comes from the
            // request's day-before index.
            calendar.add(Calendar.DATE, -req.getDayBeforeIndex());
            long time = calendar.getTime().getTime() / 1000;
            CYLog.log("时间戳 = " + time);
            // Byte 0 is the data type and bytes 1 to 4 are the little-endian timestamp.
            byte[] data = new byte[5];
            // These codes differ from the start/stop table: BP 2, BO 1, TEMP 3, and HR keeps the
            // array's default 0.
            switch (req.getWristbandHealthEnum()){
                case BP: data[0] = 2; break;
                case BO: data[0] = 1; break;
                case TEMP: data[0] = 3; break;
                case HR: break;
            }
            data[1] = (byte) ((0x000000FF & time) >> 0);
            data[2] = (byte) ((0x0000FF00 & time) >> (8));
            data[3] = (byte) ((0x00FF0000 & time) >> (16));
            data[4] = (byte) ((0xFF000000 & time) >> (24));
            return dataPacker.packSinglePackData(TIMING_DATA, data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On parse failure this also returns four zero bytes, although a successful payload here
        // is five bytes before framing.
        return new byte[4];
    }


    public static byte[] getScreenLive() {
        return dataPacker.packSinglePackData(SCREEN_LIVE, READ, new byte[]{});
    }

    /**
     * The payload comes from WristbandScreenOffWorker, and SCREEN_LIVE with WRITE marks the frame
     * as a write.
     */
    public static byte[] setScreenLive(WristbandScreenLive wristbandScreenLive) {
        return dataPacker.packSinglePackData(SCREEN_LIVE, WRITE, WristbandScreenOffWorker.getInstance().packWriteData(wristbandScreenLive));
    }

    public static byte[] resetScreenLive() {
        // RESET shares the SCREEN_LIVE command with get and set and carries no payload; only the
        // operation type differs.
        return dataPacker.packSinglePackData(SCREEN_LIVE, RESET, new byte[]{});
    }

    /**
     * Start and stop sync are bare commands with no payload or operation type.
     */
    public static byte[] startSyncData() {
        return dataPacker.packSinglePackData(START_SYNC_DATA);
    }
    public static byte[] stopSyncData() {
        return dataPacker.packSinglePackData(STOP_SYNC_DATA);
    }
    public static byte[] getAllDials() {
        return dataPacker.packSinglePackData(GET_ALL_DIAL);
    }
    public static byte[] setCurrentDial(WristbandDayOrNo dial) {
        // The dial number string is converted to bytes by hexStr2Byte and the result is reversed
        // before it becomes the payload.
        byte[] dialNumber = BtDataUtil.reverse(BtDataUtil.hexStr2Byte(dial.getDialNumber()));
        return dataPacker.packSinglePackData(SET_CURRENT_DIAL, dialNumber);
    }
    public static byte[] deletePushDial(WristbandDayOrNo dial) {
        // Builds the dial identifier the same way as setCurrentDial, so both commands name a dial
        // with identical bytes.
        byte[] dialNumber = BtDataUtil.reverse(BtDataUtil.hexStr2Byte(dial.getDialNumber()));
        return dataPacker.packSinglePackData(DELETE_PUSH_DIAL, dialNumber);
    }
    //这条指令特殊封包
    public static byte[] setDialPushSize(WristbandDialPushPara dial) {
        // The bytes prepared by the parameter object are returned as they are, with no framing
        // from dataPacker.
        return dial.getInitData();
    }
    public static byte[] syncMeasureHistory(WristbandHealthEnum healthEnum) {
        return new byte[2];
    }
}
