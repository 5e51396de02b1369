/*
 * Reassembles and decodes segmented sport records sent by the wristband over several packets.
 * Packets are collected in a shared buffer by `receiveDeviceSportData`, then
 * `parserDeviceSportData` joins them, checks a 7-byte header and splits the rest in two levels.
 * The first level is sport segments of [length][sport type][items]. The second level is items of
 * [length][code][value], each filling one field of a `DeviceSportPart`. A length byte always
 * counts its own header, and splitting stops at the first length that is below 2 or runs past the
 * remaining bytes.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.cy.part_data.data.wristband.deviceSport.DeviceSportPart;
import sdk.cy.part_data.data.wristband.deviceSport.DeviceSportType;
import sdk.cy.part_data.data.wristband.deviceSport.WristbandDeviceSportData;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;

class WristbandDeviceSportDataParser {

    private static WristbandDeviceSportDataParser instance = new WristbandDeviceSportDataParser();

    private WristbandDeviceSportDataParser() {
    }

    public static WristbandDeviceSportDataParser getInstance() {
        return instance;
    }

    /**
     * Holds the packets of the current transfer in arrival order. It is cleared only when a first
     * packet arrives, not after parsing.
     */
    private List<byte[]> byteList = new ArrayList<>();

    //接受运动分段详细信息
    public void receiveDeviceSportData(boolean isFirstData, byte[] data) {
        if (isFirstData) {
            byteList.clear();
        }
        byteList.add(data);
    }

    /**
     * Splits the payload into sport segments. For example, 06 01 04 02 xx xx is one 6-byte segment
     * of sport type 1 holding one 4-byte item with code 2.
     */
    private static WristbandDeviceSportData parserPartDataAndCut(int dataCount, byte[] deviceSportPartData) {
        WristbandDeviceSportData data = new WristbandDeviceSportData();
        data.setDataCount(dataCount);
        List<DeviceSportPart> list = new CopyOnWriteArrayList<>();
        int dealHasLen = 0;
        while (dealHasLen < deviceSportPartData.length) {
            int len = BtDataUtil.byte2IntLR(deviceSportPartData[dealHasLen]);
            // A length below 2 cannot hold its own header, and a longer one would copy past the
            // end. Either case ends parsing, and segments already read are kept.
            if (len < 2 || len > deviceSportPartData.length - dealHasLen) {
                CYLog.log("分段数据长度不合法 len = " + len);
                break;
            }
            byte[] sportPartData = new byte[len];
            System.arraycopy(deviceSportPartData, dealHasLen, sportPartData, 0, sportPartData.length);
            CYLog.log("分段数据的总数据体 = " + BtDataUtil.byte2HexStr(sportPartData));
            dealHasLen += len;
            list.add(parserPartDataAndCut(sportPartData));
        }
        data.setDeviceSportPartList(list);
        CYLog.log("解析后的数据 = " + data.toString());
        return data;
    }

    /**
     * Byte 0 is the segment length and byte 1 the sport type. The remaining bytes are a run of
     * items, parsed with the same length rules as the segments.
     */
    private static DeviceSportPart parserPartDataAndCut(byte[] partData) {
        byte lenB = partData[0];
        byte sportType = partData[1];
        DeviceSportPart part = new DeviceSportPart();
        part.setSportType(sportType);
        part.setDeviceSportType(DeviceSportType.mapping(sportType));
        byte[] deviceSportPartData = new byte[partData.length - 2];
        System.arraycopy(partData, 2, deviceSportPartData, 0, deviceSportPartData.length);
        int dealHasLen = 0;
        while (dealHasLen < deviceSportPartData.length) {
            int len = BtDataUtil.byte2IntLR(deviceSportPartData[dealHasLen]);
            if (len < 2 || len > deviceSportPartData.length - dealHasLen) {
                CYLog.log("最小分段数据长度不合法 len = " + len);
                break;
            }
            byte[] itemData = new byte[len];
            System.arraycopy(deviceSportPartData, dealHasLen, itemData, 0, itemData.length);
            CYLog.log("最小分段数据的总数据体 = " + BtDataUtil.byte2HexStr(itemData));
            dealHasLen += len;
            setDeviceSportPartData(part, itemData);
        }
        return part;
    }

    /**
     * The value is built by `byte2IntRL` from every byte after the code, so its width follows the
     * item length. Codes outside 1 to 0x12 leave the part unchanged.
     */
    private static DeviceSportPart setDeviceSportPartData(DeviceSportPart part, byte[] partData) {
        byte lenB = partData[0];
        byte code = partData[1];
        byte[] valueData = new byte[partData.length - 2];
        System.arraycopy(partData, 2, valueData, 0, valueData.length);
        int value = BtDataUtil.byte2IntRL(valueData);
        switch (code) {
            case 0x01:
                long startTime = value;
                part.setStartTime(startTime);
                // The start time is treated as seconds and multiplied by 1000 for milliseconds
                // before formatting. It is formatted in the default time zone with US locale
                // digits.
                part.setStartTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(startTime * 1000));
                break;
            case 0x02:
                part.setSportTime(value);
                break;
            case 0x03:
                part.setDistance(value);
                break;
            case 0x04:
                part.setCalorie(value);
                break;
            case 0x05:
                part.setAvgSpeed(value);
                break;
            case 0x06:
                part.setMaxSpeed(value);
                break;
            case 0x07:
                part.setAvgHr(value);
                break;
            case 0x08:
                part.setMinHr(value);
                break;
            case 0x09:
                part.setMaxHr(value);
                break;
            case 0x0A:
                part.setAvgAltitude(value);
                break;
            case 0x0B:
                part.setSumClimb(value);
                break;
            case 0x0C:
                part.setSumDownhill(value);
                break;
            case 0x0D:
                part.setAvgCadence(value);
                break;
            case 0x0E:
                part.setSportFrequency(value);
                break;
            case 0x0F:
                part.setRealTimLong(value);
                break;
            case 0x10:
                part.setRealTimLat(value);
                break;
            case 0x11:
                part.setRealTimHr(value);
                break;
            case 0x12:
                part.setRealTimSpeed(value);
                break;
        }
        return part;
    }

    //解析运动分段数据
    public WristbandDeviceSportData parserDeviceSportData() {
        // Joins all buffered packets into one array by converting each to hex and back.
        StringBuilder stringBuilder = new StringBuilder();
        for (byte[] data : byteList) {
            stringBuilder.append(BtDataUtil.byte2HexStr(data));
        }

        byte[] allData = BtDataUtil.hexStr2Byte(stringBuilder.toString());
        CYLog.log("hex数据 = " + BtDataUtil.byte2HexStr(allData));
        // The header needs 7 bytes: type in bytes 0-1, length in bytes 2-3, and record count in
        // byte 6. Bytes 4 and 5 are not read.
        if (allData == null || allData.length < 7) {
            CYLog.log("数据头部不匹配！！！，数据不合法");
            return null;
        }
        int type = BtDataUtil.byte2IntLR(allData[0], allData[1]);
        int totalDataLen = BtDataUtil.byte2IntRL(allData[2], allData[3]);
        int sportDataCount = BtDataUtil.byte2IntLR(allData[6]);
        byte[] deviceSportPartData = new byte[allData.length - 7];
        System.arraycopy(allData, 7, deviceSportPartData, 0, deviceSportPartData.length);
        CYLog.log("type = " + type);
        CYLog.log("totalDataLen = " + totalDataLen);
        // The type must be 0xBC42, and the length must equal the total size minus 6. For example,
        // a 100-byte payload needs a length of 94. Anything else returns null.
        if (type == 0xbc42 && totalDataLen == allData.length - 6) {
            return parserPartDataAndCut(sportDataCount, deviceSportPartData);
        } else {
            CYLog.log("数据头部不匹配！！！，数据不合法");
            return null;
        }
    }

}
