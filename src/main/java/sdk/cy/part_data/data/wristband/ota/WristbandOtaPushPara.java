/*
 * Mutable parameters for pushing a firmware update: the path of the update file and the raw
 * init-packet bytes, both stored by reference as set.
 */
package sdk.cy.part_data.data.wristband.ota;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * OTA 推送参数：文件路径与初始化包
 */
public class WristbandOtaPushPara extends WristbandData {
    private String filePath;
    private byte[] initData;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public byte[] getInitData() {
        return initData;
    }

    public void setInitData(byte[] initData) {
        this.initData = initData;
    }
}
