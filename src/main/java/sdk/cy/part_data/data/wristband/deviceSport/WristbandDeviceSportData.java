/*
 * Carries a list of DeviceSportPart records and a separate count as a WristbandData subclass; the
 * two are set independently, so dataCount need not match the list size.
 */
package sdk.cy.part_data.data.wristband.deviceSport;

import java.util.List;

import sdk.cy.part_data.data.wristband.WristbandData;

public class WristbandDeviceSportData extends WristbandData {

    private int dataCount;//数据量

    /**
     * Null until setDeviceSportPartList is called, in which case toString prints null for it.
     */
    private List<DeviceSportPart> deviceSportPartList = null;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<DeviceSportPart> getDeviceSportPartList() {
        return deviceSportPartList;
    }

    public void setDeviceSportPartList(List<DeviceSportPart> deviceSportPartList) {
        this.deviceSportPartList = deviceSportPartList;
    }

    @Override
    public String toString() {
        return new StringBuffer("WristbandDeviceSportData{")
                .append("dataCount=").append(dataCount)
                .append(", deviceSportPartList=").append(deviceSportPartList)
                .append('}').toString();
    }
}
