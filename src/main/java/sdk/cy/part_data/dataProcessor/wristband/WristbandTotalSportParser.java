/*
 * Joins a two-packet daily activity summary into a WristbandTotalSport. The first packet gives the
 * date, distance, sleep time and run steps, and the second gives sport time, total steps and
 * calories. Packets are buffered in the singleton's shared list, which packet 0 resets and packet
 * 1 causes to be decoded.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sdk.cy.part_data.data.wristband.sport.WristbandTotalSport;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 总运动数据解析
 */
class WristbandTotalSportParser implements BaseWristbandParser<WristbandTotalSport>{
    private List<byte[]> byteList = new ArrayList<>();
    private static WristbandTotalSportParser instance = new WristbandTotalSportParser();
    private WristbandTotalSportParser(){}
    public static WristbandTotalSportParser getInstance(){
        return instance;
    }
    /**
     * Packet 1 completes the pair. Packet 0 returns null, as in the other multi-packet parsers, so a
     * sync waits for packet 1.
     */
    @Override
    public WristbandTotalSport parserReadData(byte[] value) {
        int packNo = BtDataUtil.byte2IntLR(value[1]);
        if (packNo==0){
            byteList.clear();
        }
        byteList.add(value);
        if (packNo==1){
            return cal();
        }else {
            return null;
        }
    }
    private WristbandTotalSport cal(){
        WristbandTotalSport wristbandTotalSport = new WristbandTotalSport();
        // Unless exactly two packets are buffered, for instance when packet 0 was missed, an empty
        // object is returned instead of null and the buffer is kept.
        if (byteList.size()==2){
            byte[] firstPack = byteList.get(0);
            // Each date byte's hex text is parsed as a decimal number, so its hex digits are read
            // as decimal digits (0x12 gives 12); a byte with a hex letter makes Integer.valueOf
            // throw NumberFormatException.
            int year = Integer.valueOf(BtDataUtil.byte2HexStr(new byte[] {firstPack[3]}));
            int month = Integer.valueOf(BtDataUtil.byte2HexStr(new byte[] {firstPack[4]}));
            int day = Integer.valueOf(BtDataUtil.byte2HexStr(new byte[] {firstPack[5]}));
            // Year 24, month 3 and day 5 format as 2024-03-05.
            String date = String.format(Locale.US,"%d-%02d-%02d",year+2000,month,day);
            wristbandTotalSport.setDate(date);
            wristbandTotalSport.setDistance(BtDataUtil.byte2IntLR(firstPack[6],firstPack[7],firstPack[8]));
            wristbandTotalSport.setSleepTime(BtDataUtil.byte2IntLR(firstPack[9],firstPack[10]));
            wristbandTotalSport.setRunStep(BtDataUtil.byte2IntLR(firstPack[11],firstPack[12],firstPack[13]));
            byte[] secondPack = byteList.get(1);
            wristbandTotalSport.setSportTime(BtDataUtil.byte2IntLR(secondPack[6],secondPack[7]));
            wristbandTotalSport.setTotalStep(BtDataUtil.byte2IntLR(secondPack[8],secondPack[9],secondPack[10]));
            wristbandTotalSport.setCalorie(BtDataUtil.byte2IntLR(secondPack[11],secondPack[12],secondPack[13]));
            byteList.clear();
        }else {
            return wristbandTotalSport;
        }
        return wristbandTotalSport;
    }
}
