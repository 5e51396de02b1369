/*
 * Converts the wristband's date-time fields to and from bytes. On read, bytes 4 to 9 hold year
 * (offset from 2000), month, day, hour, minute and second. On write, the same six fields are
 * packed in that order and passed through `BtDataUtil.numberToBCD`.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.datetime.WristbandDateTime;
import sdk.cy.part_data.utils.BtDataUtil;

class WristbandDateTimeWorker implements BaseWristbandParser<WristbandDateTime>
        , BaseWristbandPacker<WristbandDateTime> {

    private static WristbandDateTimeWorker instance = new WristbandDateTimeWorker();

    private WristbandDateTimeWorker() {
    }

    public static WristbandDateTimeWorker getInstance() {
        return instance;
    }

    @Override
    public WristbandDateTime parserReadData(byte[] rawData) {
        // The device sends the year as an offset, so 2000 is added back. A byte value of 25
        // becomes the year 2025.
        int year = BtDataUtil.byte2IntLR(rawData[4]) + 2000;
        int month = BtDataUtil.byte2IntLR(rawData[5]);
        int day = BtDataUtil.byte2IntLR(rawData[6]);
        int hour = BtDataUtil.byte2IntLR(rawData[7]);
        int minute = BtDataUtil.byte2IntLR(rawData[8]);
        int second = BtDataUtil.byte2IntLR(rawData[9]);
        return new WristbandDateTime(year, month, day, hour, minute, second);
    }

    @Override
    public byte[] packWriteData(WristbandDateTime data) {
        byte[] date = new byte[6];
        // Reduces a full year to its offset, so 2025 is sent as 25. This changes the caller's
        // object in place, and a year of 2000 or less is packed unchanged.
        if (data.getYear() > 2000) {
            data.setYear(data.getYear() - 2000);
        }
        date[0] = (byte) data.getYear();
        date[1] = (byte) data.getMonth();
        date[2] = (byte) data.getDay();
        date[3] = (byte) data.getHour();
        date[4] = (byte) data.getMinute();
        date[5] = (byte) data.getSecond();
        return BtDataUtil.numberToBCD(date);
    }

}
