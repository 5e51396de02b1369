/*
 * Holds one workout record as a single ORM row. The row carries its identity and owner, per-sample
 * series kept as text, summary totals as integers, and the latest live wristband readings. The
 * caller assigns the primary key. SportServiceImpl fills startTime and latLngList from date and
 * locations when it saves, then reads rows back by uid, sport type and time. The class is
 * Serializable so a whole record can be passed around as one object.
 */
package com.app.cy.mtkwatch.database.sport;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Every field is private, with a plain getter and setter and no validation, so any range or format
 * rule noted below is kept by the callers and not enforced here.
 */
public class SportDataTable implements Serializable {
    /**
     * BY_MYSELF means the ORM never generates this key, so dataId must be set before saving. It is
     * also the value deleteTrainById matches on.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;//唯一标志
    /**
     * Holds seconds since the epoch, not milliseconds. saveTrainBean overwrites it with the parsed
     * date divided by 1000, so 1,500,000 ms becomes 1500. getAllDataByDesc sorts on this value.
     */
    private long startTime;
    /**
     * Rows with a null uid are returned next to any user's rows by getLastData, getAllDataByDesc
     * and totalDistance.
     */
    private String uid;//用户id
    /**
     * Expected in the form yyyy-MM-dd HH:mm:ss, because saveTrainBean parses it with that pattern.
     * getLastData sorts on this text, which gives time order only because every part is
     * zero-padded from the year down to the second.
     */
    private String date;//开始训练日期
    private int step;//步数；
    private long pacing;//单次跑步间隔毫秒秒数；
    /**
     * totalDistance reads sportType through this flag. Rows with 1 use another set of sport codes;
     * for example, codes 1, 4 and 7 all count as outdoor running there.
     */
    private int dataType;//数据类型 0 正常室内数据 1 手机上传数据
    /**
    实时数据
     */
    private String latLngList;//经纬度数据列表
    /**
     * The input for latLngList: a JSON array whose elements are [latitude, longitude] pairs. For
     * example, [[22.5,113.9],[22.6,114.0]] becomes two points, and any extra numbers in a pair are
     * ignored.
     */
    private String locations;//经纬度数据
    /**
     * This string and the three series that follow are stored and returned exactly as given;
     * SportServiceImpl never parses or checks them.
     */
    private String heartRates;//心率值；
    private String secondPerKm;//秒每公里；
    private String stepPerMin;//步每分钟；
    private String meterPerMin;//米每分钟；
    private String altitude;//海拔值；
    /**
    总结数据
     */
    private int sportType;//运动类型 0户外跑步，1室内跑步，2户外步行，3户外骑行
    private int sportTime;//运动时长 秒
    /**
     * Whole metres. totalDistance sums this column over the matching rows and returns the total as
     * a float.
     */
    private int distance;//运动距离，单位 米
    private int calorie;//卡路里，单位 大卡
    private int avgSpeed;//平均速度
    private int maxSpeed;//最大速度
    private int avgHr;//均心率
    private int minHr;//最最小心率
    private int maxHr;//最大心率
    private int avgAltitude;//平均海拔
    private int sumClimb;//累积爬升
    private int sumDownhill;//累积下降
    private int avgCadence;//平均步频
    private int sportFrequency;//运动频率
    /*
    手环实时数据
     */
    private int realTimLong;//实时经度
    private int realTimLat;//实时纬度
    private int realTimHr;//实时心率
    private int realTimSpeed;//实时速度

    /**
     * The only constructor takes no arguments. Every field starts at null or 0 and is filled
     * through the setters.
     */
    public SportDataTable() {
    }

    public String getDataId() {
        return dataId;
    }

    /**
     * Must be unique per row and set before saving, because the key is never generated.
     */
    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Callers may set it directly, but saveTrainBean replaces it whenever date is non-empty.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public long getPacing() {
        return pacing;
    }

    public void setPacing(long pacing) {
        this.pacing = pacing;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getLatLngList() {
        return latLngList;
    }

    /**
     * A value set here is replaced on save whenever locations holds an array that parses.
     */
    public void setLatLngList(String latLngList) {
        this.latLngList = latLngList;
    }

    public String getLocations() {
        return locations;
    }

    /**
     * A malformed value does not stop the save. The parse error is only printed, and latLngList
     * keeps its earlier value.
     */
    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public String getSecondPerKm() {
        return secondPerKm;
    }

    public void setSecondPerKm(String secondPerKm) {
        this.secondPerKm = secondPerKm;
    }

    public String getStepPerMin() {
        return stepPerMin;
    }

    public void setStepPerMin(String stepPerMin) {
        this.stepPerMin = stepPerMin;
    }

    public String getMeterPerMin() {
        return meterPerMin;
    }

    public void setMeterPerMin(String meterPerMin) {
        this.meterPerMin = meterPerMin;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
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
        // Builds a one-line dump of all 32 fields in declaration order for logging. String fields
        // and dataType are wrapped in single quotes, and null Strings print as null.
        final StringBuffer sb = new StringBuffer("SportDataTable{");
        sb.append("dataId='").append(dataId).append('\'');
        sb.append(", startTime=").append(startTime);
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", date='").append(date).append('\'');
        sb.append(", step=").append(step);
        sb.append(", pacing=").append(pacing);
        sb.append(", dataType='").append(dataType).append('\'');
        sb.append(", latLngList='").append(latLngList).append('\'');
        sb.append(", locations='").append(locations).append('\'');
        sb.append(", heartRates='").append(heartRates).append('\'');
        sb.append(", secondPerKm='").append(secondPerKm).append('\'');
        sb.append(", stepPerMin='").append(stepPerMin).append('\'');
        sb.append(", meterPerMin='").append(meterPerMin).append('\'');
        sb.append(", altitude='").append(altitude).append('\'');
        sb.append(", sportType=").append(sportType);
        sb.append(", sportTime=").append(sportTime);
        sb.append(", distance=").append(distance);
        sb.append(", calorie=").append(calorie);
        sb.append(", avgSpeed=").append(avgSpeed);
        sb.append(", maxSpeed=").append(maxSpeed);
        sb.append(", avgHr=").append(avgHr);
        sb.append(", minHr=").append(minHr);
        sb.append(", maxHr=").append(maxHr);
        sb.append(", avgAltitude=").append(avgAltitude);
        sb.append(", sumClimb=").append(sumClimb);
        sb.append(", sumDownhill=").append(sumDownhill);
        sb.append(", avgCadence=").append(avgCadence);
        sb.append(", sportFrequency=").append(sportFrequency);
        sb.append(", realTimLong=").append(realTimLong);
        sb.append(", realTimLat=").append(realTimLat);
        sb.append(", realTimHr=").append(realTimHr);
        sb.append(", realTimSpeed=").append(realTimSpeed);
        sb.append('}');
        return sb.toString();
    }
}
