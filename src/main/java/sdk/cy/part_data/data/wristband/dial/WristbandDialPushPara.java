/*
 * Holds what a dial push needs (a file path, a resource name and a byte array), kept as plain
 * fields with unchecked getters and setters.
 */
package sdk.cy.part_data.data.wristband.dial;

import sdk.cy.part_data.data.wristband.WristbandData;

public class WristbandDialPushPara extends WristbandData {
    private String filePath;
    private String dialResName;
    /**
     * Stored by reference, so later changes the caller makes to the array show through
     * getInitData.
     */
    private byte[] initData;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDialResName() {
        return dialResName;
    }

    public void setDialResName(String dialResName) {
        this.dialResName = dialResName;
    }

    public byte[] getInitData() {
        return initData;
    }

    public void setInitData(byte[] initData) {
        this.initData = initData;
    }
}
