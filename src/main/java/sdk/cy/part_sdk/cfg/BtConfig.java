/*
 * Mutable set of shared Bluetooth settings with defaults. Reconnecting to the last device when
 * Bluetooth turns on and reconnecting after an unexpected drop are both on, the batch-push
 * interval is 50 and the product is CYWX. Getters and setters read and write the fields directly.
 */
package sdk.cy.part_sdk.cfg;

import sdk.cy.part_sdk.enums.WristbandProduct;

/**
 * 蓝牙sdk公用配置
 */
public class BtConfig {


    /**
     * 当蓝牙开启后自动连接上一次连接的设备 默认开启
     */
    private boolean autoConnAfterBleEnable = true;

    /**
     * 当蓝牙连接意外断开，是否自动重连 默认开启
     */
    private boolean autoReConn = true;

    /**
     * 批量推送时， 每条消息发送的时间间隔
     */
    private int msgPushInterval = 50;



    /**
     * 默认当前产品类型
     */
    private WristbandProduct wristbandProduct = WristbandProduct.CYWX;


    public boolean isAutoConnAfterBleEnable() {
        return autoConnAfterBleEnable;
    }

    public void setAutoConnAfterBleEnable(boolean autoConnAfterBleEnable) {
        this.autoConnAfterBleEnable = autoConnAfterBleEnable;
    }

    public WristbandProduct getWristbandProduct() {
        return wristbandProduct;
    }

    /**
     * Any value, including null, is stored as given without checks.
     */
    public void setWristbandProduct(WristbandProduct wristbandProduct) {
        this.wristbandProduct = wristbandProduct;
    }

    public int getMsgPushInterval() {
        return msgPushInterval;
    }

    /**
     * No range check is made, so zero or negative values are kept as they are.
     */
    public void setMsgPushInterval(int msgPushInterval) {
        this.msgPushInterval = msgPushInterval;
    }

    public boolean isAutoReConn() {
        return autoReConn;
    }

    public void setAutoReConn(boolean autoReConn) {
        this.autoReConn = autoReConn;
    }
}
