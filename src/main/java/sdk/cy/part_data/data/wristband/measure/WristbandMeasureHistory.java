/*
 * Groups measurement history entries under one WristbandHealthEnum type and keeps them in a list
 * that starts empty.
 */
package sdk.cy.part_data.data.wristband.measure;

import java.util.ArrayList;
import java.util.List;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;

public class WristbandMeasureHistory extends WristbandData {
    private WristbandHealthEnum measureType;
    /**
     * Starts as an empty ArrayList, so callers can add to the getter's result directly.
     * setMeasureHistoryParts replaces it with the caller's list, which may be null.
     */
    private List<WristbandMeasureHistoryPart> measureHistoryParts = new ArrayList<>();

    public WristbandHealthEnum getMeasureType() {
        return measureType;
    }

    public void setMeasureType(WristbandHealthEnum measureType) {
        this.measureType = measureType;
    }

    public List<WristbandMeasureHistoryPart> getMeasureHistoryParts() {
        return measureHistoryParts;
    }

    public void setMeasureHistoryParts(List<WristbandMeasureHistoryPart> measureHistoryParts) {
        this.measureHistoryParts = measureHistoryParts;
    }

    @Override
    public String toString() {
        // The label reads "BtMeasureHistory", and the list prints through its own toString.
        return "BtMeasureHistory{" +
                "measureType=" + measureType +
                ", measureHistoryParts=" + measureHistoryParts +
                '}';
    }
}
