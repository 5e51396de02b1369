/*
 * Mutable drink-water reminder with the same shape as the alarm: a slot number, an on/off flag, a
 * time and a seven-day repeat mask. The no-argument constructor leaves the number at 0; the int
 * constructor sets only the slot, leaving the reminder disabled at 00:00 with no repeat days.
 */
package sdk.cy.part_data.data.wristband.drinkWater;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 喝水提醒：编号、开关、时间、重复（cycle[0..6]）
 */
public class WristbandDrinkWater extends WristbandData {
    private int number;
    private boolean enable;
    private int hour;
    private int minute;
    /**
     * Seven weekday flags, one for each index from 0; setCycle replaces this array with the
     * caller's own array.
     */
    private boolean[] cycle = new boolean[7];

    public WristbandDrinkWater() {
    }

    public WristbandDrinkWater(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean[] getCycle() {
        return cycle;
    }

    public void setCycle(boolean[] cycle) {
        this.cycle = cycle;
    }
}
