/*
 * Process-wide in-memory singleton that holds device state (dial names, firmware info, toggle
 * flags, dial entities and packed weather) so screens can share it without reloading. Nothing is
 * persisted, so all values are lost when the process ends. Fields are plain, with no
 * synchronization, and setters keep the given list references as they are.
 */
package com.app.cy.mtkwatch.cache;

import com.app.cy.mtkwatch.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.mtkwatch.netModule.entity.dial.DialEntity;

import java.util.List;

import sdk.cy.part_data.data.wristband.weather.WristbandWeatherData;

public class RAMCache {
    /**
     * Starts as an empty string, but clearDeviceInfoCache sets it to null, so readers must handle
     * both.
     */
    private String currentDialName = "";
    private List<String> allDials;
    private static RAMCache cache = new RAMCache();
    private FirmwareInfoEntity lastDeviceFirmware;
    /**
     * Both flags default to false until a setter is called.
     */
    private boolean brightScreenEnable;
    private boolean timHrEnable;
    private List<DialEntity> dialEntityList = null;
    private List<WristbandWeatherData> wristbandWeatherDataList = null;

    private RAMCache() {

    }

    public static RAMCache getInstance() {
        return cache;
    }

    public List<String> getAllDials() {
        return allDials;
    }

    public void setAllDials(List<String> allDials) {
        this.allDials = allDials;
    }

    public String getCurrentDialName() {
        return currentDialName;
    }

    public void setCurrentDialName(String currentDialName) {
        this.currentDialName = currentDialName;
    }

    /**
     * Clears only firmware info, dial name and dial list. The flags, dial entities and weather
     * list keep their values.
     */
    public void clearDeviceInfoCache() {
        lastDeviceFirmware = null;
        currentDialName = null;
        allDials = null;
    }

    public boolean isBrightScreenEnable() {
        return brightScreenEnable;
    }

    public void setBrightScreenEnable(boolean brightScreenEnable) {
        this.brightScreenEnable = brightScreenEnable;
    }


    public boolean isTimHrEnable() {
        return timHrEnable;
    }

    public void setTimHrEnable(boolean timHrEnable) {
        this.timHrEnable = timHrEnable;
    }


    public List<WristbandWeatherData> getWristbandWeatherDataList() {
        return wristbandWeatherDataList;
    }

    public void setWristbandWeatherDataList(List<WristbandWeatherData> wristbandWeatherDataList) {
        this.wristbandWeatherDataList = wristbandWeatherDataList;
    }

    public FirmwareInfoEntity getLastDeviceFirmware() {
        return lastDeviceFirmware;
    }

    public void setLastDeviceFirmware(FirmwareInfoEntity lastDeviceFirmware) {
        this.lastDeviceFirmware = lastDeviceFirmware;
    }

    public List<DialEntity> getDialEntityList() {
        return dialEntityList;
    }

    public void setDialEntityList(List<DialEntity> dialEntityList) {
        this.dialEntityList = dialEntityList;
    }
}
