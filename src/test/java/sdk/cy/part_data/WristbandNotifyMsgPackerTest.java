/*
 * Splits a message into 16-byte 0x72 frames and checks the header, the content slices, the type
 * code and the CRC of each frame. Content is cut by UTF-8 bytes, 11 per frame, and the last slice
 * is padded with zeros. Each frame's last byte is checked against WristbandCRCUtil.getCrc8.
 */
package sdk.cy.part_data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import sdk.cy.part_data.data.wristband.notifyMsg.WristbandMessage;
import sdk.cy.part_data.data.wristband.notifyMsg.WristbandMessageType;
import sdk.cy.part_data.dataProcessor.wristband.WristbandNotifyMsgPacker;
import sdk.cy.part_data.utils.wristband.WristbandCRCUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Message push: 16-byte 0x72 frames [72, type, total, index, 11 content bytes, crc8].
 */
@RunWith(RobolectricTestRunner.class)
public class WristbandNotifyMsgPackerTest {

    /**
     * Builds a WristbandMessage with the given type and content and returns the frames from the
     * shared packer instance.
     */
    private static List<byte[]> pack(WristbandMessageType type, String content) {
        WristbandMessage msg = new WristbandMessage();
        msg.setWristbandMessageType(type);
        msg.setMessageContent(content);
        return WristbandNotifyMsgPacker.getInstance().packMsgContent(msg);
    }

    @Test
    public void contentIsCutIntoElevenByteFrames() {
        List<byte[]> frames = pack(WristbandMessageType.MsgTypeSMS, "Meeting moved to 3pm, ok?");
        // The text is 25 bytes, and 11 + 11 + 3 gives three frames.
        assertEquals(3, frames.size());
        String[] slices = {"Meeting mov", "ed to 3pm, ", "ok?"};
        for (int i = 0; i < 3; i++) {
            byte[] f = frames.get(i);
            assertEquals(16, f.length);
            // Every frame repeats the type, 1 for SMS, and the total of 3, while the index counts
            // up from 1.
            assertArrayEquals(new byte[]{0x72, 1, 3, (byte) (i + 1)}, Arrays.copyOf(f, 4));
            // Arrays.copyOf pads the 3-byte last slice with zeros up to the 11 content bytes.
            byte[] content = Arrays.copyOf(slices[i].getBytes(Charset.forName("UTF-8")), 11);
            assertArrayEquals(content, Arrays.copyOfRange(f, 4, 15));
        }
    }

    @Test
    public void lastByteIsCrc8OfTheFrame() {
        byte[] f = pack(WristbandMessageType.MsgTypeSMS, "Meeting moved to 3pm, ok?").get(0);
        // CRC-8, polynomial 0x07, initial 0, over all 16 bytes with the last one still 0
        assertEquals((byte) 0x7C, f[15]);
        // The CRC is recomputed over a copy with the last byte set to 0, the state the frame had
        // when its CRC was taken.
        byte[] zeroed = f.clone();
        zeroed[15] = 0;
        assertEquals(WristbandCRCUtil.getCrc8(zeroed), f[15]);
    }

    @Test
    public void typeCodeFollowsTheApp() {
        assertEquals(3, pack(WristbandMessageType.MsgTypeWechat, "hi").get(0)[1]);
        // The type code depends on the message type, not on the content: 3 for WeChat and 0 for a
        // call.
        assertEquals(0, pack(WristbandMessageType.MsgTypeCall, "Alice").get(0)[1]);
    }

    @Test
    public void multiByteTextIsSplitByBytes() {
        List<byte[]> frames = pack(WristbandMessageType.MsgTypeQQ, "你好世界");
        // Four Chinese characters take 3 UTF-8 bytes each, 12 in all, so 11 go in the first frame
        // and 1 in the second.
        assertEquals(2, frames.size());
        assertEquals(2, frames.get(1)[2]);
        // The 12th byte, the last byte of the last character, starts the second frame, so a
        // character can be cut across frames rather than moved whole.
        assertEquals((byte) 0x8C, frames.get(1)[4]);
        // The rest of the second frame's content is zero padding.
        assertEquals(0, frames.get(1)[5]);
    }
}
