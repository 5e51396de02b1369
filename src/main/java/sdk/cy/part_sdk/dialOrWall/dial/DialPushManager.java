/*
 * Holds one shared instance for pushing a dial bin file. It keeps the push callback together with
 * the MTU, packet count, packet index, byte buffer and in-progress flag.
 */
package sdk.cy.part_sdk.dialOrWall.dial;

import sdk.cy.part_sdk.dialOrWall.DialOrWallPushCallback;

public class DialPushManager {

    /**
     * It is created when the class loads. The constructor is private, so getInstance is the only
     * way to get it.
     */
    private static DialPushManager instance = new DialPushManager();

    public static DialPushManager getInstance() {
        return instance;
    }

    private DialOrWallPushCallback dialOrWallPushCallback;
    //每次文件传输的 mtu
    private int transportMtu = 20;
    //总的文件比特容量
    private int totalPackLen = 0;
    //当前传输包索引
    private int currentTransportPackIndex = 0;
    //文件比特信息
    private byte[] fileBytes = null;
    //判断当前是否在传输中
    private boolean isTransportDialing = false;

    private DialPushManager() {

    }


    public void setDialOrWallPushCallback(DialOrWallPushCallback dialOrWallPushCallback) {
        this.dialOrWallPushCallback = dialOrWallPushCallback;
    }

    /**
     * 重置清空信息
     */
    public void resetAndClear() {

    }

    /**
     * 停止传输
     */
    public void stopPush() {

    }

    /**
     * 开始传输
     */
    public void startPush() {

    }


}
