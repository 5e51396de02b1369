/*
 * Carries firmware details as five String fields with plain getters and setters, all null until
 * set. It implements Serializable so instances can be passed in serialized form. No
 * serialVersionUID is declared, so the runtime derives one from the class structure, and adding or
 * changing fields changes that value.
 */
package com.app.cy.mtkwatch.netModule.entity.device;

import java.io.Serializable;

public class FirmwareInfoEntity implements Serializable {

    private String firVersion;
    private String bigVersion;
    /**
     * mark and markEn are stored independently; the class never chooses between them.
     */
    private String mark;
    private String markEn;
    private String updatePackageUrl;

    public String getFirVersion() {
        return firVersion;
    }

    public void setFirVersion(String firVersion) {
        this.firVersion = firVersion;
    }

    public String getBigVersion() {
        return bigVersion;
    }

    public void setBigVersion(String bigVersion) {
        this.bigVersion = bigVersion;
    }

    public String getUpdatePackageUrl() {
        return updatePackageUrl;
    }

    public void setUpdatePackageUrl(String updatePackageUrl) {
        this.updatePackageUrl = updatePackageUrl;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMarkEn() {
        return markEn;
    }

    public void setMarkEn(String markEn) {
        this.markEn = markEn;
    }
}
