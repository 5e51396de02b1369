/*
 * Builds settings frames with WristbandDataPackerUtils and compares them byte for byte with the
 * expected layout. Where the watch echoes the same body on read, the test copies the written
 * frame, swaps in the read command byte, and parses it back with WristbandDataParserUtils. Further
 * checks cover the read/write ops byte on switch frames, the RESET ops mapping and the platform
 * taken from a device-info reply.
 */
package sdk.cy.part_data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.cy.part_data.ble.wristband.WristbandDataOpsType;
import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_data.data.wristband.device.WristbandInfo;
import sdk.cy.part_data.data.wristband.hr.WristbandTimingHrSwitch;
import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataPackerUtils;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataParserUtils;
import sdk.cy.part_data.enums.wristband.WristbandPlatformEnum;
import sdk.cy.part_data.utils.BtDataUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Settings: the frame the app writes, and the watch's read-back reply parsed again.
 */
@RunWith(RobolectricTestRunner.class)
public class WristbandSettingFrameTest {

    @Test
    public void longSitIsWrittenInBcdAndReadBack() {
        WristbandLongSit sit = new WristbandLongSit();
        sit.setStartHour(9);
        sit.setStartMinute(30);
        sit.setEndHour(18);
        sit.setEndMinute(0);
        sit.setEnable(true);
        sit.setRemindInterval(60);
        byte[] frame = WristbandDataPackerUtils.setDeviceLongSit(sit);
        // Hours and minutes are BCD, so 9:30 becomes 0x09, 0x30 and 18:00 becomes 0x18, 0x00. The
        // interval of 60 stays a plain binary byte.
        assertArrayEquals(new byte[]{0x25, 0x09, 0x30, 0x18, 0x00, 0x01, 60}, frame);
        assertArrayEquals(new byte[]{0x26}, WristbandDataPackerUtils.getDeviceLongSit());

        byte[] reply = frame.clone();
        // The reply is the written body under the read command 0x26, so parsing it must give back
        // every field set above.
        reply[0] = 0x26;
        WristbandLongSit read = (WristbandLongSit) WristbandDataParserUtils.codeDeviceLongSit(reply);
        assertEquals(9, read.getStartHour());
        assertEquals(30, read.getStartMinute());
        assertEquals(18, read.getEndHour());
        assertEquals(0, read.getEndMinute());
        assertTrue(read.isEnable());
        assertEquals(60, read.getRemindInterval());
    }

    @Test
    public void alarmIsWrittenAndReadBack() {
        WristbandClock clock = new WristbandClock();
        clock.setNumber(2);
        clock.setEnable(true);
        clock.setHour(7);
        clock.setMinute(45);
        clock.getCycle()[1] = true;
        clock.getCycle()[5] = true;
        byte[] frame = WristbandDataPackerUtils.setClock(clock);
        // The minute 45 is BCD 0x45. The cycle byte 0x22 sets bits 1 and 5 for cycle entries 1 and
        // 5: 2 + 32 = 34.
        assertArrayEquals(new byte[]{0x23, 2, 1, 0x07, 0x45, 0x22}, frame);

        byte[] reply = frame.clone();
        // The clock reply is parsed under command 0x24, one above the write command 0x23.
        reply[0] = 0x24;
        WristbandClock read = WristbandDataParserUtils.codeClock(reply);
        assertEquals(2, read.getNumber());
        assertTrue(read.isEnable());
        assertEquals(7, read.getHour());
        assertEquals(45, read.getMinute());
        assertArrayEquals(clock.getCycle(), read.getCycle());
    }

    @Test
    public void switchFramesCarryTheOpsByteAndOnlyReadRepliesParse() {
        assertArrayEquals(new byte[]{0x16, 0x01}, WristbandDataPackerUtils.getTimingHrSwitch());
        WristbandTimingHrSwitch off = new WristbandTimingHrSwitch();
        // A new switch, named off here, is written with the write ops byte 0x02 and a value byte
        // of 0x02.
        assertArrayEquals(new byte[]{0x16, 0x02, 0x02}, WristbandDataPackerUtils.setTimingHrSwitch(off));

        assertTrue(WristbandDataParserUtils.codeTimingHrSwitch(new byte[]{0x16, 0x01, 0x01}).isEnable());
        // The same value with the write ops byte 0x02 parses to null, so only replies carrying the
        // read ops 0x01 give a result.
        assertNull(WristbandDataParserUtils.codeTimingHrSwitch(new byte[]{0x16, 0x02, 0x01}));
    }

    @Test
    public void theResetOpsByteMapsBackToReset() {
        byte[] frame = WristbandDataPackerUtils.resetScreenLive();
        // Byte 1 of the reset frame is the ops byte, and it must map back to RESET.
        assertEquals(WristbandDataOpsType.RESET, WristbandDataOpsType.mapping(BtDataUtil.byte2IntLR(frame[1])));
    }

    @Test
    public void aModelStartingWithAcIsJieLi() {
        // All bytes except the model characters at offsets 7 to 10 stay zero.
        byte[] reply = new byte[19];
        reply[7] = 'A';
        reply[8] = 'C';
        reply[9] = '7';
        reply[10] = '0';
        WristbandInfo info = (WristbandInfo) WristbandDataParserUtils.codeDeviceInfo(reply);
        assertEquals("AC70", info.getDeviceInternalModel());
        // The platform is taken from the model's AC prefix, so a model starting with AC is
        // reported as JieLi.
        assertEquals(WristbandPlatformEnum.JieLi, info.getWristbandPlatformEnum());
    }
}
