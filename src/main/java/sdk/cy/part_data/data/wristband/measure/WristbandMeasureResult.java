/*
 * Holds one measurement reading: its WristbandHealthEnum type, hr, bpH, bpL and bo as ints, temp
 * as a float, and a validity flag. All of these are plain fields with unchecked getters and
 * setters, and toString prints every one of them.
 */
package sdk.cy.part_data.data.wristband.measure;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;

public class WristbandMeasureResult extends WristbandData {
    private WristbandHealthEnum measureType;
    private int hr;
    private int bpH;
    private int bpL;
    private int bo;
    private float temp;
    /**
     * Because the field is named isRightData, the accessors follow the boolean convention as
     * isRightData() and setRightData(boolean); there is no getIsRightData.
     */
    private boolean isRightData;


    public WristbandHealthEnum getMeasureType() {
        return measureType;
    }

    public void setMeasureType(WristbandHealthEnum measureType) {
        this.measureType = measureType;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getBpH() {
        return bpH;
    }

    public void setBpH(int bpH) {
        this.bpH = bpH;
    }

    public int getBpL() {
        return bpL;
    }

    public void setBpL(int bpL) {
        this.bpL = bpL;
    }

    public int getBo() {
        return bo;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public boolean isRightData() {
        return isRightData;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this. prefix.
     */
    public void setRightData(boolean rightData) {
        isRightData = rightData;
    }
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("WristbandMeasureResult{");
        sb.append("measureType=").append(measureType);
        sb.append(", hr=").append(hr);
        sb.append(", bpH=").append(bpH);
        sb.append(", bpL=").append(bpL);
        sb.append(", bo=").append(bo);
        // Printed as a float, so a value set as 36 shows as 36.0.
        sb.append(", temp=").append(temp);
        sb.append(", isRightData=").append(isRightData);
        sb.append('}');
        return sb.toString();
    }
}
