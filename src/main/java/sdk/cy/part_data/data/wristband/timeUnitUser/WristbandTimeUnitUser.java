/*
 * Groups the time format, the unit system and the wearer's body data into one settings object.
 * Each field is read and written only through its plain getter and setter pair, and nothing checks
 * range or consistency.
 */
package sdk.cy.part_data.data.wristband.timeUnitUser;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandSex;

/**
 * 时间制式、单位与用户信息
 */
public class WristbandTimeUnitUser extends WristbandData {
    /**
     * Starts false, so a new object reports 12-hour time until setTime24(true) is called.
     */
    private boolean time24;
    private boolean unitCN = true;//默认公制
    /**
     * Stored as given. Nothing here checks that it is above baseBPL, or that either value is
     * positive.
     */
    private int baseBPH;
    private int baseBPL;
    private int hrLim;
    /**
     * Stays null until setSex is called, so readers must handle a missing value.
     */
    private WristbandSex sex;
    /**
     * Height, weight and age are plain ints with no conversion here, so their stored values do not
     * change when unitCN is switched.
     */
    private int height;
    private int weight;
    private int age;

    public boolean isTime24() {
        return time24;
    }

    public void setTime24(boolean time24) {
        this.time24 = time24;
    }

    public boolean isUnitCN() {
        return unitCN;
    }

    public void setUnitCN(boolean unitCN) {
        this.unitCN = unitCN;
    }

    public int getBaseBPH() {
        return baseBPH;
    }

    public void setBaseBPH(int baseBPH) {
        this.baseBPH = baseBPH;
    }

    public int getBaseBPL() {
        return baseBPL;
    }

    public void setBaseBPL(int baseBPL) {
        this.baseBPL = baseBPL;
    }

    public int getHrLim() {
        return hrLim;
    }

    public void setHrLim(int hrLim) {
        this.hrLim = hrLim;
    }

    public WristbandSex getSex() {
        return sex;
    }

    public void setSex(WristbandSex sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
