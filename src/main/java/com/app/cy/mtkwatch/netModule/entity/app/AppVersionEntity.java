/*
 * Holds one app version record as plain mutable fields, each with a getter and setter that do no
 * checks, so any value is stored exactly as given, including null.
 */
package com.app.cy.mtkwatch.netModule.entity.app;

public class AppVersionEntity {
    /**
     * Kept apart from the string appVersion; nothing here ties the two together, so keeping them
     * consistent is up to whoever fills the object.
     */
    private int numVersion;
    private String appVersion;
    private String updatePackageUrl;
    private String updateMark;
    /**
     * A primitive, so it reads false until setUpFlag is called.
     */
    private boolean upFlag;

    public int getNumVersion() {
        return numVersion;
    }

    public void setNumVersion(int numVersion) {
        this.numVersion = numVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUpdatePackageUrl() {
        return updatePackageUrl;
    }

    public void setUpdatePackageUrl(String updatePackageUrl) {
        this.updatePackageUrl = updatePackageUrl;
    }

    public String getUpdateMark() {
        return updateMark;
    }

    public void setUpdateMark(String updateMark) {
        this.updateMark = updateMark;
    }

    public boolean isUpFlag() {
        return upFlag;
    }

    public void setUpFlag(boolean upFlag) {
        this.upFlag = upFlag;
    }
}
