/*
 * Turns a packet received from the wristband into a WristbandData result, choosing the parser by
 * the packet's first byte. onHandReceiveData looks that byte up in WristbandCommandContainer and
 * then takes one of two paths. Packets on the characteristic given by the fixed UUID literal go to
 * the sport-data and dial helpers of WristbandDataParserUtils. All other packets go through a
 * switch that either calls one parser per WristbandCommandEnum or builds a WristbandSetResult. Any
 * result is tagged with the looked-up enum, and null means there is nothing to report.
 */
package sdk.cy.part_sdk.manager.core;

import java.util.UUID;

import sdk.cy.part_data.ble.wristband.WristbandCommandContainer;
import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.WristbandSetResult;
import sdk.cy.part_data.data.wristband.controlCommand.WristbandControl;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataParserUtils;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_data.enums.wristband.WristbandControlEnum;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_extra.utils.BtCWUtil;

/**
 * 处理接收到的数据
 */

class WristbandDataHandImpl extends BaseDataHandService<WristbandData> {

    /**
     * Ignores serviceUuid and only swaps the argument order, so the characteristic alone decides
     * which path below is taken.
     */
    @Override
    public WristbandData onHandReceiveData(UUID serviceUuid, UUID charUuid, byte[] value) {
        return onHandReceiveData(value, charUuid);
    }


    /**
     * 收到了设备端的数据
     */

    public WristbandData onHandReceiveData(byte[] value, UUID uuidChar) {
        CYLog.log("开始解析手环数据");
        // The first byte is the command key on both paths. value must hold at least one byte, and
        // two when it arrives on the special characteristic, or the indexing throws.
        int commandKey = BtCWUtil.byte2IntLR(value[0]);
        // May be null for a key the container does not know. That only ends the method early on
        // the switch path below.
        WristbandCommandEnum wristbandCommandEnum =
                WristbandCommandContainer.getInstance().get(commandKey);
        WristbandData wristbandData = null;
        // Packets on this characteristic never reach the enum switch; they are keyed on the raw
        // command and on the second byte, mode.
        if (uuidChar.equals(UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7"))) {
            int mode = BtCWUtil.byte2IntLR(value[1]);
            if (commandKey == 188) {
                // Mode 0x42 hands the bytes to receiveDeviceSportData and returns null. A later
                // packet with mode 0x41 calls parserDeviceSportData without any bytes, so that
                // parse can only use what earlier packets left in the parser utils, and packet
                // order matters.
                if (mode == 0x42) {
                    WristbandDataParserUtils.receiveDeviceSportData(true, value);
                } else if (mode == 0x41) {
                    wristbandData = WristbandDataParserUtils.parserDeviceSportData();
                } else {
                    // Any other mode of command 188 (0xbc) goes to codeDialInit.
                    wristbandData = WristbandDataParserUtils.codeDialInit(value);
                }
            } else {
                // Other commands on this characteristic are also fed to receiveDeviceSportData,
                // with false, and produce no result.
                WristbandDataParserUtils.receiveDeviceSportData(false, value);
            }
        } else {
            CYLog.log("解析的指令枚举是:" + wristbandCommandEnum);
            if (wristbandCommandEnum == null) {
                return null;
            }

            // Enum values without a case here leave wristbandData null, so the caller gets null
            // just as for an unknown key.
            switch (wristbandCommandEnum) {
                // Here and for DEVICE_TYPE, DEVICE_LANG and WEATHER_DATA the payload is not
                // parsed; a WristbandSetResult built with 1 is returned instead.
                case AUTH_BIND:
                    wristbandData = new WristbandSetResult(1);
                    break;
                case DEVICE_TYPE:
                    wristbandData = new WristbandSetResult(1);
                    break;
                case DEVICE_BASE_INFO:
                    wristbandData = WristbandDataParserUtils.codeDeviceInfo(value);
                    break;
                case DEVICE_BATTERY:
                    wristbandData = WristbandDataParserUtils.codeDeviceBattery(value);
                    break;
                case DATE_TIME:
                    wristbandData = WristbandDataParserUtils.codeDeviceDateTime(value);
                    break;
                case DEVICE_LANG:
                    wristbandData = new WristbandSetResult(1);
                    break;
                case WEATHER_DATA:
                    wristbandData = new WristbandSetResult(1);
                    break;
                case LONG_SIT_GET:
                    wristbandData = WristbandDataParserUtils.codeDeviceLongSit(value);
                    break;
                case DRINK_WATER_GET:
                    wristbandData = WristbandDataParserUtils.codeDeviceDrinkWater(value);
                    break;
                case FIND_DEVICE:
                    // Unlike the other parsers, this one is also given the enum.
                    wristbandData = WristbandDataParserUtils
                            .codeFindDevice(wristbandCommandEnum, value);
                    break;
                case FIND_PHONE:
                    wristbandData = WristbandDataParserUtils.codeFindPhoneCtr(value);
                    break;
                case MUSIC_CONTROL:
                    wristbandData = WristbandDataParserUtils.codeMusicCtr(value);
                    break;
                case BRIGHT_SCREEN:
                    wristbandData = WristbandDataParserUtils.codeBrightScreen(value);
                    break;
                case NOT_REMIND:
                    wristbandData = WristbandDataParserUtils.codeNotRemind(value);
                    break;
                case TARGET://运动目标
                    wristbandData = WristbandDataParserUtils.codeTarget(value);
                    break;
                case CLOCK_GET:
                    wristbandData = WristbandDataParserUtils.codeClock(value);
                    break;
                case DEVICE_FUNCTION:
                    wristbandData = WristbandDataParserUtils.codeFunction(value);
                    break;
                case DEVICE_CAMREA:
                    wristbandData = WristbandDataParserUtils.codeCameraCtr(value);
                    break;
                case TIME_UNIT_USER:
                    wristbandData = WristbandDataParserUtils.codeTimeUnitUser(value);
                    break;
                case END_CALL:
                    // End-call reads no payload bytes and becomes a control event.
                    wristbandData = new WristbandControl(WristbandControlEnum.CtrEndCall);
                    break;
                case TIMING_HR_SWITCH:
                    wristbandData = WristbandDataParserUtils.codeTimingHrSwitch(value);
                    break;
                case DEVICE_ADV_NAME:
                    wristbandData = WristbandDataParserUtils.codeAdvName(value);
                    break;
                case MUSIC_SWITCH:
                    wristbandData = WristbandDataParserUtils.codeMusicSwitch(value);
                    break;
                case DEVICE_REAL_NAME:
                    wristbandData = WristbandDataParserUtils.codeRealName(value);
                    break;
                case TOTAL_SPORT:
                    wristbandData = WristbandDataParserUtils.codeTotalSport(value);
                    break;
                case PART_SPORT:
                    wristbandData = WristbandDataParserUtils.codeDeviceDetailStep(value);
                    break;
                case TOTAL_SLEEP:
                    wristbandData = WristbandDataParserUtils.codeDeviceTotalSleep(value);
                    break;
                case DETAILS_SLEEP_DATA:
                    wristbandData = WristbandDataParserUtils.codeDeviceDetailSleep(value);
                    break;
                // Both enum values share one parser.
                case TIMING_HR:
                case TIMING_DATA:
                    wristbandData = WristbandDataParserUtils.codeTimingData(value);
                    break;
                case WEATHER_SWITCH:
                    wristbandData = WristbandDataParserUtils.codeWeatherSwitch(value);
                    break;
                case SCREEN_LIVE:
                    wristbandData = WristbandDataParserUtils.codeScreenOff(value);
                    break;
                case GET_ALL_DIAL:
                    wristbandData = WristbandDataParserUtils.codeAllDial(value);
                    break;
                case START_MEASURE:
                    wristbandData = WristbandDataParserUtils.codeMeasureResult(value);
                    break;
            }
        }
        // On the special-characteristic path the enum can still be null here, and the result is
        // then tagged with null.
        if (wristbandData != null) {
            wristbandData.setWristbandCommandEnum(wristbandCommandEnum);
        }

        CYLog.log("------------------------------------------");
        CYLog.log("------------------------------------------");
        return wristbandData;

    }

}
