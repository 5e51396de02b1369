/*
 * Decodes one daily step-summary packet into a date and four-byte totals for steps, distance and
 * calories.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.step.WristbandStepTotal;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * Describe:
 * <p>
 * 总计步
 */
class WristbandStepTotalParser implements BaseWristbandParser<WristbandStepTotal> {

    private static WristbandStepTotalParser instance = new WristbandStepTotalParser();

    private WristbandStepTotalParser() {
    }

    public static WristbandStepTotalParser getInstance() {
        return instance;
    }

    @Override
    public WristbandStepTotal parserReadData(byte[] data) {
        WristbandStepTotal wristbandStepTotal = new WristbandStepTotal();

        //年 月 日
        int year = BtDataUtil.byte2IntLR(data[4]);
        int month = BtDataUtil.byte2IntLR(data[5]);
        int day = BtDataUtil.byte2IntLR(data[6]);

        //步数总和
        int stepTotal = BtDataUtil.byte2IntLR(data[7], data[8], data[9], data[10]);

        //距离总和
        int distanceTotal = BtDataUtil.byte2IntLR(data[11], data[12], data[13], data[14]);

        //卡路里总和
        int caloriesTotal = BtDataUtil.byte2IntLR(data[15], data[16], data[17], data[18]);

        wristbandStepTotal.setYear(year);
        wristbandStepTotal.setMonth(month);
        wristbandStepTotal.setDay(day);
        wristbandStepTotal.setStepTotal(stepTotal);
        wristbandStepTotal.setDistanceTotal(distanceTotal);
        wristbandStepTotal.setCalorieTotal(caloriesTotal);

        return wristbandStepTotal;
    }

}
