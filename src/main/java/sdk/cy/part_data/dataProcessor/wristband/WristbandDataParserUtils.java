/*
 * Turns raw reply packets from the wristband into model objects through a set of static entry
 * points, one per kind of packet. Most methods hand the whole packet to a singleton parser or
 * worker and return what it builds. A few decode a handful of bytes inline: battery, measurement
 * result, find-device status, music and camera keys, and dial-push init. Several methods first map
 * byte 1 to a read or write operation and only parse on a read. Segmented sport data is stateful:
 * `receiveDeviceSportData` must be fed every packet, starting with a first-packet flag, before
 * `parserDeviceSportData` is called.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.ble.wristband.WristbandDataOpsType;
import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.WristbandSetResult;
import sdk.cy.part_data.data.wristband.battery.WristbandBattery;
import sdk.cy.part_data.data.wristband.brightScreen.WristbandBrightScreen;
import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_data.data.wristband.controlCommand.WristbandControl;
import sdk.cy.part_data.data.wristband.device.WristbandInfo;
import sdk.cy.part_data.data.wristband.deviceSport.WristbandDeviceSportData;
import sdk.cy.part_data.data.wristband.dial.WristbandDialData;
import sdk.cy.part_data.data.wristband.dial.WristbandDialPushSizeResult;
import sdk.cy.part_data.data.wristband.function.WristbandFunction;
import sdk.cy.part_data.data.wristband.hr.WristbandTimingHrSwitch;
import sdk.cy.part_data.data.wristband.measure.WristbandMeasureHistory;
import sdk.cy.part_data.data.wristband.measure.WristbandMeasureResult;
import sdk.cy.part_data.data.wristband.music.WristbandMusicSwitch;
import sdk.cy.part_data.data.wristband.name.WristbandAdvName;
import sdk.cy.part_data.data.wristband.name.WristbandRealName;
import sdk.cy.part_data.data.wristband.notRemind.WristbandNotRemind;
import sdk.cy.part_data.data.wristband.screenLive.WristbandScreenLive;
import sdk.cy.part_data.data.wristband.sport.WristbandTotalSport;
import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingData;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherSwitch;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_data.enums.wristband.WristbandControlEnum;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;

public class WristbandDataParserUtils {

    //设备基本信息
    public static WristbandData codeDeviceInfo(byte[] data) {
        WristbandInfo info = WristbandDeviceInfoParser.getInstance().parserReadData(data);
        CYLog.log("设备基本信息:" + info.toString());
        return info;
    }

    //设备电量
    public static WristbandData codeDeviceBattery(byte[] rawData) {
        int battery = BtDataUtil.byte2IntLR(rawData[1]);
        return new WristbandBattery(battery);
    }

    //设备的时间
    public static WristbandData codeDeviceDateTime(byte[] rawData) {
        return new WristbandSetResult(1);
    }

    //设备久坐设置
    public static WristbandData codeDeviceLongSit(byte[] rawData) {
        return WristbandLongSitWorker.getInstance().parserReadData(rawData);
    }

    //设备喝水设置
    public static WristbandData codeDeviceDrinkWater(byte[] rawData) {
        return WristbandDrinkWaterWorker.getInstance().parserReadData(rawData);
    }

    //手环返回的测量结果数据 ，如心率、血压等指标
    public static WristbandMeasureResult codeMeasureResult(byte[] data) {
        WristbandMeasureResult result = new WristbandMeasureResult();
        int type = BtDataUtil.byte2IntLR(data[1]);
        boolean isRightData = BtDataUtil.byte2IntLR(data[2]) == 0;
        result.setRightData(isRightData);
        switch (type) {
            case 0x01:
                int hr = BtDataUtil.byte2IntLR(data[3]);
                result.setHr(hr);
                result.setMeasureType(WristbandHealthEnum.HR);
                break;
            case 0x02:
                // Blood pressure skips byte 3: the high value is in byte 4 and the low value in
                // byte 5.
                int bph = BtDataUtil.byte2IntLR(data[4]);
                result.setBpH(bph);
                int bpl = BtDataUtil.byte2IntLR(data[5]);
                result.setBpL(bpl);
                result.setMeasureType(WristbandHealthEnum.BP);
                break;
            case 0x03:
                int bo = BtDataUtil.byte2IntLR(data[3]);
                result.setBo(bo);
                result.setMeasureType(WristbandHealthEnum.BO);
                break;
            case 0x04:
                int rawTemp = BtDataUtil.byte2IntRL(data[3], data[4]);
                // When bit 15 is set, the raw value is a negative two's-complement number.
                // For example, 0xFFF6 becomes -(0xFFFF - 0xFFF6 + 1) = -10.
                if ((0x8000 & rawTemp) > 0) {
                    rawTemp = -(0xFFFF - rawTemp + 0x01);
                }
                // The raw value is in tenths of a degree. For example, a raw value of 365 gives
                // 36.5, and a raw value of -10 from the sign step gives -1.0.
                result.setTemp(rawTemp / 10f);
                result.setMeasureType(WristbandHealthEnum.TEMP);
                break;
            default:
                break;
        }
        return result;
    }

    //手环返回历史测量数据 ，如心率、血压等指标
    public static WristbandData codeMeasureHistory(byte[] rawData) {
        // A null from the history parser is passed straight through to the caller, so callers must
        // handle null.
        WristbandMeasureHistory data = WristbandMeasureHistoryParser.getInstance().parserReadData(rawData);
        if (data == null) {
            return null;
        } else {
            return data;
        }
    }

    //设备的总步数
    public static WristbandData codeDeviceTotalStep(byte[] rawData) {
        // The step and sleep methods below delegate the whole packet unchanged to their matching
        // singleton parser, and each one returns that parser's result as is.
        return WristbandStepTotalParser.getInstance().parserReadData(rawData);
    }

    //设备分时步数
    public static WristbandData codeDeviceDetailStep(byte[] rawData) {
        return WristbandStepDetailParser.getInstance().parserReadData(rawData);
    }

    //设备总睡眠
    public static WristbandData codeDeviceTotalSleep(byte[] rawData) {
        return WristbandSleepTotalParser.getInstance().parserReadData(rawData);
    }

    //设备分时睡眠
    public static WristbandData codeDeviceDetailSleep(byte[] rawData) {
        return WristbandSleepDetailParser.getInstance().parserReadData(rawData);
    }

    public static WristbandData codeFindDevice(WristbandCommandEnum commandEnum, byte[] rawData) {
        // The status reported back comes only from byte 3 of the packet.
        return new WristbandSetResult(BtDataUtil.byte2IntLR(rawData[3]));
    }

    public static WristbandControl codeMusicCtr(byte[] data) {
        // Byte 1 is masked to 0 to 255 so it can be compared with the key codes. Codes 1 to 5 map
        // to play/pause, previous, next, volume up and volume down. Any other code returns null,
        // so callers must check for null.
        int key = data[1] & 0XFF;
        switch (key) {
            case 0x01:
                return new WristbandControl(WristbandControlEnum.CtrMusicStartPause);
            case 0x02:
                return new WristbandControl(WristbandControlEnum.CtrMusicPrevious);
            case 0x03:
                return new WristbandControl(WristbandControlEnum.CtrMusicNext);
            case 0x04:
                return new WristbandControl(WristbandControlEnum.CtrVolumeAdd);
            case 0x05:
                return new WristbandControl(WristbandControlEnum.CtrVolumeCut);
            default:
                return null;
        }
    }

    public static WristbandControl codeCameraCtr(byte[] data) {
        // Camera key codes in byte 1: 1 opens the camera, 2 takes a photo, 3 closes it. Any other
        // value returns null.
        int key = data[1] & 0XFF;
        switch (key) {
            case 0x01:
                return new WristbandControl(WristbandControlEnum.CtrStartCamera);
            case 0x02:
                return new WristbandControl(WristbandControlEnum.CtrTakePhoto);
            case 0x03:
                return new WristbandControl(WristbandControlEnum.CtrEndCamera);
            default:
                return null;
        }
    }

    public static WristbandControl codeFindPhoneCtr(byte[] data) {
        // The packet content is not read, so any packet routed here produces a find-phone control.
        return new WristbandControl(WristbandControlEnum.CtrFindPhone);
    }

    public static WristbandBrightScreen codeBrightScreen(byte[] rawData) {
        return WristbandBrightScreenWorker.getInstance().parserReadData(rawData);
    }

    public static WristbandNotRemind codeNotRemind(byte[] rawData) {
        return WristbandNotRemindWorker.getInstance().parserReadData(rawData);
    }

    //运动目标
    public static WristbandData codeTarget(byte[] rawData) {
        // Byte 1 selects the operation. A read is parsed into target data, a write returns success
        // code 1, and any other value returns null.
        WristbandDataOpsType type = WristbandDataOpsType.mapping(BtDataUtil.byte2IntLR(rawData[1]));
        if (type == WristbandDataOpsType.READ) {
            return WristbandTargetWorker.getInstance().parserReadData(rawData);
        } else if (type == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(1);
        }
        return null;
    }

    //闹钟
    public static WristbandClock codeClock(byte[] rawData) {
        return WristbandClockWorker.getInstance().parserReadData(rawData);
    }

    //手环支持的功能
    public static WristbandFunction codeFunction(byte[] rawData) {
        return WristbandFunctionParser.getInstance().parserReadData(rawData);
    }

    //读取时间单位和用户信息
    public static WristbandTimeUnitUser codeTimeUnitUser(byte[] rawData) {
        return WristbandTimeUnitUserWorker.getInstance().parserReadData(rawData);
    }

    //分时心率开关
    public static WristbandTimingHrSwitch codeTimingHrSwitch(byte[] rawData) {
        // Only a read reply yields an object. Write replies and unmapped operation codes both
        // return null. The weather, advertising-name and music switch methods below follow the
        // same rule.
        WristbandDataOpsType type = WristbandDataOpsType.mapping(BtDataUtil.byte2IntLR(rawData[1]));
        if (type == WristbandDataOpsType.READ) {
            return WristbandTimingHrSwitchWorker.getInstance().parserReadData(rawData);
        } else if (type == WristbandDataOpsType.WRITE) {
            return null;
        }
        return null;
    }

    //天气开关
    public static WristbandWeatherSwitch codeWeatherSwitch(byte[] rawData) {
        WristbandDataOpsType type = WristbandDataOpsType.mapping(BtDataUtil.byte2IntLR(rawData[1]));
        if (type == WristbandDataOpsType.READ) {
            return WristbandWeatherSwitchWorker.getInstance().parserReadData(rawData);
        } else if (type == WristbandDataOpsType.WRITE) {
            return null;
        }
        return null;
    }

    //广播名称
    public static WristbandAdvName codeAdvName(byte[] rawData) {
        WristbandDataOpsType type = WristbandDataOpsType.mapping(BtDataUtil.byte2IntLR(rawData[1]));
        if (type == WristbandDataOpsType.READ) {
            return WristbandAdvNameWorker.getInstance().parserReadData(rawData);
        } else if (type == WristbandDataOpsType.WRITE) {
            return null;
        }
        return null;
    }

    //音乐开关
    public static WristbandMusicSwitch codeMusicSwitch(byte[] rawData) {
        WristbandDataOpsType type = WristbandDataOpsType.mapping(BtDataUtil.byte2IntLR(rawData[1]));
        if (type == WristbandDataOpsType.READ) {
            return WristbandMusicSwitchWorker.getInstance().parserReadData(rawData);
        } else if (type == WristbandDataOpsType.WRITE) {
            return null;
        }
        return null;
    }

    //真实姓名
    public static WristbandRealName codeRealName(byte[] rawData) {
        return WristbandRealNamePaser.getInstance().parserReadData(rawData);
    }

    //单次运动记录
    public static WristbandTotalSport codeTotalSport(byte[] rawData) {
        return WristbandTotalSportParser.getInstance().parserReadData(rawData);
    }

    //定时测量
    public static WristbandTimingData codeTimingData(byte[] rawData) {
        return WristbandTimingDataParser.getInstance().parserReadData(rawData);
    }

    //息屏时间
    public static WristbandScreenLive codeScreenOff(byte[] rawData) {
        return WristbandScreenOffWorker.getInstance().parserReadData(rawData);
    }

    //设置和获取表盘
    public static WristbandDialData codeAllDial(byte[] rawData) {
        return WristbandDialParser.getInstance().parserReadData(rawData);
    }

    //表盘信息推送初始化结果
    public static WristbandDialPushSizeResult codeDialInit(byte[] rawData) {
        // The operation type comes from byte 1 and the error code from byte 6. Both are passed as
        // raw signed bytes without masking, and bytes 2 to 5 are not read.
        WristbandDialPushSizeResult data = new WristbandDialPushSizeResult();
        data.setOpsType(rawData[1]);
        data.setErrorCode(rawData[6]);
        return data;
    }

    //接受运动分段详细信息
    public static void receiveDeviceSportData(boolean isFirstData, byte[] data) {
        // Appends one packet to the sport-data buffer. Passing true clears the buffer first, so a
        // new transfer must start with true.
        WristbandDeviceSportDataParser.getInstance().receiveDeviceSportData(isFirstData, data);
    }

    //解析运动分段数据
    public static WristbandDeviceSportData parserDeviceSportData() {
        // Parses every packet buffered since the last first-packet call. It returns null if the
        // header is wrong.
        return WristbandDeviceSportDataParser.getInstance().parserDeviceSportData();
    }

}
