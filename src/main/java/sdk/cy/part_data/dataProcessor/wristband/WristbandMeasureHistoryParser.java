/*
 * Collects measurement-history records, which arrive one per frame, and delivers them together as
 * a WristbandMeasureHistory. Each call builds one WristbandMeasureHistoryPart from the timestamp
 * bytes and type code and appends it to a list shared across calls. It returns null until the
 * frame whose index equals the total arrives. A frame with index 1 empties the list, so a series
 * must start at index 1 and run in order up to the total.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.util.ArrayList;
import java.util.List;

import sdk.cy.part_data.data.wristband.measure.WristbandMeasureHistory;
import sdk.cy.part_data.data.wristband.measure.WristbandMeasureHistoryPart;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 手环测量历史记录解析类
 */

public class WristbandMeasureHistoryParser implements BaseWristbandParser<WristbandMeasureHistory> {
    private static WristbandMeasureHistoryParser instance = new WristbandMeasureHistoryParser();

    /**
     * This list is shared between calls through the singleton and holds the parts of the series in
     * progress.
     */
    private List<WristbandMeasureHistoryPart> btMeasureHistoryParts = new ArrayList<>();

    private WristbandMeasureHistoryParser() {

    }

    public static WristbandMeasureHistoryParser getInstance() {
        return instance;
    }

    @Override
    public WristbandMeasureHistory parserReadData(byte[] data) {
        WristbandMeasureHistory wristbandMeasureHistory = null;
        // Bytes 3 to 11 hold type, index, total, then year, month, day, hour, minute and second,
        // so a frame needs at least twelve bytes.
        int type = BtDataUtil.byte2IntLR(data[3]);
        int index = BtDataUtil.byte2IntLR(data[4]);
        int total = BtDataUtil.byte2IntLR(data[5]);
        int year = BtDataUtil.byte2IntLR(data[6]);
        int month = BtDataUtil.byte2IntLR(data[7]);
        int day = BtDataUtil.byte2IntLR(data[8]);
        int hour = BtDataUtil.byte2IntLR(data[9]);
        int minute = BtDataUtil.byte2IntLR(data[10]);
        int second = BtDataUtil.byte2IntLR(data[11]);
        WristbandMeasureHistoryPart wristbandMeasureHistoryPart = new WristbandMeasureHistoryPart();
        wristbandMeasureHistoryPart.setYear(year);
        wristbandMeasureHistoryPart.setMonth(month);
        wristbandMeasureHistoryPart.setDay(day);
        wristbandMeasureHistoryPart.setHour(hour);
        wristbandMeasureHistoryPart.setMinute(minute);
        wristbandMeasureHistoryPart.setSecond(second);
        // Same type codes as the measure result: 1 HR, 2 BP, 3 BO, 4 TEMP.
        switch (type) {
            // A type outside 1 to 4 matches no case and leaves the part's measure type unset.
            case 1: wristbandMeasureHistoryPart.setMeasureType(WristbandHealthEnum.HR); break;
            case 2: wristbandMeasureHistoryPart.setMeasureType(WristbandHealthEnum.BP); break;
            case 3: wristbandMeasureHistoryPart.setMeasureType(WristbandHealthEnum.BO); break;
            case 4: wristbandMeasureHistoryPart.setMeasureType(WristbandHealthEnum.TEMP); break;
        }
        // If frame 1 is lost, the list is not cleared, and the next completed series includes the
        // older parts.
        if (index == 1) {
            btMeasureHistoryParts.clear();
        }
        btMeasureHistoryParts.add(wristbandMeasureHistoryPart);
        if (index == total) {
            wristbandMeasureHistory = new WristbandMeasureHistory();
            // The list is copied so that clearing it for the next series cannot change a history
            // already returned. With total 3, the calls for index 1 and 2 return null and the call
            // for index 3 returns three parts.
            wristbandMeasureHistory.setMeasureHistoryParts(new ArrayList<>(btMeasureHistoryParts));
            // The series type is taken from the last part only.
            wristbandMeasureHistory.setMeasureType(wristbandMeasureHistoryPart.getMeasureType());
        }
        return wristbandMeasureHistory;
    }
}
