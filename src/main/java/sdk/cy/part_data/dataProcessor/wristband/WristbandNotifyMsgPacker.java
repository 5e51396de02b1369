/*
 * Splits a notification message into 16-byte packets for the wristband. packMsgContent encodes the
 * text as UTF-8 and cuts it into chunks of at most 11 bytes. For each chunk it fills a template
 * from createTempPack with the type code from getMsgType, the packet count, the 1-based packet
 * number and the chunk, then writes a CRC byte at the end. The caller receives the packets as a
 * list in sending order.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import sdk.cy.part_data.data.wristband.notifyMsg.WristbandMessage;
import sdk.cy.part_data.data.wristband.notifyMsg.WristbandMessageType;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_data.utils.wristband.WristbandCRCUtil;
import sdk.cy.part_extra.log.CYLog;

/**
 * 消息推送
 */

public class WristbandNotifyMsgPacker implements BaseWristbandPacker<WristbandMessage> {
    private static WristbandNotifyMsgPacker instance = new WristbandNotifyMsgPacker();

    public static WristbandNotifyMsgPacker getInstance() {
        return instance;
    }

    private WristbandNotifyMsgPacker() {
    }

    public List<byte[]> packMsgContent(WristbandMessage wristbandMessage) {
        List<byte[]> msgs = new ArrayList<>();
        // A null message content makes getBytes throw NullPointerException, since only the
        // encoding exception is caught.
        String msgContent = wristbandMessage.getMessageContent();
        try {
            // Every Java platform must support UTF-8, so the catch below is not expected to run;
            // if it did, an empty list would be returned.
            byte[] content = msgContent.getBytes("utf-8");
            int totalLen = content.length;
            CYLog.log("消息的总字节长度:" + totalLen);
            int msgType = getMsgType(wristbandMessage.getWristbandMessageType());
            // 每包最多携带 11 字节内容
            int len = 11;
            // This is ceiling division: 25 bytes gives 25 / 11 = 2 with remainder 3, so total
            // becomes 3 and the packets carry 11, 11 and 3 bytes. Empty content gives total 0 and
            // an empty list.
            int total = totalLen / len;
            int remainder = totalLen % len;
            if (remainder != 0) {
                total += 1;
            }
            for (int i = 0; i < total; i++) {
                int curLen = totalLen - len * i;
                // Splitting is by byte count, not by character, so a multi-byte character can be
                // divided between two packets.
                curLen = curLen >= len ? len : curLen;
                byte[] pack = createTempPack(msgType);
                // Only the low 8 bits of the packet count and number fit in these bytes.
                pack[2] = (byte) total;
                pack[3] = (byte) (i + 1);
                // Content occupies bytes 4 to 14; in a short last packet the unused bytes stay
                // zero.
                System.arraycopy(content, i * len, pack, 4, curLen);
                // The CRC is computed while byte 15 is still zero, then stored there.
                byte crc = WristbandCRCUtil.getCrc8(pack);
                pack[pack.length - 1] = crc;
                CYLog.log("推送的消息数据 = " + BtDataUtil.byte2HexStr(pack));
                msgs.add(pack);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msgs;
    }

    /**
     * Maps each message type to its numeric code, 0 to 14. A null argument makes the switch throw
     * NullPointerException. Any constant not listed yields -1, which becomes 0xFF in the packet.
     */
    public static int getMsgType(WristbandMessageType wristbandMessageType) {
        int type = -1;
        switch (wristbandMessageType) {
            case MsgTypeCall:
                type = 0;
                break;
            case MsgTypeSMS:
                type = 1;
                break;
            case MsgTypeQQ:
                type = 2;
                break;
            case MsgTypeWechat:
                type = 3;
                break;
            case MsgTypeEndCall:
                type = 4;
                break;
            case MsgTypeFacebook:
                type = 5;
                break;
            case MsgTypeWhatsApp:
                type = 6;
                break;
            case MsgTypeTwitter:
                type = 7;
                break;
            case MsgTypeSkype:
                type = 8;
                break;
            case MsgTypeLine:
                type = 9;
                break;
            case MsgTypeLinkin:
                type = 10;
                break;
            case MsgTypeInstagram:
                type = 11;
                break;
            case MsgTypeTim:
                type = 12;
                break;
            case MsgTypeSnapchat:
                type = 13;
                break;
            case MsgTypeOther:
                type = 14;
                break;

        }
        return type;
    }

    private static byte[] createTempPack(int msgType) {
        // Byte 0 is the fixed header 0x72 and byte 1 the message type; bytes 2 to 15 are left zero
        // for packMsgContent to fill.
        byte[] bytes = new byte[16];
        bytes[0] = (byte) 0x72;
        bytes[1] = (byte) msgType;
        return bytes;
    }

    @Override
    public byte[] packWriteData(WristbandMessage wristbandMessage) {
        return null;
    }
}
