/*
 * Collects segmented step packets for a day and combines them into per-15-minute entries with
 * daily sums. Byte 1 selects the case: 0xFF means no history, and 0xF0 announces how many packets
 * follow. Any other value starts a BCD date for a data packet. Data packets are buffered per
 * formatted date until the last index arrives, then totalStep decodes and totals them.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import sdk.cy.part_data.data.wristband.step.WristbandStepDetail;
import sdk.cy.part_data.data.wristband.step.WristbandStepPartData;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_extra.utils.BtCWUtil;

/**
 * Describe:
 * <p>
 * 分段计步解析类
 */
class WristbandStepDetailParser implements BaseWristbandParser<WristbandStepDetail> {

    private static WristbandStepDetailParser instance = new WristbandStepDetailParser();

    /**
     * 以日期为键 缓冲
     */
    private HashMap<String, List<byte[]>> bufferMap = new HashMap<>();

    /**
     * 总包数
     */
    private int totalPack = -1;


    private WristbandStepDetailParser() {
    }

    /**
     * 获取单例
     *
     * @return 实例
     */
    public static WristbandStepDetailParser getInstance() {
        return instance;
    }

    @Override
    public WristbandStepDetail parserReadData(byte[] packData) {
        CYLog.log("解析分段计步数据 = " + BtDataUtil.byte2HexStr(packData));
        //数据类型
        int type = BtCWUtil.byte2IntLR(packData[1]);

        //0XFF 无历史数据
        if (type == 0XFF) {
            //无历史数据，返回一个新的对象
            return new WristbandStepDetail();
        }

        //0XF0  最新数据，返回的数据为：F0指令 + 总数据包总数

        //读到最新数据
        if (type == 0XF0) {
            // A nonzero count falls through to the final return null, because the data packets
            // themselves arrive in later calls.
            totalPack = BtDataUtil.byte2IntLR(packData[2]);
            //无可用数据,返回新对象
            if (totalPack == 0) {
                return new WristbandStepDetail();
            }
        } else {
            //转成10进制
            byte[] bcdNums = {packData[1], packData[2], packData[3]};
            byte[] decodeBytes = BtDataUtil.bcdToNumber(bcdNums);

            int year = BtDataUtil.byte2IntLR(decodeBytes[0]) + 2000;
            int month = BtDataUtil.byte2IntLR(decodeBytes[1]);
            int day = BtDataUtil.byte2IntLR(decodeBytes[2]);
            //月、日不足两位时前面补0
            String date = String.format(Locale.US, "%d-%02d-%02d",
                    year, month, day);
            CYLog.log("分段计步的年月日 = " + date);

            //包编号，发送总包数
            int indexCount = BtDataUtil.byte2IntLR(packData[4]);
            int sumCount = BtDataUtil.byte2IntLR(packData[5]);
            BtDataUtil.byte2IntLR(packData[6]);

            List<byte[]> byteList;
            if (bufferMap.containsKey(date)) {
                //获取当前日期的缓存
                byteList = bufferMap.get(date);
            } else {
                byteList = new ArrayList<>();
            }
            byteList.add(packData);
            bufferMap.put(date, byteList);

            // The index is zero-based against the count: with sumCount 3, the packet with index 2
            // completes the day.
            if (indexCount + 1 == sumCount) {
                //分段计步数据接收完成
                CYLog.log("数据接完成，开始处理");
                WristbandStepDetail totalStep = totalStep(date);
                //从缓冲区清除
                bufferMap.remove(date);

                CYLog.log("分段计步数据:" + totalStep.toString());
                return totalStep;
            }
        }
        return null;
    }

    /**
     * 合并分段计步
     *
     * @param date 日期
     * @return 分段计步，无缓存数据时为null
     */
    private WristbandStepDetail totalStep(String date) {

        if (bufferMap.containsKey(date)) {
            List<byte[]> byteList = bufferMap.get(date);
            if (byteList == null || byteList.size() <= 0) {
                return null;
            }

            WristbandStepDetail wristbandStepDetail = new WristbandStepDetail();
            wristbandStepDetail.setDate(date);

            List<WristbandStepPartData> partDataList = new ArrayList<>();

            int sumStep = 0;
            int sumMile = 0;
            int sumCalories = 0;
            for (byte[] data : byteList) {
                //每段15分钟
                int index = BtDataUtil.byte2IntLR(data[6]);
                int minute = index * 15;

                int hour = minute / 60;

                minute = minute % 60;
                String timeStr = String.format(Locale.US, "%s %02d:%02d:00", date, hour, minute);

                // Sums include walking steps, distance and calories, but runStep goes only into
                // each entry and into no total.
                int runStep = BtDataUtil.byte2IntRL(data[7], data[8]);
                int mile = BtDataUtil.byte2IntRL(data[9], data[10]);
                int step = BtDataUtil.byte2IntRL(data[11], data[12]);
                int calories = BtDataUtil.byte2IntRL(data[13], data[14]);

                WristbandStepPartData partData = new WristbandStepPartData();
                partData.setDate(timeStr);
                partData.setRunStep(runStep);
                partData.setStep(step);
                partData.setDistance(mile);
                partData.setCalorie(calories);
                partDataList.add(partData);

                sumStep += step;
                sumMile += mile;
                sumCalories += calories;
            }
            wristbandStepDetail.setStepSum(sumStep);
            wristbandStepDetail.setDistanceSum(sumMile);
            wristbandStepDetail.setCalorieSum(sumCalories);
            wristbandStepDetail.setMinuteDetails(partDataList);
            return wristbandStepDetail;
        }

        return null;
    }

}
