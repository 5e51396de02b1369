/*
 * Mutable screen-on duration in seconds; a new instance reads 0 until setScreenLiveTime stores a
 * value, which is not range-checked.
 */
package sdk.cy.part_data.data.wristband.screenLive;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 亮屏时长（秒）
 */
public class WristbandScreenLive extends WristbandData {
    private int screenLiveTime;

    public int getScreenLiveTime() {
        return screenLiveTime;
    }

    public void setScreenLiveTime(int screenLiveTime) {
        this.screenLiveTime = screenLiveTime;
    }
}
