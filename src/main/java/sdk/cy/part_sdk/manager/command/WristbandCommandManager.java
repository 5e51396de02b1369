/*
 * Static entry points that turn wristband requests into Bluetooth traffic: each public method asks
 * WristbandDataPackerUtils for the packet bytes of one command, or builds them itself, and hands
 * them to one of three private gates. The gates read the shared BtManager singleton and only pass
 * data to its connection service when the link is up and the interactive state is IDLE. Most
 * commands go over the connection service's default write path, while dial push, OTA push and
 * sport sync go to an explicitly named service and write characteristic. Each gate returns a
 * CommandSendResult as soon as the bytes are queued; none waits for the device's reply.
 */
package sdk.cy.part_sdk.manager.command;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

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
import sdk.cy.part_data.data.wristband.measure.WristbandMeasureType;
import sdk.cy.part_data.data.wristband.music.WristbandMusicSwitch;
import sdk.cy.part_data.data.wristband.name.WristbandAdvName;
import sdk.cy.part_data.data.wristband.notRemind.WristbandNotRemind;
import sdk.cy.part_data.data.wristband.ota.WristbandOtaPushPara;
import sdk.cy.part_data.data.wristband.screenLive.WristbandScreenLive;
import sdk.cy.part_data.data.wristband.target.WristbandTarget;
import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingReq;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherData;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherSwitch;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataPackerUtils;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_extra.utils.BtCWUtil;
import sdk.cy.part_sdk.enums.WristbandInteractiveStateEnum;
import sdk.cy.part_sdk.manager.core.BtManager;

/**
 * Holds no state of its own, so every call re-reads connection and interactive state from
 * BtManager at the moment it is made.
 */
public class WristbandCommandManager {

    /**
     * Varargs entry for any service and characteristic pair; calling it with no bytes gives an
     * empty array, not null, so the NOT_FOUND branch in the gate is not reached that way.
     */
    public static CommandSendResult sendOtherCommand(UUID serviceUuid, UUID characteristicUuidSend, byte... data) {
        return intelSend(serviceUuid, characteristicUuidSend, data);
    }

    /**
     * The one-line wrappers from here on share one shape: packet bytes come from
     * WristbandDataPackerUtils and the result comes from intelSend(byte[]), so a null packet from
     * the packer returns NOT_FOUND, but only after the connection and IDLE checks pass.
     */
    public static CommandSendResult findDevice() {
        return intelSend(WristbandDataPackerUtils.getFindDevice());
    }

    public static CommandSendResult getBattery() {
        return intelSend(WristbandDataPackerUtils.getBattery());
    }

    public static CommandSendResult setDeviceType() {
        return intelSend(WristbandDataPackerUtils.setDeviceType());
    }

    public static CommandSendResult getDeviceInfo() {
        return intelSend(WristbandDataPackerUtils.getDeviceInfo());
    }

    public static CommandSendResult authBindDevice() {
        return intelSend(WristbandDataPackerUtils.authBindDevice());
    }

    public static CommandSendResult getDeviceDateTime() {
        return intelSend(WristbandDataPackerUtils.getDeviceDateTime());
    }

    /**
     * Whatever encoding of the date and time the device receives is decided by the packer; this
     * method adds no conversion.
     */
    public static CommandSendResult setDeviceDateTime(WristbandDateTime dateTime) {
        return intelSend(WristbandDataPackerUtils.setDeviceDateTime(dateTime));
    }

    public static CommandSendResult getDeviceLongSit() {
        return intelSend(WristbandDataPackerUtils.getDeviceLongSit());
    }

    public static CommandSendResult setDeviceLongSit(WristbandLongSit longSit) {
        return intelSend(WristbandDataPackerUtils.setDeviceLongSit(longSit));
    }

    /**
     * Methods taking WristbandDayOrNo pass it through unchanged, so its meaning for each command
     * is set by the matching packer method.
     */
    public static CommandSendResult getDeviceDrinkWater(WristbandDayOrNo dayOrNo) {
        return intelSend(WristbandDataPackerUtils.getDeviceDrinkWater(dayOrNo));
    }

    public static CommandSendResult setDeviceDrinkWater(WristbandDrinkWater drinkWater) {
        return intelSend(WristbandDataPackerUtils.setDeviceDrinkWater(drinkWater));
    }

    public static CommandSendResult getDeviceSleepTotal(WristbandDayOrNo dayOrNo) {
        return intelSend(WristbandDataPackerUtils.getSleepTotal(dayOrNo));
    }

    public static CommandSendResult getDeviceSleepDetail(WristbandDayOrNo dayOrNo) {
        return intelSend(WristbandDataPackerUtils.getSleepDetail(dayOrNo));
    }

    /**
     * The measure type is unwrapped to its enum here, so a null argument throws
     * NullPointerException before any connection check is made.
     */
    public static CommandSendResult startMeasure(WristbandMeasureType wristbandMeasureType) {
        return intelSend(WristbandDataPackerUtils.startMeasure(wristbandMeasureType.getWristbandMeasureEnum()));
    }

    public static CommandSendResult stopMeasure(WristbandMeasureType wristbandMeasureType) {
        return intelSend(WristbandDataPackerUtils.stopMeasure(wristbandMeasureType.getWristbandMeasureEnum()));
    }

    public static CommandSendResult syncMeasureHistory(WristbandMeasureType wristbandMeasureType) {
        return intelSend(WristbandDataPackerUtils.syncMeasureHistory(wristbandMeasureType.getWristbandMeasureEnum()));
    }

    public static CommandSendResult setDeviceLang(WristbandLang wristbandLang) {
        return intelSend(WristbandDataPackerUtils.setDeviceLang(wristbandLang));
    }

    public static CommandSendResult getBrightScreen() {
        return intelSend(WristbandDataPackerUtils.getBrightScreen());
    }

    public static CommandSendResult setBrightScreen(WristbandBrightScreen brightScreen) {
        return intelSend(WristbandDataPackerUtils.setBrightScreen(brightScreen));
    }

    public static CommandSendResult getNotRemind() {
        return intelSend(WristbandDataPackerUtils.getNotRemind());
    }

    public static CommandSendResult setNotRemind(WristbandNotRemind wristbandNotRemind) {
        return intelSend(WristbandDataPackerUtils.setNotRemind(wristbandNotRemind));
    }

    public static CommandSendResult reBoot() {
        return intelSend(WristbandDataPackerUtils.reBoot());
    }

    /**
     * Goes through the same gate as every other command, with no extra confirmation step before
     * the bytes are queued.
     */
    public static CommandSendResult restoreFactory() {
        return intelSend(WristbandDataPackerUtils.restoreFactory());
    }

    public static CommandSendResult getTarget() {
        return intelSend(WristbandDataPackerUtils.getTarget());
    }

    public static CommandSendResult setTarget(WristbandTarget wristbandTarget) {
        return intelSend(WristbandDataPackerUtils.setTarget(wristbandTarget));
    }

    public static CommandSendResult getClock(WristbandDayOrNo wristbandDayOrNo) {
        return intelSend(WristbandDataPackerUtils.getClock(wristbandDayOrNo));
    }

    public static CommandSendResult setClock(WristbandClock wristbandClock) {
        return intelSend(WristbandDataPackerUtils.setClock(wristbandClock));
    }

    public static CommandSendResult getFunction() {
        return intelSend(WristbandDataPackerUtils.getFunction());
    }

    public static CommandSendResult ctrCamera(WristbandCamera wristbandCamera) {
        return intelSend(WristbandDataPackerUtils.ctrCamera(wristbandCamera));
    }

    public static CommandSendResult getTimeUnitUser() {
        return intelSend(WristbandDataPackerUtils.getTimeUnitUser());
    }

    public static CommandSendResult setTimeUnitUser(WristbandTimeUnitUser wristbandTimeUnitUser) {
        return intelSend(WristbandDataPackerUtils.setTimeUnitUser(wristbandTimeUnitUser));
    }

    public static CommandSendResult getTimingHrSwitch() {
        return intelSend(WristbandDataPackerUtils.getTimingHrSwitch());
    }

    public static CommandSendResult setTimingHrSwitch(WristbandTimingHrSwitch wristbandTimingHrSwitch) {
        return intelSend(WristbandDataPackerUtils.setTimingHrSwitch(wristbandTimingHrSwitch));
    }

    public static CommandSendResult getWeatherSwitch() {
        return intelSend(WristbandDataPackerUtils.getWeatherSwitch());
    }

    public static CommandSendResult setWeatherSwitch(WristbandWeatherSwitch wristbandWeatherSwitch) {
        return intelSend(WristbandDataPackerUtils.setWeatherSwitch(wristbandWeatherSwitch));
    }

    public static CommandSendResult setWeather(WristbandWeatherData wristbandWeatherData) {
        return intelSend(WristbandDataPackerUtils.setWeather(wristbandWeatherData));
    }

    public static CommandSendResult getAdvName() {
        return intelSend(WristbandDataPackerUtils.getAdvName());
    }

    public static CommandSendResult setAdvName(WristbandAdvName wristbandAdvName) {
        return intelSend(WristbandDataPackerUtils.setAdvName(wristbandAdvName));
    }

    public static CommandSendResult getMusicSwitch() {
        return intelSend(WristbandDataPackerUtils.getMusicSwitch());
    }

    public static CommandSendResult setMusicSwitch(WristbandMusicSwitch wristbandMusicSwitch) {
        return intelSend(WristbandDataPackerUtils.setMusicSwitch(wristbandMusicSwitch));
    }

    public static CommandSendResult getRealName() {
        return intelSend(WristbandDataPackerUtils.getRealName());
    }

    public static CommandSendResult getTotalSportData(WristbandDayOrNo wristbandDayOrNo) {
        return intelSend(WristbandDataPackerUtils.getTotalSportData(wristbandDayOrNo));
    }

    public static CommandSendResult getPartSportData(WristbandDayOrNo wristbandDayOrNo) {
        return intelSend(WristbandDataPackerUtils.getPartSportData(wristbandDayOrNo));
    }

    public static CommandSendResult getTimingHR(WristbandDayOrNo wristbandDayOrNo) {
        return intelSend(WristbandDataPackerUtils.getTimingHR(wristbandDayOrNo));
    }

    public static CommandSendResult getTimingData(WristbandTimingReq wristbandTimingReq) {
        return intelSend(WristbandDataPackerUtils.getTimingData(wristbandTimingReq));
    }

    public static CommandSendResult getScreenLive() {
        return intelSend(WristbandDataPackerUtils.getScreenLive());
    }

    public static CommandSendResult setScreenLive(WristbandScreenLive wristbandScreenLive) {
        return intelSend(WristbandDataPackerUtils.setScreenLive(wristbandScreenLive));
    }

    public static CommandSendResult resetScreenLive() {
        return intelSend(WristbandDataPackerUtils.resetScreenLive());
    }

    public static CommandSendResult startSyncData() {
        return intelSend(WristbandDataPackerUtils.startSyncData());
    }

    public static CommandSendResult stopSyncData() {
        return intelSend(WristbandDataPackerUtils.stopSyncData());
    }

    public static CommandSendResult getAllDials() {
        return intelSend(WristbandDataPackerUtils.getAllDials());
    }

    /**
     * Picking and deleting dials reuse WristbandDayOrNo as the selector, in the same way as the
     * day-based queries.
     */
    public static CommandSendResult setCurrentDial(WristbandDayOrNo wristbandDayOrNo) {
        return intelSend(WristbandDataPackerUtils.setCurrentDial(wristbandDayOrNo));
    }

    public static CommandSendResult deletePushDial(WristbandDayOrNo wristbandDayOrNo) {
        return intelSend(WristbandDataPackerUtils.deletePushDial(wristbandDayOrNo));
    }

    /**
     * Unlike the wrappers above, this sends the parameter's init bytes to the write characteristic
     * of a named service, through sendOtherCommand and then the UUID-aware gate.
     */
    public static CommandSendResult setDialPushSize(WristbandDialPushPara wristbandDialPushPara) {
        UUID serviceUUID = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
        UUID characteristicUUID_WRITE_ble = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
        UUID characteristicUUID_READ_ble = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");

        return sendOtherCommand(serviceUUID, characteristicUUID_WRITE_ble, wristbandDialPushPara.getInitData());
    }

    /**
     * Same service and write characteristic as the dial push, but the bytes come from the OTA
     * parameter object's getInitData.
     */
    public static CommandSendResult setOtaPushSize(WristbandOtaPushPara wristbandOtaPushPara) {
        UUID serviceUuid = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
        UUID characteristicUuidSend = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
        UUID characteristicUuidRead = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");

        return sendOtherCommand(serviceUuid, characteristicUuidSend, wristbandOtaPushPara.getInitData());
    }

    /**
     * Issues a read, not a write: intelRead asks the connection service to read one characteristic
     * of the given service, and the value it reads is not returned by this method.
     */
    public static CommandSendResult getFirmware() {
        return intelRead(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
                , UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb"));
    }

    /**
     * Builds a ten-byte request by hand that asks for sport data from the local midnight some days
     * back, then sends it to the named service's write characteristic.
     */
    public static CommandSendResult getDeviceSportData(WristbandDayOrNo wristbandDayOrNo) {
        UUID serviceUUID = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
        UUID characteristicUUID_WRITE_ble = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
        UUID characteristicUUID_READ_ble = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");

        // Packet: header (0-1), payload length (2-3), CRC16 (4-5), start-of-day timestamp in seconds (6-9)
        byte[] begin_by_time = new byte[10];
        // Header bytes are set first because the CRC further down covers the whole array, header
        // included.
        begin_by_time[0] = (byte) 0xbc;
        begin_by_time[1] = 'A';
        // Payload length counts only the bytes after the six-byte header: 10 - 6 = 4.
        int payloadLen = begin_by_time.length - 6;

        // Length is stored low byte first, so 4 gives byte 2 = 0x04 and byte 3 = 0x00.
        begin_by_time[2] = (byte) (payloadLen & 0xff);
        begin_by_time[3] = (byte) ((payloadLen & 0xff00) >> 8);

        // Formatting to a date-only string and parsing it back drops the time of day, leaving
        // midnight in the default time zone, which Calendar.getInstance below also uses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // Example: a call at 15:40 produces "yyyy-MM-dd" for today, which parses back to
            // 00:00:00 of the same day.
            Date now = simpleDateFormat.parse(simpleDateFormat.format(new Date()));

            Calendar c = Calendar.getInstance();
            c.setTime(now);
            // Steps back the given number of days from today's midnight, so 0 means today and 1
            // means yesterday's midnight; Calendar carries the change across month and year
            // boundaries.
            c.add(Calendar.DAY_OF_MONTH, -wristbandDayOrNo.getDayBeforeOrNumber());
            Date time = c.getTime();

            // Milliseconds divided by 1000 gives seconds since the epoch; only its low 32 bits are
            // written below.
            long timestamp = time.getTime() / 1000;
            CYLog.log("时间戳 = " + timestamp);
            // Writes the timestamp little-endian: a value of 0x12345678 becomes bytes 6 to 9 =
            // 0x78, 0x56, 0x34, 0x12.
            begin_by_time[6] = (byte) ((timestamp & 0x00000000000000ffL) >> 0);
            begin_by_time[7] = (byte) ((timestamp & 0x000000000000ff00L) >> 8);
            begin_by_time[8] = (byte) ((timestamp & 0x0000000000ff0000L) >> 16);
            begin_by_time[9] = (byte) ((timestamp & 0x00000000ff000000L) >> 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The CRC is taken over all ten bytes while bytes 4 and 5 are still zero, so moving this
        // after the writes below would change the value.
        int crc = BtDataUtil.calcCrc16ReturnInt(begin_by_time);
        begin_by_time[4] = (byte) (crc & 0xff);
        begin_by_time[5] = (byte) ((crc & 0xff00) >> 8);

        // Returns the gate's result unchanged; the sport data itself is not part of this return
        // value.
        return sendOtherCommand(serviceUUID, characteristicUUID_WRITE_ble, begin_by_time);
    }

    /**
     * Checks are ordered connection, then interactive state, then null data, so a null packet
     * while disconnected reports NOT_CONNECTED, and one while busy reports PLS_WAIT.
     */
    private static CommandSendResult intelSend(byte[] data) {
        BtManager btManager = BtManager.getInstance();

        CYLog.log("准备发送数据:" + BtCWUtil.byte2HexStr(data));
        // Nothing is queued or retried when the link is down; the caller has to send again later.
        if (!btManager.isBtConnected()) {
            CYLog.log("未连接");
            return CommandSendResult.NOT_CONNECTED;
        }

        WristbandInteractiveStateEnum wristbandInteractiveStateEnum = btManager.getWristbandInteractiveStateEnum();
        CYLog.log("当前交互状态:" + wristbandInteractiveStateEnum);
        // Any state other than IDLE blocks the send, so commands cannot overlap while an exchange
        // is still in progress.
        if (wristbandInteractiveStateEnum != WristbandInteractiveStateEnum.IDLE) {
            CYLog.log("正在交互，请等待");
            return CommandSendResult.PLS_WAIT;
        }

        // A null packet from the packer ends here as NOT_FOUND, without touching the connection
        // service.
        if (data == null) {
            return CommandSendResult.NOT_FOUND;
        }

        // SUCCESSFUL only means the bytes were passed to the connection service; this method
        // doesn't wait for a write confirmation or any reply.
        btManager.getBaseConnService().sendByByte(data);
        return CommandSendResult.SUCCESSFUL;
    }

    /**
     * Same checks in the same order as the default gate, but the bytes go to the caller's chosen
     * service and characteristic.
     */
    private static CommandSendResult intelSend(UUID serviceUuid, UUID characteristicUuidSend, byte[] data) {
        BtManager btManager = BtManager.getInstance();

        // Joining a byte array onto a string uses the array's default toString, so this log shows
        // an identity string rather than the bytes.
        CYLog.log("即将要发送的数据:" + data);
        if (!btManager.isBtConnected()) {
            CYLog.log("未连接");
            return CommandSendResult.NOT_CONNECTED;
        }

        WristbandInteractiveStateEnum wristbandInteractiveStateEnum = btManager.getWristbandInteractiveStateEnum();
        CYLog.log("当前交互状态:" + wristbandInteractiveStateEnum);
        if (wristbandInteractiveStateEnum != WristbandInteractiveStateEnum.IDLE) {
            CYLog.log("正在交互，请等待");
            return CommandSendResult.PLS_WAIT;
        }

        if (data == null) {
            return CommandSendResult.NOT_FOUND;
        }

        BtManager.getInstance().getBaseConnService().sendByByte(serviceUuid, characteristicUuidSend, data);
        return CommandSendResult.SUCCESSFUL;
    }

    /**
     * Read counterpart of the gates, with the same connection and IDLE checks but no data to
     * validate.
     */
    private static CommandSendResult intelRead(UUID serviceUuid, UUID characteristicUuid) {
        BtManager btManager = BtManager.getInstance();

        if (!btManager.isBtConnected()) {
            CYLog.log("未连接");
            return CommandSendResult.NOT_CONNECTED;
        }

        WristbandInteractiveStateEnum wristbandInteractiveStateEnum = btManager.getWristbandInteractiveStateEnum();
        CYLog.log("当前交互状态:" + wristbandInteractiveStateEnum);
        if (wristbandInteractiveStateEnum != WristbandInteractiveStateEnum.IDLE) {
            CYLog.log("正在交互，请等待");
            return CommandSendResult.PLS_WAIT;
        }

        // The read is only requested here; the characteristic value is not passed back through
        // this method, which returns SUCCESSFUL right after the request.
        BtManager.getInstance().getBaseConnService().readData(serviceUuid, characteristicUuid);
        return CommandSendResult.SUCCESSFUL;
    }
}
