/*
 * Holds a single scheduled sample: its time, a display string, and values for heart rate, blood
 * oxygen, both blood pressure readings and temperature. It is a plain holder with no links between
 * the fields.
 */
package sdk.cy.part_data.data.wristband.timing;

/**
 * 一个定时测量点：时间（秒）、时间字符串及各项数值
 */
public class WristbandTimingPart {
    /**
     * Set separately from date, so nothing keeps the numeric time and the string in step.
     */
    private long time;
    private String date;
    /**
     * The int readings default to 0 and temperature defaults to 0.0f when a sample lacks that
     * type. Readers therefore cannot tell "not measured" apart from a real zero.
     */
    private int hrValue;
    private int boValue;
    private int bpHValue;
    private int bpLValue;
    private float tempValue;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHrValue() {
        return hrValue;
    }

    public void setHrValue(int hrValue) {
        this.hrValue = hrValue;
    }

    public int getBoValue() {
        return boValue;
    }

    public void setBoValue(int boValue) {
        this.boValue = boValue;
    }

    public int getBpHValue() {
        return bpHValue;
    }

    public void setBpHValue(int bpHValue) {
        this.bpHValue = bpHValue;
    }

    public int getBpLValue() {
        return bpLValue;
    }

    public void setBpLValue(int bpLValue) {
        this.bpLValue = bpLValue;
    }

    public float getTempValue() {
        return tempValue;
    }

    public void setTempValue(float tempValue) {
        this.tempValue = tempValue;
    }
}
