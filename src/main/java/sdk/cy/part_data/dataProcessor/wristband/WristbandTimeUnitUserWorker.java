/*
 * Converts the device's time-format, unit, blood-pressure baseline, heart-rate limit and
 * user-profile settings to and from WristbandTimeUnitUser. packWriteData writes a 9-byte payload
 * whose fields follow the same order parserReadData reads from offset 2.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;
import sdk.cy.part_data.enums.wristband.WristbandSex;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * Describe:
 * <p>
 * 时间、公制、用户信息操作
 */
class WristbandTimeUnitUserWorker implements BaseWristbandParser<WristbandTimeUnitUser>, BaseWristbandPacker<WristbandTimeUnitUser> {

    private static WristbandTimeUnitUserWorker instance = new WristbandTimeUnitUserWorker();

    private WristbandTimeUnitUserWorker() {

    }

    public static WristbandTimeUnitUserWorker getInstance() {
        return instance;
    }

    @Override
    public WristbandTimeUnitUser parserReadData(byte[] data) {

        WristbandTimeUnitUser btTimeUnitUser = new WristbandTimeUnitUser();

        int timeRule = BtDataUtil.byte2IntLR(data[2]);
        // A flag byte of 0 means 24-hour time and metric units; any other value gives false.
        btTimeUnitUser.setTime24(timeRule == 0);
        int unitRule = BtDataUtil.byte2IntLR(data[3]);
        btTimeUnitUser.setUnitCN(unitRule == 0);

        //基准血压，高压
        int baseBPH = BtDataUtil.byte2IntLR(data[4]);
        //基准血压，低压
        int baseBPL = BtDataUtil.byte2IntLR(data[5]);

        //心率阈值
        int hrLim = BtDataUtil.byte2IntLR(data[6]);

        btTimeUnitUser.setBaseBPH(baseBPH);
        btTimeUnitUser.setBaseBPL(baseBPL);
        btTimeUnitUser.setHrLim(hrLim);

        int sex = BtDataUtil.byte2IntLR(data[7]);
        // Only 0 maps to MAN; every other byte value is read as WOMAN.
        btTimeUnitUser.setSex(sex == 0 ? WristbandSex.MAN : WristbandSex.WOMAN);

        int height = BtDataUtil.byte2IntLR(data[8]);
        int weight = BtDataUtil.byte2IntLR(data[9]);
        int age = BtDataUtil.byte2IntLR(data[10]);

        btTimeUnitUser.setHeight(height);
        btTimeUnitUser.setWeight(weight);
        btTimeUnitUser.setAge(age);

        return btTimeUnitUser;
    }

    @Override
    public byte[] packWriteData(WristbandTimeUnitUser wristbandEntity) {
        // Each field occupies one byte, in the order of the read offsets 2–10 shifted down to 0–8.
        byte[] data = new byte[9];
        //设置24小时值，如果是12小时，为1
        data[0] = (byte) (wristbandEntity.isTime24() ? 0 : 1);
        //公制为0，英制为1
        data[1] = (byte) (wristbandEntity.isUnitCN() ? 0 : 1);

        //基准血压，高压，低压
        data[2] = (byte) wristbandEntity.getBaseBPH();
        data[3] = (byte) wristbandEntity.getBaseBPL();
        //心率阈值
        data[4] = (byte) wristbandEntity.getHrLim();

        //性别,男性为0 女性为1
        data[5] = (byte) (wristbandEntity.getSex() == WristbandSex.MAN ? 0 : 1);

        //身高
        data[6] = (byte) wristbandEntity.getHeight();
        //体重
        data[7] = (byte) wristbandEntity.getWeight();
        //年龄
        data[8] = (byte) wristbandEntity.getAge();
        return data;
    }
}
