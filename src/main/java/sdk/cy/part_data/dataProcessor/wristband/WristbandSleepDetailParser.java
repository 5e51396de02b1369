/*
 * Reassembles one sleep record from several device packets and turns it into per-state segments
 * with totals. Each packet carries one sample: a date, an hour and minute, and a state.
 * parserReadData buffers the raw packets under a key taken from byte 3 until the closing packet
 * arrives. totalSleep then decodes every buffered packet. analyzeSleepPart turns consecutive
 * samples into timed segments, and mergeSameStatePart repeatedly joins neighbours that share a
 * state. The buffer lives on the single instance, so partial transfers persist between calls.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.cy.part_data.data.wristband.sleep.WristbandSleepDetail;
import sdk.cy.part_data.data.wristband.sleep.WristbandSleepPartData;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;

/**
 * Describe:
 * <p>
 * 睡眠细节解析
 */
class WristbandSleepDetailParser implements BaseWristbandParser<WristbandSleepDetail> {

    /**
     * Eagerly created singleton; because bufferMap belongs to this one instance, packets of a
     * transfer keep accumulating across separate parserReadData calls.
     */
    private static WristbandSleepDetailParser instance = new WristbandSleepDetailParser();

    /**
     * Keyed by the decimal string of byte 3. Each list keeps raw packets in arrival order, which
     * matters because segment durations are differences between consecutive packets.
     */
    private HashMap<String, List<byte[]>> bufferMap = new HashMap<>();

    private WristbandSleepDetailParser() {

    }

    public static WristbandSleepDetailParser getInstance() {
        return instance;
    }

    /**
     * Returns null for every packet except one whose part equals total. That packet triggers the
     * merge of everything buffered under its key. If that packet never arrives, the list stays in
     * the map.
     */
    @Override
    public WristbandSleepDetail parserReadData(byte[] data) {
        WristbandSleepDetail btSleepDetail = new WristbandSleepDetail();
        int indexCount = BtDataUtil.byte2IntLR(data[3]);
        int part = BtDataUtil.byte2IntLR(data[4], data[5]);
        int total = BtDataUtil.byte2IntLR(data[6], data[7]);

        String indexStr = "" + indexCount;

        List<byte[]> byteList;
        if (bufferMap.containsKey(indexStr)) {
            byteList = bufferMap.get(indexStr);
        } else {
            byteList = new ArrayList<>();
        }
        byteList.add(data);
        // Putting the list back registers it on the first packet of a key; for later packets it
        // re-puts the same list.
        bufferMap.put(indexStr, byteList);

        if (total == part) {
            //睡眠数据接收完成
            CYLog.log("数据接完成，开始处理");
            WristbandSleepDetail totalSleep = totalSleep(indexCount);
            //从缓冲区清除
            bufferMap.remove(indexStr);
            return totalSleep;
        }

        return null;
    }

    /**
     * 合并睡眠段数据
     *
     * @param indexCount 包编号
     * @return 睡眠细节，无缓存数据时为null
     */
    private WristbandSleepDetail totalSleep(int indexCount) {
        //睡眠段数据
        String indexStr = "" + indexCount;
        // Returns null if the key is absent or its list is empty; otherwise builds the detail from
        // every buffered packet.
        if (bufferMap.containsKey(indexStr)) {
            List<byte[]> byteList = bufferMap.get(indexStr);
            if (byteList == null || byteList.size() <= 0) {
                return null;
            }

            WristbandSleepDetail wristbandSleepDetail = new WristbandSleepDetail();
            //睡眠正常时长
            List<WristbandSleepPartData> wristbandSleepPartDataList = new ArrayList<>();

            int year = 0;
            int month = 0;
            int day = 0;
            //解析初始睡眠部分数据
            for (byte[] data : byteList) {
                year = BtDataUtil.byte2IntLR(data[8]) + 2000;//2000
                month = BtDataUtil.byte2IntLR(data[9]);//1-12 1
                day = BtDataUtil.byte2IntLR(data[10]);//1-31 1
                int hour = BtDataUtil.byte2IntLR(data[11]);//0-23 1
                int minute = BtDataUtil.byte2IntLR(data[12]);//0-59 1
                int state = BtDataUtil.byte2IntLR(data[13]);//1清醒,2轻睡,3深睡

                WristbandSleepPartData partData = new WristbandSleepPartData();
                partData.setYear(year);
                partData.setMonth(month);
                partData.setDay(day);
                partData.setHour(hour);
                partData.setMinute(minute);
                partData.setState(state);
                wristbandSleepPartDataList.add(partData);
            }

            wristbandSleepDetail.setYear(year);
            wristbandSleepDetail.setMonth(month);
            wristbandSleepDetail.setDay(day);

            //分析、计算对应的时长。减少代码量采用同一算法
            List<WristbandSleepPartData> mergedPartDataList = analyzeSleepPart(wristbandSleepPartDataList);
            //深睡总时长
            int sumDeep = 0;
            //轻睡总时长
            int sumLight = 0;
            //清醒总时长
            int sumAwake = 0;

            //开始计算总数
            for (WristbandSleepPartData partData : mergedPartDataList) {
                int state = partData.getState();
                // States other than 1, 2 and 3 stay in the segment list but add to none of the
                // three sums.
                switch (state) {
                    case 3:
                        //深睡
                        sumDeep += partData.getDuration();
                        break;
                    case 2:
                        //轻睡
                        sumLight += partData.getDuration();
                        break;
                    case 1:
                        //清醒
                        sumAwake += partData.getDuration();
                        break;
                }
            }
            wristbandSleepDetail.setSumDeep(sumDeep);
            wristbandSleepDetail.setSumLight(sumLight);
            wristbandSleepDetail.setSumAwake(sumAwake);

            wristbandSleepDetail.setBtSleepPartDataList(mergedPartDataList);

            return wristbandSleepDetail;
        }


        return null;
    }

    /**
     * 分析睡眠数据，计算每段的时长并合并相同状态
     *
     * @param sleepList 睡眠段列表
     * @return 分析后的睡眠段列表，列表为空时为null
     */
    private static List<WristbandSleepPartData> analyzeSleepPart(List<WristbandSleepPartData> sleepList) {
        // Segment i starts at sample i and lasts until sample i+1, so the last sample only
        // supplies an end time. Example: 22:00 light, 22:40 deep, 23:10 awake gives light 40 and
        // deep 30.
        List<WristbandSleepPartData> resultSleepList = new ArrayList<>();
        if (sleepList == null || sleepList.size() < 1) {
            return null;
        } else if (sleepList.size() < 2) {
            return sleepList;
        }

        int maxSize = sleepList.size();

        for (int i = 0; i < maxSize - 1; i++) {
            WristbandSleepPartData prevSubBtSleep = sleepList.get(i);

            WristbandSleepPartData nextSubBtSleep = sleepList.get(i + 1);

            WristbandSleepPartData wristbandSleepPartData = new WristbandSleepPartData();
            wristbandSleepPartData.setYear(prevSubBtSleep.getYear());
            wristbandSleepPartData.setMonth(prevSubBtSleep.getMonth());
            wristbandSleepPartData.setDay(prevSubBtSleep.getDay());
            wristbandSleepPartData.setHour(prevSubBtSleep.getHour());
            wristbandSleepPartData.setMinute(prevSubBtSleep.getMinute());
            wristbandSleepPartData.setState(prevSubBtSleep.getState());

            //计算差值
            int duration = nextSubBtSleep.getHour() * 60 + nextSubBtSleep.getMinute() - (prevSubBtSleep.getHour() * 60 + prevSubBtSleep.getMinute());
            wristbandSleepPartData.setDuration(duration);
            // Another day (the 1st after the 31st too) means midnight was crossed. For example,
            // 23:30 to 00:15 gives 15 - 1410 = -1395, and adding 1440 gives 45 minutes.
            if (nextSubBtSleep.getDay() != prevSubBtSleep.getDay()) {
                //需要给原来的计算结果 + 1440
                duration = duration + 1440;
                wristbandSleepPartData.setDuration(duration);
            }

            resultSleepList.add(wristbandSleepPartData);
        }

        //合并相同的数据
        List<WristbandSleepPartData> wristbandSleepPartDataList = mergeSameStatePart(resultSleepList);
        // The merged result is copied back into the same list object that the method returns.
        resultSleepList.clear();
        resultSleepList.addAll(wristbandSleepPartDataList);

        return resultSleepList;
    }

    /**
     * 合并相同睡眠状态的时间段
     * 如果有相邻的相同状态，需要合并，然后再进行下一轮，直到没有可合并的
     *
     * @param subBtSleepList 睡眠段列表
     * @return 合并后的睡眠段列表
     */
    private static List<WristbandSleepPartData> mergeSameStatePart(List<WristbandSleepPartData> subBtSleepList) {
        //合并结果
        List<WristbandSleepPartData> wristbandSleepPartDataList = new ArrayList<>();
        // One pass joins only pairs: A,A,A becomes AA,A, and the recursive call turns that into
        // AAA. A merged segment keeps the first segment's start time and the sum of both
        // durations.
        int maxSize = subBtSleepList.size();
        int i = 0;
        while (i < maxSize - 1) {
            WristbandSleepPartData prevSubBtSleep = subBtSleepList.get(i);

            WristbandSleepPartData nextSubSleep = subBtSleepList.get(i + 1);

            if (prevSubBtSleep.getState() != nextSubSleep.getState()) {
                //状态不相同
                wristbandSleepPartDataList.add(prevSubBtSleep);
                i++;
            } else {
                CYLog.log("睡眠数据有相同状态的，需要合并");
                //状态相同，需要合并
                WristbandSleepPartData wristbandSleepPartData = new WristbandSleepPartData();
                wristbandSleepPartData.setYear(prevSubBtSleep.getYear());
                wristbandSleepPartData.setMonth(prevSubBtSleep.getMonth());
                wristbandSleepPartData.setDay(prevSubBtSleep.getDay());
                wristbandSleepPartData.setHour(prevSubBtSleep.getHour());
                wristbandSleepPartData.setMinute(prevSubBtSleep.getMinute());

                wristbandSleepPartData.setState(prevSubBtSleep.getState());
                wristbandSleepPartData.setDuration(prevSubBtSleep.getDuration() + nextSubSleep.getDuration());

                //只添加一次
                wristbandSleepPartDataList.add(wristbandSleepPartData);

                //两段已合并，跳过下一段，避免重复添加
                i += 2;
            }
        }
        //最后一段没有参与合并时单独加入
        if (i == maxSize - 1) {
            wristbandSleepPartDataList.add(subBtSleepList.get(i));
        }
        CYLog.log(subBtSleepList.size() + "/" + wristbandSleepPartDataList.size());
        // A pass that merges nothing keeps the size, which ends the recursion; each merging pass
        // shrinks the list by at least one. An empty list returns at once, since 0 equals 0.
        if (subBtSleepList.size() == wristbandSleepPartDataList.size()) {
            CYLog.log("睡眠数据全程无相同，不需要再次合并");
            return wristbandSleepPartDataList;
        } else {
            CYLog.log("睡眠数据有相同的，需要合并一下");
            return mergeSameStatePart(wristbandSleepPartDataList);
        }
    }

}
