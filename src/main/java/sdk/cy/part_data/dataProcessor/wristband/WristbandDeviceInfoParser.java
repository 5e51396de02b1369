/*
 * Decodes the device-information reply into a `WristbandInfo`. It reads two feature bitmasks, a
 * four-byte internal model code, hardware and software versions, and a four-byte vendor code.
 * After all fields are set, `identify` classifies the hardware platform from the start of the
 * model code's hex string. It is used as a stateless singleton.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.device.WristbandInfo;
import sdk.cy.part_data.enums.wristband.WristbandPlatformEnum;
import sdk.cy.part_data.utils.BtDataUtil;

class WristbandDeviceInfoParser implements BaseWristbandParser<WristbandInfo> {

    private static final String HEX_4D = "4D";
    private static final String HEX_4143 = "4143";
    private static final String HEX_50 = "50";
    private static final String HEX_46 = "46";
    private static final String HEX_4F = "4F";

    private static WristbandDeviceInfoParser instance = new WristbandDeviceInfoParser();

    private WristbandDeviceInfoParser() {
    }

    public static WristbandDeviceInfoParser getInstance() {
        return instance;
    }

    @Override
    public WristbandInfo parserReadData(byte[] data) {
        WristbandInfo info = new WristbandInfo();
        // Bytes 3 and 4 form a 16-bit feature mask where a set bit means supported. For example, a
        // mask of 0x0006 marks step counting and heart rate only.
        int feature1 = BtDataUtil.byte2IntLR(data[3], data[4]);
        info.setSupportPowerOff((feature1 & 0x01) == 0x01);
        info.setSupportStep((feature1 & 0x02) == 0x02);
        info.setSupportHeart((feature1 & 0x04) == 0x04);
        info.setSupportBloodPressure((feature1 & 0x08) == 0x08);
        info.setSupportHandLigth((feature1 & 0x10) == 0x10);
        info.setSupportLongSitRemind((feature1 & 0x20) == 0x20);
        info.setSupportDrinkWaterRemind((feature1 & 0x40) == 0x40);
        info.setSupportShakePhoto((feature1 & 0x80) == 0x80);
        info.setSupportAntiLost((feature1 & 0x100) == 0x100);
        info.setSupportFindPhone((feature1 & 0x200) == 0x200);
        info.setSupportIosPushSwitch((feature1 & 0x400) == 0x400);
        info.setSupportFlaseECG((feature1 & 0x800) == 0x800);
        info.setSupportTrueECG((feature1 & 0x1000) == 0x1000);
        info.setSupportCommandBond((feature1 & 0x2000) == 0x2000);
        info.setSupportNoneUse((feature1 & 0x4000) == 0x4000);
        info.setSupportDialPush((feature1 & 0x8000) == 0x8000);

        // This second mask has the opposite meaning: a cleared bit means supported. For example, a
        // value of 0x02 leaves blood oxygen supported but weather unsupported.
        int feature2 = BtDataUtil.byte2IntLR(data[5], data[6]);
        info.setSupportBloodOxygen((feature2 & 0x1) == 0);
        info.setSupportWeather((feature2 & 0x2) == 0);
        info.setSupportAncsNew((feature2 & 0x4) == 0);
        info.setSupportWallPaper((feature2 & 0x8) == 0);
        info.setSupport_P70_AppImageSpot((feature2 & 0x10) == 0);
        info.setSupportContacts((feature2 & 0x20) == 0);
        info.setSupport_F43V_AppImageSpot((feature2 & 0x40) == 0);
        info.setSupportDeviceOpenAppCameraFlag((feature2 & 0x80) == 0);

        // Bytes 7 to 10 are kept both as a hex string, which `identify` uses, and as text decoded
        // from the same bytes.
        String deviceInternalModelHex = BtDataUtil.byte2HexStr(new byte[]{data[7], data[8], data[9], data[10]});
        info.setDeviceInternalModelHex(deviceInternalModelHex);
        info.setDeviceInternalModel(new String(BtDataUtil.hexStr2Byte(deviceInternalModelHex)));

        // Byte 10, the last model byte, also holds hardware sub-types: bits 0-1 are the g-sensor,
        // bits 2-4 the screen and bits 5-6 the heart sensor. For example, 0x2D gives 1, 3 and 1.
        int feature10 = BtDataUtil.byte2IntLR(data[10]);
        info.setDeviceInternalModel_Gsensor_Type(feature10 & 0x03);
        info.setDeviceInternalModel_Screen_Type((feature10 >> 2) & 0x07);
        info.setDeviceInternalModel_Heart_Type((feature10 >> 5) & 0x03);

        int hardwareVersionBig = BtDataUtil.byte2IntLR(data[11]);
        int hardwareVersionSub = BtDataUtil.byte2IntLR(data[12]);
        // The version is built as major.minor from two single bytes. For example, bytes 2 and 5
        // give "2.5".
        info.setHardwareVersion(hardwareVersionBig + "." + hardwareVersionSub);

        int softwareVersionBig = BtDataUtil.byte2IntLR(data[13]);
        int softwareVersionSub = BtDataUtil.byte2IntLR(data[14]);
        info.setSoftwareVersion(softwareVersionBig + "." + softwareVersionSub);

        String vendorNumberHex = BtDataUtil.byte2HexStr(new byte[]{data[15], data[16], data[17], data[18]});
        info.setVendorNumberHex(vendorNumberHex);
        info.setVendorNumber(new String(BtDataUtil.hexStr2Byte(vendorNumberHex)));
        identify(info);
        return info;
    }

    /**
     * Sets the platform from the first matching hex prefix of the model code. The prefixes differ,
     * so at most one matches, and with no match the platform is left unset.
     */
    private void identify(WristbandInfo info) {
        String deviceModel = info.getDeviceInternalModelHex();
        if (deviceModel.startsWith(HEX_4D)) {
            info.setWristbandPlatformEnum(WristbandPlatformEnum.Realtek);
        } else if (deviceModel.startsWith(HEX_4143)) {
            info.setWristbandPlatformEnum(WristbandPlatformEnum.JieLi);
        } else if (deviceModel.startsWith(HEX_50)) {
            info.setWristbandPlatformEnum(WristbandPlatformEnum.FengJiaWei);
        } else if (deviceModel.startsWith(HEX_46)) {
            info.setWristbandPlatformEnum(WristbandPlatformEnum.Telink);
        } else if (deviceModel.startsWith(HEX_4F)) {
            info.setWristbandPlatformEnum(WristbandPlatformEnum.AngRuiWei);
        }
    }
}
