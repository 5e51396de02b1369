/*
 * Holds the three Bluetooth identifiers a link needs: the service UUID, the characteristic that is
 * written to, and the characteristic that delivers notifications. The two-argument constructor
 * uses one characteristic for both directions, and the setters can replace any value afterwards.
 */
package sdk.cy.part_sdk.manager.extend.serviceChara;

import java.util.UUID;

public class ServiceChara {

    private UUID serviceUUid;
    private UUID charaWriteUUid;
    private UUID charaReceiveUUid;

    /**
     * 蓝牙服务和特征
     *
     * @param serviceUUid     蓝牙服务 id
     * @param charaWriteUUid  写特征 id
     * @param charaReceiveUUid 通知特征 id
     */
    public ServiceChara(UUID serviceUUid, UUID charaWriteUUid, UUID charaReceiveUUid) {
        this.serviceUUid = serviceUUid;
        this.charaWriteUUid = charaWriteUUid;
        this.charaReceiveUUid = charaReceiveUUid;
    }

    /**
     * 蓝牙服务和特征（通知特征与写特征一致）
     *
     * @param serviceUUid    蓝牙服务 id
     * @param charaWriteUUid 读写特征 id
     */
    public ServiceChara(UUID serviceUUid, UUID charaWriteUUid) {
        this.serviceUUid = serviceUUid;
        this.charaWriteUUid = charaWriteUUid;
        // Only this constructor ties the two together: a later setCharaWriteUUid changes the write
        // UUID alone and leaves the receive UUID at its old value.
        this.charaReceiveUUid = charaWriteUUid;
    }

    public UUID getServiceUUid() {
        return serviceUUid;
    }

    public void setServiceUUid(UUID serviceUUid) {
        this.serviceUUid = serviceUUid;
    }

    public UUID getCharaWriteUUid() {
        return charaWriteUUid;
    }

    public void setCharaWriteUUid(UUID charaWriteUUid) {
        this.charaWriteUUid = charaWriteUUid;
    }

    public UUID getCharaReceiveUUid() {
        return charaReceiveUUid;
    }

    public void setCharaReceiveUUid(UUID charaReceiveUUid) {
        this.charaReceiveUUid = charaReceiveUUid;
    }
}
