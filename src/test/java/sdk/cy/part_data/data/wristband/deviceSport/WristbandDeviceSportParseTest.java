/*
 * Feeds the SDK's sample workout hex to WristbandDataParserUtils as 20-byte notifications, then
 * parses once and checks the session count and the first session's fields. parserDeviceSportData
 * takes no arguments, so the collected bytes live in WristbandDataParserUtils, and all feeding
 * must finish first.
 */
package sdk.cy.part_data.data.wristband.deviceSport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import sdk.cy.part_data.dataProcessor.wristband.WristbandDataParserUtils;
import sdk.cy.part_data.utils.BtDataUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Watch workouts: a BC 42 notification starts the buffer, the following ones are appended, and
 * BC 41 parses it. The payload is the SDK's own sample (DeviceSportParserUtils.hex).
 */
@RunWith(RobolectricTestRunner.class)
public class WristbandDeviceSportParseTest {

    @Test
    public void bufferStartingBc42IsParsedIntoSessions() {
        byte[] all = BtDataUtil.hexStr2Byte(DeviceSportParserUtils.hex);
        // Math.min shortens the last slice when the length is not a multiple of 20. Only the first
        // slice passes true, the flag that opens a new buffer.
        for (int i = 0; i < all.length; i += 20) {
            WristbandDataParserUtils.receiveDeviceSportData(i == 0, Arrays.copyOfRange(all, i, Math.min(i + 20, all.length)));
        }
        WristbandDeviceSportData data = WristbandDataParserUtils.parserDeviceSportData();

        assertNotNull(data);
        assertEquals(20, data.getDataCount());
        assertEquals(20, data.getDeviceSportPartList().size());
        DeviceSportPart first = data.getDeviceSportPartList().get(0);
        assertEquals(8, first.getSportType());
        // The start time is compared as the raw value, held in a long, with no date conversion.
        assertEquals(0x6231B305L, first.getStartTime());
        assertEquals(1234, first.getSportTime());
        assertEquals(11254, first.getDistance());
        assertEquals(32611, first.getCalorie());
    }
}
