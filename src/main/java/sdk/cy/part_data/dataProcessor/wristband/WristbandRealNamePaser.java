/*
 * Reads the user name stored on the wristband from a frame into a WristbandRealName.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.name.WristbandRealName;

/**
 * 用户名称解析
 */

class WristbandRealNamePaser implements BaseWristbandParser<WristbandRealName> {
    private static WristbandRealNamePaser instance = new WristbandRealNamePaser();

    public static WristbandRealNamePaser getInstance() {
        return instance;
    }

    private WristbandRealNamePaser() {

    }

    @Override
    public WristbandRealName parserReadData(byte[] data) {
        WristbandRealName realName = new WristbandRealName();
        byte[] name = new byte[15];
        // The name is always the 15 bytes from index 1, so the frame needs at least 16 bytes.
        // Decoding uses the platform default charset, and trailing zero bytes stay in the string
        // as NUL characters.
        System.arraycopy(data, 1, name, 0, name.length);
        realName.setRealName(new String(name));
        return realName;
    }
}
