/*
 * Persistent record of a device bound to a user, stored through LiteOrm and keyed by a string the
 * caller assigns; it holds only that key, the uid, the mac and the name, with plain accessors.
 */
package com.app.cy.mtkwatch.database.userDevice;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 用户绑定过的设备
 */
public class UserDeviceEntity implements Serializable {
    /**
     * BY_MYSELF means LiteOrm generates no key, so dataId has to be set before the entity is
     * saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;//"<mac>_<uid>"
    private String uid;
    private String mac;
    private String name;

    public UserDeviceEntity() {
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
