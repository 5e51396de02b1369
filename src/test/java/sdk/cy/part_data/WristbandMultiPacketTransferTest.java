/*
 * Feeds multi-packet watch replies to WristbandDataParserUtils one packet at a time, in order.
 * Every packet before the last returns null, so the parser must hold the partial record between
 * calls until the packet that ends the transfer. Step detail, timed heart rate, sleep and measure
 * history are each rebuilt this way, and the assembled totals, dates and slots are checked. A
 * final measure-history check confirms that a later transfer of another type leaves an
 * already-returned result unchanged.
 */
package sdk.cy.part_data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sdk.cy.part_data.data.wristband.dayOrNo.WristbandDayOrNo;
import sdk.cy.part_data.data.wristband.measure.WristbandMeasureHistory;
import sdk.cy.part_data.data.wristband.sleep.WristbandSleepDetail;
import sdk.cy.part_data.data.wristband.step.WristbandStepDetail;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingData;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingPart;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataPackerUtils;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataParserUtils;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Transfers the watch answers in several notifications: only the last one yields the data.
 */
@RunWith(RobolectricTestRunner.class)
public class WristbandMultiPacketTransferTest {

    @Test
    public void stepDetailIsAssembledFromItsPackets() {
        // The request for day 1 must be exactly these five bytes.
        assertArrayEquals(new byte[]{0x54, 1, 0x0F, 0, (byte) 150},
                WristbandDataPackerUtils.getPartSportData(new WristbandDayOrNo(1)));

        // A three-byte packet ahead of the data packets yields nothing.
        assertNull(WristbandDataParserUtils.codeDeviceDetailStep(new byte[]{0x54, (byte) 0xF0, 2}));
        // [54, BCD yy MM dd, idx, total, 15-min slot, run, distance, step, calorie (2 bytes LE each)]
        assertNull(WristbandDataParserUtils.codeDeviceDetailStep(new byte[]{0x54, 0x24, 0x03, 0x05, 0, 2, 33,
                10, 0, 120, 0, (byte) 150, 0, 7, 0}));
        // The two data packets carry index 0 and 1 of a total of 2. Only the second completes the
        // transfer and returns the detail.
        WristbandStepDetail detail = (WristbandStepDetail) WristbandDataParserUtils.codeDeviceDetailStep(
                new byte[]{0x54, 0x24, 0x03, 0x05, 1, 2, 34, 0, 0, 0x20, 0x03, (byte) 0xE8, 0x03, 40, 0});

        assertTrue(detail.isRightData());
        assertEquals("2024-03-05", detail.getDate());
        // The step total adds the 2-byte little-endian fields: 150 from the first packet plus
        // 0xE8,0x03 = 1000 from the second gives 1150.
        assertEquals(1150, detail.getStepSum());
        // Distance adds 120 + 0x20,0x03 = 800, giving 920; calorie adds 7 + 40, giving 47.
        assertEquals(920, detail.getDistanceSum());
        assertEquals(47, detail.getCalorieSum());
        List<WristbandStepDetail.MinuteDetail> parts = detail.getMinuteDetails();
        assertEquals(2, parts.size());
        // Slot 33 of 15 minutes is 33 × 15 = 495 minutes, or 08:15; slot 34 is 08:30.
        assertEquals("2024-03-05 08:15:00", parts.get(0).getDate());
        assertEquals(10, parts.get(0).getRunStep());
        assertEquals("2024-03-05 08:30:00", parts.get(1).getDate());
        assertEquals(1000, parts.get(1).getStep());
    }

    @Test
    public void stepDetailWithoutHistoryIsNotStored() {
        WristbandStepDetail empty = (WristbandStepDetail) WristbandDataParserUtils.codeDeviceDetailStep(new byte[]{0x54, (byte) 0xFF});
        // A one-packet reply still returns an object, flagged as not right data so it is not
        // stored.
        assertFalse(empty.isRightData());
    }

    @Test
    public void timedHeartRateIsSpreadOverFiveMinuteSlots() throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 5);
        long ts = c.getTimeInMillis() / 1000;
        // The seconds value is split into four bytes, low byte first, to form the timestamp field
        // of the first data packet.
        byte[] t = {(byte) ts, (byte) (ts >> 8), (byte) (ts >> 16), (byte) (ts >> 24)};

        assertNull(WristbandDataParserUtils.codeTimingData(new byte[]{0x15, 0, 3}));
        // After the timestamp, each byte is one 5-minute slot. Here 60 falls in slot 0, 62 in slot
        // 2 and 70 in slot 8, and zero bytes leave gaps.
        assertNull(WristbandDataParserUtils.codeTimingData(new byte[]{0x15, 1, t[0], t[1], t[2], t[3], 60, 0, 62, 0, 0, 0, 0, 0, 70}));
        // The last packet goes on from slot 9 without its own timestamp, putting 80 in slot 9 and
        // 90 in slot 14.
        WristbandTimingData data = WristbandDataParserUtils.codeTimingData(new byte[]{0x15, 2, 80, 0, 0, 0, 0, 90});

        assertEquals(WristbandHealthEnum.HR, data.getWristbandHealthEnum());
        assertEquals("2024-03-05", data.getDate());
        List<WristbandTimingPart> parts = data.getWristbandTimingParts();
        int[] slots = {0, 2, 8, 9, 14};
        int[] values = {60, 62, 70, 80, 90};
        // Zero readings produce no part, so only the five non-zero slots remain.
        assertEquals(slots.length, parts.size());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (int i = 0; i < slots.length; i++) {
            assertEquals(values[i], parts.get(i).getHrValue());
            // Each part's time is the day's timestamp plus slot × 300 seconds; slot 14, for
            // example, is 4200 s, or 01:10.
            assertEquals(ts + slots[i] * 300, parts.get(i).getTime());
            assertEquals(f.format((ts + slots[i] * 300) * 1000), parts.get(i).getDate());
        }
    }

    @Test
    public void sleepIntoANewMonthCountsAcrossMidnight() {
        // [cmd, -, -, index, part (2 bytes), total (2 bytes), yy, MM, dd, HH, mm, state]
        assertNull(WristbandDataParserUtils.codeDeviceDetailSleep(new byte[]{0, 0, 0, 1, 0, 1, 0, 3, 24, 1, 31, 23, 30, 2}));
        // The part field goes 1, 2, 3 against a total of 3, so the first two packets return null.
        // The entries are 2024-01-31 23:30, 2024-02-01 00:15 and 01:00.
        assertNull(WristbandDataParserUtils.codeDeviceDetailSleep(new byte[]{0, 0, 0, 1, 0, 2, 0, 3, 24, 2, 1, 0, 15, 3}));
        WristbandSleepDetail sleep = (WristbandSleepDetail) WristbandDataParserUtils.codeDeviceDetailSleep(
                new byte[]{0, 0, 0, 1, 0, 3, 0, 3, 24, 2, 1, 1, 0, 1});
        // Both gaps are 45 minutes, including 23:30 to 00:15, which crosses midnight and the end
        // of January; a clock that ignored the date would get a negative span.
        assertEquals(45, sleep.getSumLight());
        assertEquals(45, sleep.getSumDeep());
        assertEquals(45, sleep.getBtSleepPartDataList().get(0).getDuration());
    }

    @Test
    public void eachMeasureHistoryKeepsItsTypeAndItsOwnRecords() {
        // [cmd, -, -, type, index, total, yy, MM, dd, HH, mm, ss]
        WristbandMeasureHistory hr = (WristbandMeasureHistory) WristbandDataParserUtils.codeMeasureHistory(
                new byte[]{0, 0, 0, 1, 1, 1, 24, 3, 5, 8, 0, 0});
        // Type 1 is read as HR, both on the history and on each of its records.
        assertEquals(WristbandHealthEnum.HR, hr.getMeasureType());
        assertEquals(WristbandHealthEnum.HR, hr.getMeasureHistoryParts().get(0).getMeasureType());

        // Type 3 with index 1 of 2 gives nothing yet; the second packet completes it as BO.
        assertNull(WristbandDataParserUtils.codeMeasureHistory(new byte[]{0, 0, 0, 3, 1, 2, 24, 3, 6, 9, 0, 0}));
        WristbandMeasureHistory bo = (WristbandMeasureHistory) WristbandDataParserUtils.codeMeasureHistory(
                new byte[]{0, 0, 0, 3, 2, 2, 24, 3, 6, 10, 0, 0});
        assertEquals(WristbandHealthEnum.BO, bo.getMeasureType());
        assertEquals(2, bo.getMeasureHistoryParts().size());
        // The HR result still holds one record dated the 5th after the BO transfer, so a finished
        // history is not changed by later packets.
        assertEquals(1, hr.getMeasureHistoryParts().size());
        assertEquals(5, hr.getMeasureHistoryParts().get(0).getDay());
    }
}
