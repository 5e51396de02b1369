/*
 * Holds one wristband's reported capabilities and identity as a flat mutable bean: twenty-four
 * boolean support flags, the internal model in plain and hex string form with three integer
 * sub-type codes, hardware and software version strings, the vendor number in plain and hex form,
 * and a WristbandPlatformEnum. Each private field is written only through its own setter, and the
 * public platform field is also open to direct assignment. Each getter returns its value
 * unchanged. Nothing is computed or cross-checked between fields. toString dumps all of them
 * followed by the BtData string.
 */
package sdk.cy.part_data.data.wristband.device;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandPlatformEnum;

/**
 * 手环设备信息
 */

public class WristbandInfo extends WristbandData {

    /**
     * Every support flag starts false, so a flag whose setter is never called reads the same as
     * one set to false; each flag has an isSupportX getter and a setSupportX setter, following the
     * JavaBean naming for boolean properties.
     */
    private boolean isSupportPowerOff;//是否支持关机
    private boolean isSupportStep;//是否支持计步
    private boolean isSupportHeart;//是否支持心率
    private boolean isSupportBloodPressure;//是否支持血压
    private boolean isSupportHandLigth;//是否支持抬手亮屏
    private boolean isSupportLongSitRemind;//是否支持久坐提醒
    private boolean isSupportDrinkWaterRemind;//是否支持喝水提醒
    private boolean isSupportShakePhoto;//是否支持摇一摇拍照
    private boolean isSupportAntiLost;//是否支持防丢(一键呼叫手机)
    private boolean isSupportFindPhone;//是否支持防丢(查找手机)
    private boolean isSupportIosPushSwitch;//是否支持IOS消息推送开关
    private boolean isSupportFlaseECG;//是否支持伪心电
    private boolean isSupportTrueECG;//是否支持真心电
    private boolean isSupportCommandBond;//是否支持命令绑定
    private boolean isSupportNoneUse;
    private boolean isSupportDialPush;//是否支持表盘推送
    private boolean isSupportBloodOxygen;//是否支持血氧
    private boolean isSupportWeather;//是否支持天气
    private boolean isSupportAncsNew;//是否支持ANCS
    private boolean isSupportWallPaper;//是否支持表盘自定义图片背景
    private boolean isSupport_P70_AppImageSpot;//是否支持P70的推送App消息的IMAGE_SPOT
    private boolean isSupportContacts;//是否支持同步联系人数据
    private boolean isSupport_F43V_AppImageSpot;//是否支持F43V的推送App消息的IMAGE_SPOT
    private boolean isSupportDeviceOpenAppCameraFlag;//是否支持由设备打开App拍照

    /**
     * The hex and plain forms of the model are separate fields with separate setters; setting one
     * never updates the other, so a caller that fills both must keep them consistent itself.
     */
    private String deviceInternalModelHex;//模块或是设备内型(16进制)
    private String deviceInternalModel;//模块或是设备内型
    /**
     * The three sub-type codes default to 0 until set, and this class attaches no meaning to their
     * values.
     */
    private int deviceInternalModel_Heart_Type;//模块或是设备内型的心率类型
    private int deviceInternalModel_Screen_Type;//模块或是设备内型的屏幕类型
    private int deviceInternalModel_Gsensor_Type;//模块或是设备内型的Gsensor类型

    /**
     * Version strings are stored exactly as given, with no parsing or comparison, and stay null
     * until set.
     */
    private String hardwareVersion;//硬件版本
    private String softwareVersion;//软件版本

    /**
     * Like the model, the vendor number keeps its hex and plain forms independently, and each
     * defaults to null.
     */
    private String vendorNumberHex;//厂商编号(16进制)
    private String vendorNumber;//厂商编号

    /**
     * Public, so it can be assigned directly as well as through setWristbandPlatformEnum; both
     * paths write the same field, and the getter returns whichever value was written last.
     */
    public WristbandPlatformEnum wristbandPlatformEnum;

    /**
     * Returns the stored flag as is; a false result cannot distinguish a device lacking the
     * feature from a setter that was never called.
     */
    public boolean isSupportPowerOff() {
        return isSupportPowerOff;
    }

    /**
     * Overwrites the flag with no validation; calling it twice keeps the second value.
     */
    public void setSupportPowerOff(boolean supportPowerOff) {
        isSupportPowerOff = supportPowerOff;
    }

    public boolean isSupportStep() {
        return isSupportStep;
    }

    public void setSupportStep(boolean supportStep) {
        isSupportStep = supportStep;
    }

    public boolean isSupportHeart() {
        return isSupportHeart;
    }

    public void setSupportHeart(boolean supportHeart) {
        isSupportHeart = supportHeart;
    }

    public boolean isSupportBloodPressure() {
        return isSupportBloodPressure;
    }

    public void setSupportBloodPressure(boolean supportBloodPressure) {
        isSupportBloodPressure = supportBloodPressure;
    }

    public boolean isSupportHandLigth() {
        return isSupportHandLigth;
    }

    public void setSupportHandLigth(boolean supportHandLigth) {
        isSupportHandLigth = supportHandLigth;
    }

    public boolean isSupportLongSitRemind() {
        return isSupportLongSitRemind;
    }

    public void setSupportLongSitRemind(boolean supportLongSitRemind) {
        isSupportLongSitRemind = supportLongSitRemind;
    }

    public boolean isSupportDrinkWaterRemind() {
        return isSupportDrinkWaterRemind;
    }

    public void setSupportDrinkWaterRemind(boolean supportDrinkWaterRemind) {
        isSupportDrinkWaterRemind = supportDrinkWaterRemind;
    }

    public boolean isSupportShakePhoto() {
        return isSupportShakePhoto;
    }

    public void setSupportShakePhoto(boolean supportShakePhoto) {
        isSupportShakePhoto = supportShakePhoto;
    }

    public boolean isSupportAntiLost() {
        return isSupportAntiLost;
    }

    public void setSupportAntiLost(boolean supportAntiLost) {
        isSupportAntiLost = supportAntiLost;
    }

    public boolean isSupportFindPhone() {
        return isSupportFindPhone;
    }

    public void setSupportFindPhone(boolean supportFindPhone) {
        isSupportFindPhone = supportFindPhone;
    }

    public boolean isSupportIosPushSwitch() {
        return isSupportIosPushSwitch;
    }

    public void setSupportIosPushSwitch(boolean supportIosPushSwitch) {
        isSupportIosPushSwitch = supportIosPushSwitch;
    }

    /**
     * This flag is independent of isSupportTrueECG; both, either or neither may be true, since
     * nothing here enforces exclusivity.
     */
    public boolean isSupportFlaseECG() {
        return isSupportFlaseECG;
    }

    public void setSupportFlaseECG(boolean supportFlaseECG) {
        isSupportFlaseECG = supportFlaseECG;
    }

    public boolean isSupportTrueECG() {
        return isSupportTrueECG;
    }

    public void setSupportTrueECG(boolean supportTrueECG) {
        isSupportTrueECG = supportTrueECG;
    }

    public boolean isSupportCommandBond() {
        return isSupportCommandBond;
    }

    public void setSupportCommandBond(boolean supportCommandBond) {
        isSupportCommandBond = supportCommandBond;
    }

    public boolean isSupportNoneUse() {
        return isSupportNoneUse;
    }

    public void setSupportNoneUse(boolean supportNoneUse) {
        isSupportNoneUse = supportNoneUse;
    }

    public boolean isSupportDialPush() {
        return isSupportDialPush;
    }

    public void setSupportDialPush(boolean supportDialPush) {
        isSupportDialPush = supportDialPush;
    }

    public boolean isSupportBloodOxygen() {
        return isSupportBloodOxygen;
    }

    public void setSupportBloodOxygen(boolean supportBloodOxygen) {
        isSupportBloodOxygen = supportBloodOxygen;
    }

    public boolean isSupportWeather() {
        return isSupportWeather;
    }

    public void setSupportWeather(boolean supportWeather) {
        isSupportWeather = supportWeather;
    }

    public boolean isSupportAncsNew() {
        return isSupportAncsNew;
    }

    public void setSupportAncsNew(boolean supportAncsNew) {
        isSupportAncsNew = supportAncsNew;
    }

    public boolean isSupportWallPaper() {
        return isSupportWallPaper;
    }

    public void setSupportWallPaper(boolean supportWallPaper) {
        isSupportWallPaper = supportWallPaper;
    }

    /**
     * The P70 and F43V image-spot flags are separate fields, and setting one leaves the other
     * unchanged.
     */
    public boolean isSupport_P70_AppImageSpot() {
        return isSupport_P70_AppImageSpot;
    }

    public void setSupport_P70_AppImageSpot(boolean support_P70_AppImageSpot) {
        isSupport_P70_AppImageSpot = support_P70_AppImageSpot;
    }

    public boolean isSupportContacts() {
        return isSupportContacts;
    }

    public void setSupportContacts(boolean supportContacts) {
        isSupportContacts = supportContacts;
    }

    public boolean isSupport_F43V_AppImageSpot() {
        return isSupport_F43V_AppImageSpot;
    }

    public void setSupport_F43V_AppImageSpot(boolean support_F43V_AppImageSpot) {
        isSupport_F43V_AppImageSpot = support_F43V_AppImageSpot;
    }

    public boolean isSupportDeviceOpenAppCameraFlag() {
        return isSupportDeviceOpenAppCameraFlag;
    }

    public void setSupportDeviceOpenAppCameraFlag(boolean supportDeviceOpenAppCameraFlag) {
        isSupportDeviceOpenAppCameraFlag = supportDeviceOpenAppCameraFlag;
    }

    /**
     * Returns only the plain model string; the hex form comes from getDeviceInternalModelHex.
     */
    public String getDeviceInternalModel() {
        return deviceInternalModel;
    }

    public void setDeviceInternalModel(String deviceInternalModel) {
        this.deviceInternalModel = deviceInternalModel;
    }

    /**
     * Returns 0 when never set, which a caller cannot tell apart from a reported code of 0; the
     * screen and Gsensor getters behave the same way.
     */
    public int getDeviceInternalModel_Heart_Type() {
        return deviceInternalModel_Heart_Type;
    }

    public void setDeviceInternalModel_Heart_Type(int deviceInternalModel_Heart_Type) {
        this.deviceInternalModel_Heart_Type = deviceInternalModel_Heart_Type;
    }

    public int getDeviceInternalModel_Screen_Type() {
        return deviceInternalModel_Screen_Type;
    }

    public void setDeviceInternalModel_Screen_Type(int deviceInternalModel_Screen_Type) {
        this.deviceInternalModel_Screen_Type = deviceInternalModel_Screen_Type;
    }

    public int getDeviceInternalModel_Gsensor_Type() {
        return deviceInternalModel_Gsensor_Type;
    }

    public void setDeviceInternalModel_Gsensor_Type(int deviceInternalModel_Gsensor_Type) {
        this.deviceInternalModel_Gsensor_Type = deviceInternalModel_Gsensor_Type;
    }

    /**
     * Returns the plain vendor number; it is not derived from getVendorNumberHex and may differ
     * from it or be null while the hex form is set.
     */
    public String getVendorNumber() {
        return vendorNumber;
    }

    public void setVendorNumber(String vendorNumber) {
        this.vendorNumber = vendorNumber;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    /**
     * Returns whatever setDeviceInternalModelHex last stored, or null; no conversion from the
     * plain model takes place.
     */
    public String getDeviceInternalModelHex() {
        return deviceInternalModelHex;
    }

    public void setDeviceInternalModelHex(String deviceInternalModelHex) {
        this.deviceInternalModelHex = deviceInternalModelHex;
    }

    public String getVendorNumberHex() {
        return vendorNumberHex;
    }

    public void setVendorNumberHex(String vendorNumberHex) {
        this.vendorNumberHex = vendorNumberHex;
    }

    /**
     * Returns null if neither the setter nor a direct field write has assigned a platform.
     */
    public WristbandPlatformEnum getWristbandPlatformEnum() {
        return wristbandPlatformEnum;
    }

    public void setWristbandPlatformEnum(WristbandPlatformEnum wristbandPlatformEnum) {
        this.wristbandPlatformEnum = wristbandPlatformEnum;
    }

    /**
     * Builds the text by plain string concatenation in field-declaration order, except that
     * vendorNumber is printed before vendorNumberHex; string fields are wrapped in single quotes,
     * so an unset one prints as 'null', and the BtData representation follows the closing brace
     * and a space.
     */
    @Override
    public String toString() {
        // For a freshly built object the text begins WristbandInfo{isSupportPowerOff=false, and
        // contains deviceInternalModel='null' and deviceInternalModel_Heart_Type=0; a field added
        // to the class appears here only once it is added to this chain by hand.
        return "WristbandInfo{" +
                "isSupportPowerOff=" + isSupportPowerOff +
                ", isSupportStep=" + isSupportStep +
                ", isSupportHeart=" + isSupportHeart +
                ", isSupportBloodPressure=" + isSupportBloodPressure +
                ", isSupportHandLigth=" + isSupportHandLigth +
                ", isSupportLongSitRemind=" + isSupportLongSitRemind +
                ", isSupportDrinkWaterRemind=" + isSupportDrinkWaterRemind +
                ", isSupportShakePhoto=" + isSupportShakePhoto +
                ", isSupportAntiLost=" + isSupportAntiLost +
                ", isSupportFindPhone=" + isSupportFindPhone +
                ", isSupportIosPushSwitch=" + isSupportIosPushSwitch +
                ", isSupportFlaseECG=" + isSupportFlaseECG +
                ", isSupportTrueECG=" + isSupportTrueECG +
                ", isSupportCommandBond=" + isSupportCommandBond +
                ", isSupportNoneUse=" + isSupportNoneUse +
                ", isSupportDialPush=" + isSupportDialPush +
                ", isSupportBloodOxygen=" + isSupportBloodOxygen +
                ", isSupportWeather=" + isSupportWeather +
                ", isSupportAncsNew=" + isSupportAncsNew +
                ", isSupportWallPaper=" + isSupportWallPaper +
                ", isSupport_P70_AppImageSpot=" + isSupport_P70_AppImageSpot +
                ", isSupportContacts=" + isSupportContacts +
                ", isSupport_F43V_AppImageSpot=" + isSupport_F43V_AppImageSpot +
                ", isSupportDeviceOpenAppCameraFlag=" + isSupportDeviceOpenAppCameraFlag +
                ", deviceInternalModelHex='" + deviceInternalModelHex + '\'' +
                ", deviceInternalModel='" + deviceInternalModel + '\'' +
                ", deviceInternalModel_Heart_Type=" + deviceInternalModel_Heart_Type +
                ", deviceInternalModel_Screen_Type=" + deviceInternalModel_Screen_Type +
                ", deviceInternalModel_Gsensor_Type=" + deviceInternalModel_Gsensor_Type +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", vendorNumber='" + vendorNumber + '\'' +
                ", vendorNumberHex='" + vendorNumberHex + '\'' +
                ", wristbandPlatformEnum=" + wristbandPlatformEnum +
                "} " + super.toString();
    }
}
