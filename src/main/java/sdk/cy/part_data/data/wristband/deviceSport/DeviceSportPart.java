/*
 * Holds the decoded values of one sport record as plain mutable fields with getters and setters.
 * DeviceSportParserUtils creates one instance per record, sets deviceSportType from the record's
 * sport code, and sets one numeric field for each decoded field, choosing the setter by flag.
 * toString renders every field for logging.
 */
package sdk.cy.part_data.data.wristband.deviceSport;

/**
 * 设备运动分段数据体
 * 对应的是解析后的单次运动数据
 *
 * 每段的数据结构为：总数据长度（1byte）|数据类型（1byte）|数据内容
 */
public class DeviceSportPart {

    /**
     * The parser fills deviceSportType instead, so this stays 0 unless setSportType is called
     * directly.
     */
    private int sportType;//运动类型
    /**
     * Null when the record's sport code has no DeviceSportType constant.
     */
    private DeviceSportType deviceSportType;
    /**
     * Set from flag 1 in seconds; the parser multiplies by 1000L separately when it builds
     * startTimeStr.
     */
    private long startTime;//开始时间 UNIX戳
    /**
     * The flag 1 time formatted as yyyy-MM-dd HH:mm:ss, and null until that field is decoded.
     */
    private String startTimeStr;
    /**
     * Flags 2 to 14 fill sportTime through sportFrequency in declaration order, each as one int
     * with no unit conversion applied.
     */
    private int sportTime;//运动耗时
    private int distance;//距离
    private int calorie;//消耗
    private int avgSpeed;//平均速度
    private int maxSpeed;//最大速度
    private int avgHr;//平均心率
    private int minHr;//最小心率
    private int maxHr;//最大心率
    private int avgAltitude;//平均海拔
    private int sumClimb;//总爬坡量
    private int sumDownhill;//总下坡量
    private int avgCadence;//平均步频
    private int sportFrequency;//运动次数

    /**
     * Flags 15 to 18 fill the four realTim fields in declaration order, and each holds a single
     * value, so a repeated flag keeps only its last value.
     */
    private int realTimLong;//经度

    private int realTimLat;//纬度

    private int realTimHr;//心率

    private int realTimSpeed;//速度

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public DeviceSportType getDeviceSportType() {
        return deviceSportType;
    }

    /**
     * Accepts null, which the parser passes for unrecognised sport codes.
     */
    public void setDeviceSportType(DeviceSportType deviceSportType) {
        this.deviceSportType = deviceSportType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getAvgAltitude() {
        return avgAltitude;
    }

    public void setAvgAltitude(int avgAltitude) {
        this.avgAltitude = avgAltitude;
    }

    public int getSumClimb() {
        return sumClimb;
    }

    public void setSumClimb(int sumClimb) {
        this.sumClimb = sumClimb;
    }

    public int getSumDownhill() {
        return sumDownhill;
    }

    public void setSumDownhill(int sumDownhill) {
        this.sumDownhill = sumDownhill;
    }

    public int getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }

    public int getSportFrequency() {
        return sportFrequency;
    }

    public void setSportFrequency(int sportFrequency) {
        this.sportFrequency = sportFrequency;
    }

    public int getRealTimLong() {
        return realTimLong;
    }

    public void setRealTimLong(int realTimLong) {
        this.realTimLong = realTimLong;
    }

    public int getRealTimLat() {
        return realTimLat;
    }

    public void setRealTimLat(int realTimLat) {
        this.realTimLat = realTimLat;
    }

    public int getRealTimHr() {
        return realTimHr;
    }

    public void setRealTimHr(int realTimHr) {
        this.realTimHr = realTimHr;
    }

    public int getRealTimSpeed() {
        return realTimSpeed;
    }

    public void setRealTimSpeed(int realTimSpeed) {
        this.realTimSpeed = realTimSpeed;
    }

    @Override
    public String toString() {
        // Prints deviceSportType first and sportType after the time fields, not in declaration
        // order, and null references print as null.
        return new StringBuffer("DeviceSportPart{")
                .append("deviceSportType=").append(deviceSportType)
                .append(", startTime=").append(startTime)
                .append(", startTimeStr='").append(startTimeStr).append('\'')
                .append(", sportType=").append(sportType)
                .append(", sportTime=").append(sportTime)
                .append(", distance=").append(distance)
                .append(", calorie=").append(calorie)
                .append(", avgSpeed=").append(avgSpeed)
                .append(", maxSpeed=").append(maxSpeed)
                .append(", avgHr=").append(avgHr)
                .append(", minHr=").append(minHr)
                .append(", maxHr=").append(maxHr)
                .append(", avgAltitude=").append(avgAltitude)
                .append(", sumClimb=").append(sumClimb)
                .append(", sumDownhill=").append(sumDownhill)
                .append(", avgCadence=").append(avgCadence)
                .append(", sportFrequency=").append(sportFrequency)
                .append(", realTimLong=").append(realTimLong)
                .append(", realTimLat=").append(realTimLat)
                .append(", realTimHr=").append(realTimHr)
                .append(", realTimSpeed=").append(realTimSpeed)
                .append('}').toString();
    }
}
