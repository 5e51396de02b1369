/*
 * Rebuilds a dial list that the wristband sends across several frames into a WristbandDialData.
 * parserReadData appends each frame's payload, as hex text, to a buffer kept in the singleton. It
 * returns null until the frame whose index equals the total arrives. codeDial then cuts that text
 * into 8-character slices, reverses the bytes of each slice (01 02 03 04 becomes 04 03 02 01) and
 * stores the results. Frames of one transfer must arrive in order, starting at index 1.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.util.ArrayList;
import java.util.List;

import sdk.cy.part_data.data.wristband.dial.WristbandDialData;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 手环表盘信息
 */

class WristbandDialParser implements BaseWristbandParser<WristbandDialData> {
    private static WristbandDialParser instance = new WristbandDialParser();

    public static WristbandDialParser getInstance() {
        return instance;
    }

    private WristbandDialParser() {

    }

    /**
     * This buffer is emptied only when a frame with index 1 arrives, so a lost first frame leaves
     * old text in front of the new.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    @Override
    public WristbandDialData parserReadData(byte[] data) {
        WristbandDialData wristbandDialData = null;
        int total = BtDataUtil.byte2IntLR(data[1]);
        int index = BtDataUtil.byte2IntLR(data[2]);
        int all = BtDataUtil.byte2IntLR(data[3]);
        if (index == 1) {
            stringBuilder.delete(0, stringBuilder.length());
        }
        // The payload is bytes 4 to 18, so each frame needs at least 19 bytes.
        byte[] payload = new byte[15];
        System.arraycopy(data, 4, payload, 0, payload.length);
        stringBuilder.append(BtDataUtil.byte2HexStr(payload));
        if (index == total) {
            // data[3] is one less than the number of entries wanted: a value of 2 asks for three.
            wristbandDialData = codeDial((all + 1));
        }

        return wristbandDialData;
    }

    private WristbandDialData codeDial(int all) {
        WristbandDialData wristbandDialData = new WristbandDialData();
        List<String> res = new ArrayList<>();
        String hex = stringBuilder.toString();
        int section = hex.length() / 4;
        int i = 0;
        int total = 0;
        // The loop runs at most length / 8 times: a 60-character buffer gives section 15 and up to
        // seven slices.
        while (i < section / 2) {

            String str = hex.substring(i * 8, i * 8 + 8);
            byte[] bytes = BtDataUtil.hexStr2Byte(str);
            byte[] reversed = reverseArray(bytes);
            String dial = BtDataUtil.byte2HexStr(reversed);
            res.add(dial);
            total++;
            i++;
            if (total == all) {
                break;
            }
        }
        wristbandDialData.setDialList(res);
        // The first slice becomes the current dial; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        wristbandDialData.setCurrentDialNumber(res.get(0));
        return wristbandDialData;
    }

    /**
     * 反转数组
     */
    private static byte[] reverseArray(byte[] array) {
        byte[] reversed = new byte[array.length];
        for (int i = 0; i < array.length; i++) {
            reversed[i] = array[array.length - i - 1];
        }
        return reversed;
    }

}
