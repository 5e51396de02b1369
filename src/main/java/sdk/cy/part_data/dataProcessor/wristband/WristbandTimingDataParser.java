/*
 * Reassembles multi-packet timed health records from the wristband into a WristbandTimingData that
 * holds one WristbandTimingPart per non-zero reading. parserReadData sorts each packet by its
 * first byte: 0x15 series go to calHR for heart rate, and 0x1b series go to calOther, where a type
 * byte picks the reading kind. Both series share one buffer and one expected count, filled in
 * arrival order. Packet 0 resets them and sets the count, and once the buffer holds that many
 * packets the header is dropped and the rest are walked as first, middle and last data packets.
 * Every reading slot, empty or not, advances the timestamp by five minutes from the start time in
 * the first data packet.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sdk.cy.part_data.data.wristband.timing.WristbandTimingData;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingPart;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;

/**
 * 手环定时数据解析
 */
class WristbandTimingDataParser implements BaseWristbandParser<WristbandTimingData>{
    /**
     * Number of packets in the current series, header included, as announced by packet 0; it keeps
     * the last series' value until the next packet 0 replaces it.
     */
    private int totalPack = 0;
    /**
     * Raw packets of the current series in arrival order; the header stays at index 0 until calHR
     * or calOther removes it, and the list is cleared when a series completes or a new packet 0
     * arrives.
     */
    private List<byte[]> byteList = new ArrayList<>();
    /**
     * Single shared instance, so the buffer and count above are shared by every caller of
     * getInstance and packets must be fed from one stream in order.
     */
    private static WristbandTimingDataParser instance = new WristbandTimingDataParser();
    private WristbandTimingDataParser(){}
    public static WristbandTimingDataParser getInstance(){
        return instance;
    }
    /**
     * Returns null for every packet except the one that brings the buffer up to the announced
     * count, and for any packet whose first byte is neither 0x15 nor 0x1b. Completion is judged by
     * packet count alone, not by packet numbers, so a repeated packet counts toward the total and
     * a missing one delays or prevents completion.
     */
    @Override
    public WristbandTimingData parserReadData(byte[] value) {
        if (BtDataUtil.byte2IntLR(value[0]) == 0x15){
            // In a 0x15 series the packet number sits at byte 1 and the total at byte 2; the 0x1b
            // layout below is shifted one byte further.
            int packNo = BtDataUtil.byte2IntLR(value[1]);
            if (packNo == 0){
                totalPack = BtDataUtil.byte2IntLR(value[2]);
                CYLog.log("总包数:"+totalPack);
                // Starting a new series discards any packets left over from an incomplete one.
                byteList.clear();
            }
            byteList.add(value);
            // Example: if packet 0 announced 5, the fifth stored packet triggers calHR.
            if (byteList.size()==totalPack){
                return calHR();
            }
            return null;
        }
        else if (BtDataUtil.byte2IntLR(value[0]) == 0x1b){
            // Byte 1 of a 0x1b packet holds the reading type that calOther reads, so the packet
            // number moves to byte 2 and the total to byte 3.
            int packNo = BtDataUtil.byte2IntLR(value[2]);
            if (packNo == 0){
                totalPack = BtDataUtil.byte2IntLR(value[3]);
                CYLog.log("总包数:"+totalPack);
                byteList.clear();
            }
            byteList.add(value);
            if (byteList.size()==totalPack){
                return calOther();
            }
            return null;
        }else {
            return null;
        }
    }
    /**
     * Decodes a complete 0x15 series into heart-rate parts. After the header is removed the list
     * holds totalPack-1 data packets. Index 0 gives the start time and 9 one-byte readings at
     * bytes 6 to 14, each index from 1 to totalPack-3 gives 13 readings at bytes 2 to 14, and
     * index totalPack-2 gives 6 readings at bytes 2 to 7. With totalPack 5 that is 9+13+13+6 = 41
     * slots.
     */
    private WristbandTimingData calHR(){
        if (byteList.size()==totalPack){
            WristbandTimingData wristbandTimingData = new WristbandTimingData();
            //删除第一包
            byteList.remove(0);
            List<WristbandTimingPart> wristbandTimingParts = new ArrayList<>();
            // With packet 0 removed every index shifts down by one, so index 0 is the first data
            // packet.
            byte[] firstPack = byteList.get(0);
            // Bytes 2 to 5 give the start time in seconds; multiplying by 1000 gives the epoch
            // milliseconds that SimpleDateFormat.format expects for a Number, and the day part
            // becomes the record's date.
            long time = BtDataUtil.byte2IntRL(firstPack[2],firstPack[3],firstPack[4],firstPack[5])*1000L;
            wristbandTimingData.setDate(new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(time));
            wristbandTimingData.setWristbandHealthEnum(WristbandHealthEnum.HR);
            // Counts reading slots across all packets, not minutes; each slot is five minutes
            // after the previous one, so slot 3 is time + 3*5*60*1000 = 900000 ms, 15 minutes
            // after the start.
            int minuteCount = 0;
            for (int j = 6; j < 15; j++) {
                byte[] hrData = new byte[1];
                hrData[0] = firstPack[j];
                int hrValue = BtDataUtil.byte2IntLR(hrData);
                // A zero reading is skipped, but the slot counter still advances below so that
                // later readings keep their times.
                if (hrValue > 0) {
                    long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                    WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                    // The part keeps both epoch seconds and a formatted local date-time string.
                    wristbandTimingPart.setTime(tempTime / 1000);
                    wristbandTimingPart.setDate(date);
                    wristbandTimingPart.setHrValue(hrValue);
                    wristbandTimingParts.add(wristbandTimingPart);
                }
                minuteCount++;
            }
            //遍历中间
            for (int i = 1; i < totalPack-2; i++) {
                byte[] bytes = byteList.get(i);
                CYLog.log("循环i = "+i);
                for (int j = 2; j < 15; j++) {
                    int hrValue = BtDataUtil.byte2IntLR(bytes[j]);
                    if (hrValue > 0) {
                        long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                        WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                        wristbandTimingPart.setTime(tempTime / 1000);
                        wristbandTimingPart.setDate(date);
                        wristbandTimingPart.setHrValue(hrValue);
                        wristbandTimingParts.add(wristbandTimingPart);
                    }
                    minuteCount++;
                }
            }
            // The last data packet sits at index totalPack-2 because the header was removed.
            byte[] lastData = byteList.get(this.totalPack - 2);
            for (int j = 2; j < 8; j++) {
                int hrValue = BtDataUtil.byte2IntLR(lastData[j]);
                if (hrValue > 0) {
                    long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                    WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                    wristbandTimingPart.setTime(tempTime / 1000);
                    wristbandTimingPart.setDate(date);
                    wristbandTimingPart.setHrValue(hrValue);
                    wristbandTimingParts.add(wristbandTimingPart);
                }
                minuteCount++;
            }
            wristbandTimingData.setWristbandTimingParts(wristbandTimingParts);
            byteList.clear();
            return wristbandTimingData;
        }else {
            return null;
        }
    }
    /**
     * Decodes a complete 0x1b series. The type byte, read from byte 1 of the first data packet,
     * picks the reading kind: 1 for BO as a two-byte value, 2 for BP as a high and a low byte, and
     * 3 for TEMP as a signed two-byte value in tenths. Each slot is two bytes: 6 slots at bytes 7
     * to 18 of the first data packet, 8 at bytes 3 to 18 of each middle packet, and 2 at bytes 3
     * to 6 of the last. With totalPack 5 that is 6+8+8+2 = 24 slots.
     */
    private WristbandTimingData calOther(){
        if (byteList.size()==totalPack){
            WristbandTimingData wristbandTimingData = new WristbandTimingData();
            //删除第一包
            byteList.remove(0);
            List<WristbandTimingPart> wristbandTimingParts = new ArrayList<>();
            byte[] firstPack = byteList.get(0);
            // A type other than 1, 2 or 3 leaves the health enum unset and adds no parts, yet the
            // slots are still walked and an empty list is returned.
            int type = BtDataUtil.byte2IntLR(firstPack[1]);
            if (type==1){
                wristbandTimingData.setWristbandHealthEnum(WristbandHealthEnum.BO);
            }else if (type==2){
                wristbandTimingData.setWristbandHealthEnum(WristbandHealthEnum.BP);
            }else if (type==3){
                wristbandTimingData.setWristbandHealthEnum(WristbandHealthEnum.TEMP);
            }
            // Start time in seconds comes from bytes 3 to 6, one byte later than in the heart-rate
            // layout because of the type byte.
            long time = BtDataUtil.byte2IntRL(firstPack[3],firstPack[4],firstPack[5],firstPack[6])*1000L;
            wristbandTimingData.setDate(new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(time));
            int minuteCount = 0;
            // j steps by two because each slot takes bytes j and j+1; the loop stops at 17 so that
            // j+1 is at most 18.
            for (int j = 7; j < 19; j=j+2) {
                if (type==1){
                    byte[] boData = new byte[2];
                    boData[0] = firstPack[j];
                    boData[1] = firstPack[j+1];
                    int boValue = BtDataUtil.byte2IntRL(boData);
                    if (boValue > 0) {
                        long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                        WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                        wristbandTimingPart.setTime(tempTime / 1000);
                        wristbandTimingPart.setDate(date);
                        wristbandTimingPart.setBoValue(boValue);
                        wristbandTimingParts.add(wristbandTimingPart);
                    }
                }else if (type==2){
                    byte[] bpHData = new byte[1];
                    bpHData[0] = firstPack[j];
                    int bpH = BtDataUtil.byte2IntRL(bpHData);
                    byte[] bpLData = new byte[1];
                    bpLData[0] = firstPack[j+1];
                    int bpL = BtDataUtil.byte2IntRL(bpLData);
                    // A BP slot is recorded only when both bytes are non-zero.
                    if (bpH > 0&&bpL>0) {
                        long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                        WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                        wristbandTimingPart.setTime(tempTime / 1000);
                        wristbandTimingPart.setDate(date);
                        wristbandTimingPart.setBpHValue(bpH);
                        wristbandTimingPart.setBpLValue(bpL);
                        wristbandTimingParts.add(wristbandTimingPart);
                    }
                }else if (type==3){
                    byte[] tempData = new byte[2];
                    tempData[0] = firstPack[j];
                    tempData[1] = firstPack[j+1];
                    int tempValue = BtDataUtil.byte2IntRL(tempData);
                    // Bit 15 marks a negative reading; 0xffff-v+1 turns it into its magnitude, so
                    // a combined value of 0xFFF6 becomes 10 and is stored as 1.0, without its
                    // sign.
                    if ((tempValue&0x8000) >0){
                        tempValue = 0xffff-tempValue+1;
                    }
                    if (tempValue > 0) {
                        long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                        WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                        wristbandTimingPart.setTime(tempTime / 1000);
                        wristbandTimingPart.setDate(date);
                        // Temperature arrives in tenths, so 365 is stored as 36.5.
                        wristbandTimingPart.setTempValue(tempValue/10F);
                        wristbandTimingParts.add(wristbandTimingPart);
                    }
                }
                // Advances for every slot, including slots of an unknown type, so times stay
                // aligned with slot positions.
                minuteCount++;
            }
            //遍历中间
            for (int i = 1; i < totalPack-2; i++) {
                byte[] bytes = byteList.get(i);
                // Middle packets carry 8 slots at bytes 3 to 18.
                for (int j = 3; j < 19; j=j+2) {
                    if (type==1){
                        byte[] boData = new byte[2];
                        boData[0] = bytes[j];
                        boData[1] = bytes[j+1];
                        int boValue = BtDataUtil.byte2IntRL(boData);
                        if (boValue > 0) {
                            long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                            WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                            wristbandTimingPart.setTime(tempTime / 1000);
                            wristbandTimingPart.setDate(date);
                            wristbandTimingPart.setBoValue(boValue);
                            wristbandTimingParts.add(wristbandTimingPart);
                        }
                    }else if (type==2){
                        byte[] bpHData = new byte[1];
                        bpHData[0] = bytes[j];
                        int bpH = BtDataUtil.byte2IntRL(bpHData);
                        byte[] bpLData = new byte[1];
                        bpLData[0] = bytes[j+1];
                        int bpL = BtDataUtil.byte2IntRL(bpLData);
                        if (bpH > 0&&bpL>0) {
                            long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                            WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                            wristbandTimingPart.setTime(tempTime / 1000);
                            wristbandTimingPart.setDate(date);
                            wristbandTimingPart.setBpHValue(bpH);
                            wristbandTimingPart.setBpLValue(bpL);
                            wristbandTimingParts.add(wristbandTimingPart);
                        }
                    }else if (type==3){
                        byte[] tempData = new byte[2];
                        tempData[0] = bytes[j];
                        tempData[1] = bytes[j+1];
                        int tempValue = BtDataUtil.byte2IntRL(tempData);
                        if ((tempValue&0x8000) >0){
                            tempValue = 0xffff-tempValue+1;
                        }
                        if (tempValue > 0) {
                            long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                            WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                            wristbandTimingPart.setTime(tempTime / 1000);
                            wristbandTimingPart.setDate(date);
                            wristbandTimingPart.setTempValue(tempValue/10F);
                            wristbandTimingParts.add(wristbandTimingPart);
                        }
                    }
                    minuteCount++;
                }

            }
            byte[] lastData = byteList.get(this.totalPack - 2);
            // The last packet has only two slots, at bytes 3-4 and 5-6.
            for (int j = 3; j < 7; j=j+2) {
                if (type==1){
                    byte[] boData = new byte[2];
                    boData[0] = lastData[j];
                    boData[1] = lastData[j+1];
                    int boValue = BtDataUtil.byte2IntRL(boData);
                    if (boValue > 0) {
                        long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                        WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                        wristbandTimingPart.setTime(tempTime / 1000);
                        wristbandTimingPart.setDate(date);
                        wristbandTimingPart.setBoValue(boValue);
                        wristbandTimingParts.add(wristbandTimingPart);
                    }
                }else if (type==2){
                    byte[] bpHData = new byte[1];
                    bpHData[0] = lastData[j];
                    int bpH = BtDataUtil.byte2IntRL(bpHData);
                    byte[] bpLData = new byte[1];
                    bpLData[0] = lastData[j+1];
                    int bpL = BtDataUtil.byte2IntRL(bpLData);
                    if (bpH > 0&&bpL>0) {
                        long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                        WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                        wristbandTimingPart.setTime(tempTime / 1000);
                        wristbandTimingPart.setDate(date);
                        wristbandTimingPart.setBpHValue(bpH);
                        wristbandTimingPart.setBpLValue(bpL);
                        wristbandTimingParts.add(wristbandTimingPart);
                    }
                }else if (type==3){
                    byte[] tempData = new byte[2];
                    tempData[0] = lastData[j];
                    tempData[1] = lastData[j+1];
                    int tempValue = BtDataUtil.byte2IntRL(tempData);
                    if ((tempValue&0x8000) >0){
                        tempValue = 0xffff-tempValue+1;
                    }
                    if (tempValue > 0) {
                        long tempTime = time + (minuteCount) * 5 * 60 * 1000;
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(tempTime);
                        WristbandTimingPart wristbandTimingPart = new WristbandTimingPart();
                        wristbandTimingPart.setTime(tempTime / 1000);
                        wristbandTimingPart.setDate(date);
                        wristbandTimingPart.setTempValue(tempValue/10F);
                        wristbandTimingParts.add(wristbandTimingPart);
                    }
                }
                minuteCount++;
            }
            wristbandTimingData.setWristbandTimingParts(wristbandTimingParts);
            byteList.clear();
            return wristbandTimingData;
        }else {
            return null;
        }
    }
}
