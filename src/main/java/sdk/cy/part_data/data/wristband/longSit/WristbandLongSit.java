/*
 * Mutable sedentary-reminder settings: an active window from a start time to an end time, an
 * on/off flag and a reminder interval in minutes. All time fields start at 0, so a new instance
 * covers 00:00 to 00:00, is disabled and has a 30-minute interval.
 */
package sdk.cy.part_data.data.wristband.longSit;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 久坐提醒：开始/结束时间、开关、提醒间隔（分钟）
 */
public class WristbandLongSit extends WristbandData {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private boolean enable;
    private int remindInterval = 30;//间隔选择器按 30 分钟步进，默认取第一项

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getRemindInterval() {
        return remindInterval;
    }

    /**
     * Stores any int as given, for example 45; this setter does not enforce the 30-minute steps.
     */
    public void setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
    }
}
