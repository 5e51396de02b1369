/*
 * Parses a framed sport-record payload, held as a hex string, into DeviceSportPart objects and
 * logs them. startParser decodes the hex, checks a 7-byte header, then passes the body to
 * parserPartDataAndCut(int, byte[]), which splits it into length-prefixed records. Each record
 * goes to parserPartDataAndCut(byte[]), which reads the sport code and splits the rest into
 * length-prefixed fields. setDeviceSportPartData then writes each field into that record's
 * DeviceSportPart according to the field's flag byte. At every level the first byte of a chunk is
 * that chunk's full length, counting itself, and the methods keep no state besides the hex field.
 */
package sdk.cy.part_data.data.wristband.deviceSport;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;

public class DeviceSportParserUtils {


    /**
     * Hard-coded input that startParser decodes; it is the only data source the parser reads, so
     * parsing other data means changing this value.
     */
    static String hex = "BC426D025728141F08060105B331620402D2040403F62B0604637F0000030DA706197D1000001F09060104B3316204026E0404031B30060466690000030DB10619B50F00001F0E060103B331620402D9030403443006049EB30000030D2B0619EF0D00001F12060102B33162040248050403FE3406042E9C0000030D5F06192D1500001F0C060100B33162040248050403FE3406042E9C0000030D5F06192D1500001F0C060100B33162040248050403FE3406042E9C0000030D5F06192D1500001F070601866130620402CE040403E22B0604E7860000030DC80619A91100001F080601856130620402D2040403F62B0604637F0000030DA706197D1000001F0906018461306204026E0404031B30060466690000030DB10619B50F00001F0E0601836130620402D9030403443006049EB30000030D2B0619EF0D00001F12060182613062040248050403FE3406042E9C0000030D5F06192D1500001F0C060180613062040248050403FE3406042E9C0000030D5F06192D1500001F0506017F613062040248050403FE3406042E9C0000030D5F06192D1500001F07060106102F620402CE040403E22B0604E7860000030DC80619A91100001F08060105102F620402D2040403F62B0604637F0000030DA706197D1000001F09060104102F6204026E0404031B30060466690000030DB10619B50F00001F0E060103102F620402D9030403443006049EB30000030D2B0619EF0D00001F12060102102F62040248050403FE3406042E9C0000030D5F06192D1500001F0C060100102F62040248050403FE3406042E9C0000030D5F06192D1500001F050601FF0F2F62040248050403FE3406042E9C0000030D"
            + "5F06192D150000".replace("", "");

    /**
     * 启动运动数据的解析
     */
    public static void startParser(){
        //先从hex字符串转换成byte
        byte[] values = BtDataUtil.hexStr2Byte(hex);
        // Logs the decoded bytes re-encoded as hex, showing exactly what hexStr2Byte produced.
        CYLog.log("hex数据 = " + BtDataUtil.byte2HexStr(values));
        // Header layout: bytes 0-1 give the type, bytes 2-3 the declared length and byte 6 a part
        // count, while bytes 4 and 5 are not read. Input shorter than 7 bytes throws
        // ArrayIndexOutOfBoundsException at values[6].
        int type = BtDataUtil.byte2IntLR(values[0], values[1]);
        int totalDataLen = BtDataUtil.byte2IntRL(values[2], values[3]);
        int partCount = BtDataUtil.byte2IntLR(values[6]);

        // The body starts at index 7, right after the header.
        byte[] totalData = new byte[values.length - 7];
        System.arraycopy(values, 7, totalData, 0, totalData.length);

        CYLog.log("type = " + type);
        CYLog.log("totalDataLen = " + totalDataLen);

        // Both checks must pass: the type must equal 48194, and the declared length must equal the
        // byte count minus 6, so a 300-byte input needs a declared length of 294.
        if(type == 48194 && totalDataLen == (values.length - 6)){
            //数据头部匹配，开始解析
            parserPartDataAndCut(partCount, totalData);
        }else{
            // On a mismatch nothing is parsed and this log line is the only effect.
            CYLog.log("数据头部不匹配！！！，数据不合法");
        }
    }

    /**
     * 解析分段数据、切割分段数据
     */
    private static void parserPartDataAndCut(int partCount, byte[] totalDataPart){
        //解析总数据体用到的辅助变量
        int startF = 0;
        // Each loop pass reads the byte at startF as the record's full length, copies that many
        // bytes and advances startF by the same amount. A record at offset 0 whose length byte is
        // 20 covers bytes 0-19, and the next record starts at 20.
        int totalLen_Loop = 0;
        byte[] partDataPart = null;//承载每一个分段数的数据段数组

        // Holds one DeviceSportPart per record, in input order.
        List<DeviceSportPart> deviceSportPartDataList = new CopyOnWriteArrayList<>();


        //while循环分割数据、每一个分段的数据体再单独重新设计对象进行存储
        while (startF < totalDataPart.length){
            //计算每一个分段的数据总长度
            totalLen_Loop = BtDataUtil.byte2IntLR(totalDataPart[startF]);

            // The length byte counts itself, so the copied record still begins with it, and the
            // overload below skips it.
            partDataPart = new byte[totalLen_Loop];

            // If a length byte claims more bytes than remain, this arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(totalDataPart, startF, partDataPart, 0, partDataPart.length);

            CYLog.log("分段数据的总数据体 = " + BtDataUtil.byte2HexStr(partDataPart));

            //分割下一个分段数据
            startF += totalLen_Loop;

            //添加到集合
            deviceSportPartDataList.add(parserPartDataAndCut(partDataPart));

        }

        // The method returns void, so the parsed list leaves it only through this log output.
        CYLog.log("解析后的数据 = " + deviceSportPartDataList);
    }

    /**
     * 解析每一个分段数据、切割最小分段数据
     */
    private static DeviceSportPart parserPartDataAndCut(byte[] partDataBody){
        // One DeviceSportPart collects every field of this record, and setDeviceSportPartData
        // fills it in place.
        DeviceSportPart partData = new DeviceSportPart();

        int totalLen = BtDataUtil.byte2IntLR(partDataBody[0]);//分段数据的总长度

        // Byte 1 is the sport code; mapping returns null for codes outside 1 to 18, and that null
        // is stored as is.
        int sportType = BtDataUtil.byte2IntLR(partDataBody[1]);//当前的运动类型

        partData.setDeviceSportType(DeviceSportType.mapping(sportType));

        // Fields begin at byte 2, after the length byte and the sport-code byte.
        byte[] totalDataPart = new byte[partDataBody.length - 2];//去除总长、标识符一个字节的数据段

        System.arraycopy(partDataBody, 2, totalDataPart, 0, totalDataPart.length);

        //解析总数据体用到的辅助变量
        int startF = 0;
        int totalLen_Loop = 0;
        byte[] partDataPart = null;//承载每一个分段数的数据段数组

        // Fields use the same self-counting length prefix as records: a field whose length byte is
        // 6 takes 6 bytes, and the next field starts 6 bytes later.
        while (startF < totalDataPart.length){
            //计算每一个分段的数据总长度
            totalLen_Loop = BtDataUtil.byte2IntLR(totalDataPart[startF]);

            partDataPart = new byte[totalLen_Loop];

            System.arraycopy(totalDataPart, startF, partDataPart, 0, partDataPart.length);

            CYLog.log("最小分段数据的总数据体 = " + BtDataUtil.byte2HexStr(partDataPart));

            //根据partDataPart，给partData填充信息
            setDeviceSportPartData(partData, partDataPart);

            //分割下一个分段数据
            startF += totalLen_Loop;

        }

        // When several fields share a flag, the last one wins because each setter overwrites;
        // fields never seen keep their defaults of 0 or null.
        return partData;
    }

    /**
     * Decodes one field laid out as length, flag, value and stores the value in partData,
     * returning the same object, whose return value the caller ignores.
     */
    private static DeviceSportPart setDeviceSportPartData(DeviceSportPart partData, byte[] partDataPart){
        // Read directly as a signed Java byte, so length bytes of 0x80 and above come out
        // negative. The value spans totalLen - 2 bytes, for example 4 for a length of 6.
        int totalLen = partDataPart[0];//分段数据的总长度

        int flag = partDataPart[1];//当前的数据类型

        byte[] body = new byte[totalLen - 2];//去除总长、标识符一个字节的数据段

        System.arraycopy(partDataPart, 2, body, 0, body.length);

        // BtDataUtil.byte2IntRL combines all value bytes into one int, whatever the field's width.
        int data = BtDataUtil.byte2IntRL(body);

        // Flags 1 to 18 each select one setter, and any other flag leaves partData unchanged.
        switch (flag){
            case 1:
                partData.setStartTime(data);
                // The value is treated as Unix seconds, and multiplying by 1000L makes a long
                // millisecond count. SimpleDateFormat formats it in the JVM default time zone, so
                // a value of 0 prints 1970-01-01 00:00:00 when that zone is UTC.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
                partData.setStartTimeStr(sdf.format(data * 1000L));
                break;
            case 2:
                partData.setSportTime(data);
                break;
            case 3:
                partData.setDistance(data);
                break;
            case 4:
                partData.setCalorie(data);
                break;
            case 5:
                partData.setAvgSpeed(data);
                break;
            case 6:
                partData.setMaxSpeed(data);
                break;
            case 7:
                partData.setAvgHr(data);
                break;
            case 8:
                partData.setMinHr(data);
                break;
            case 9:
                partData.setMaxHr(data);
                break;
            case 10:
                partData.setAvgAltitude(data);
                break;
            case 11:
                partData.setSumClimb(data);
                break;
            case 12:
                partData.setSumDownhill(data);
                break;
            case 13:
                partData.setAvgCadence(data);
                break;
            case 14:
                partData.setSportFrequency(data);
                break;
            case 15:
                partData.setRealTimLong(data);
                break;
            case 16:
                partData.setRealTimLat(data);
                break;
            case 17:
                partData.setRealTimHr(data);
                break;
            case 18:
                partData.setRealTimSpeed(data);
                break;

        }

        return partData;
    }

}
