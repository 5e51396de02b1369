/*
 * Decodes a single sleep-summary packet into a date, the fall-asleep and wake-up times, and deep,
 * light and awake durations. It uses no buffering, so each call depends only on its input array.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.sleep.WristbandSleepTotal;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;

/**
 * Describe:
 * <p>
 * 睡眠总计解析
 */
class WristbandSleepTotalParser implements BaseWristbandParser<WristbandSleepTotal> {

    private static WristbandSleepTotalParser instance = new WristbandSleepTotalParser();

    private WristbandSleepTotalParser() {

    }

    public static WristbandSleepTotalParser getInstance() {
        return instance;
    }

    @Override
    public WristbandSleepTotal parserReadData(byte[] data) {
        WristbandSleepTotal wristbandSleepTotal = new WristbandSleepTotal();
        //年 月 日 以及入睡、起床的时 分
        byte[] bytes = {data[1], data[2], data[3], data[4], data[5], data[6], data[7]};
        //将BCD码转换为数字
        CYLog.log("1傻逼数据 = " + BtDataUtil.byte2HexStr(bytes));
        // Each BCD byte holds two decimal digits, so 0x23 becomes 23. The result is indexed in the
        // same order as bytes, from year through end minute.
        byte[] bcdToNumberBytes = BtDataUtil.bcdToNumber(bytes);
        CYLog.log("2傻逼数据 = " + bcdToNumberBytes[0]);
        // The device sends a two-digit year; adding 2000 turns 24 into 2024.
        int year = bcdToNumberBytes[0] + 2000;
        byte month = bcdToNumberBytes[1];
        byte day = bcdToNumberBytes[2];
        wristbandSleepTotal.setYear(year);
        wristbandSleepTotal.setMonth(month);
        wristbandSleepTotal.setDay(day);

        //开始睡眠的时 分
        int startSleepHour = BtDataUtil.byte2IntLR(bcdToNumberBytes[3]);
        int startSleepMinute = BtDataUtil.byte2IntLR(bcdToNumberBytes[4]);
        //结束睡眠的时 分
        int endSleepHour = BtDataUtil.byte2IntLR(bcdToNumberBytes[5]);
        int endSleepMinute = BtDataUtil.byte2IntLR(bcdToNumberBytes[6]);
        wristbandSleepTotal.setStartSleepHour(startSleepHour);
        wristbandSleepTotal.setStartSleepMinute(startSleepMinute);
        wristbandSleepTotal.setEndSleepHour(endSleepHour);
        wristbandSleepTotal.setEndSleepMinute(endSleepMinute);

        //深睡时长
        int sumDeep = BtDataUtil.byte2IntLR(data[8], data[9]);
        //轻睡时长
        int sumLight = BtDataUtil.byte2IntLR(data[10], data[11]);
        //清醒时长
        int sumAwake = BtDataUtil.byte2IntLR(data[12], data[13]);
        wristbandSleepTotal.setTotalDeep(sumDeep);
        wristbandSleepTotal.setTotalLight(sumLight);
        wristbandSleepTotal.setTotalAwake(sumAwake);

        //总时长
        int sumTotal = sumDeep + sumLight + sumAwake;
        wristbandSleepTotal.setTotalSleep(sumTotal);

        return wristbandSleepTotal;
    }

}
