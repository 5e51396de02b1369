/*
 * Lists the sport kinds a device reports, each constant built with a numeric code from 1 to 18.
 * mapping turns a raw code into the matching constant through an explicit switch and returns null
 * for any code that has no case, so callers must handle null.
 */
package sdk.cy.part_data.data.wristband.deviceSport;

/**
 * 外部设备运动类型
 *
 *
 * 0X01    GPS跑步
 0X02    GPS骑行
 0X03    GPS户外徒步
 0X04    跑步（跑步机）
 0X05    跳绳
 0X06    游泳
 0X07    跑步（跑带）
 0X08    徒步（跑带）
 0X09    骑行（固定轮骑行）
 0X0A    健身操
 0X0B    摇摆机
 0X0C    篮球
 0X0D    足球
 0X0E    登山机
 0X0F    潜水
 0X10    瑜伽
 0X11    羽毛球
 0X12    乒乓球
 * */

public enum DeviceSportType {

    gpsRun(1),
    gpsRide(2),
    gpsOFoot(3),
    run1(4),
    jumpRope(5),
    swim(6),
    run2(7),
    onFoot(8),
    ride(9),
    exercise(10),
    swing(11),
    basketball(12),
    football(13),
    mountaineering(14),
    diving(15),
    yoga(16),
    badminton(17),
    pingpong(18);


    /**
     * Code given to the constructor; mapping never reads it, so adding a constant also needs a
     * matching case in mapping.
     */
    private int  type;

    DeviceSportType(int type) {
        this.type = type;
    }

    /**
     * Example: mapping(0x0C) returns basketball, while mapping(0) or mapping(19) match no case and
     * return null.
     */
    public static DeviceSportType mapping(int type){
        DeviceSportType deviceSportType = null;

        switch (type){
            case 0x01:
                deviceSportType = gpsRun;
                break;
            case 0x02:
                deviceSportType = gpsRide;
                break;
            case 0x03:
                deviceSportType = gpsOFoot;
                break;
            case 0x04:
                deviceSportType = run1;
                break;
            case 0x05:
                deviceSportType = jumpRope;
                break;
            case 0x06:
                deviceSportType = swim;
                break;
            case 0x07:
                deviceSportType = run2;
                break;
            case 0x08:
                deviceSportType = onFoot;
                break;
            case 0x09:
                deviceSportType = ride;
                break;
            case 0x0A:
                deviceSportType = exercise;
                break;
            case 0x0B:
                deviceSportType = swing;
                break;
            case 0x0C:
                deviceSportType = basketball;
                break;
            case 0x0D:
                deviceSportType = football;
                break;
            case 0x0E:
                deviceSportType = mountaineering;
                break;
            case 0x0F:
                deviceSportType = diving;
                break;
            case 0x10:
                deviceSportType = yoga;
                break;
            case 0x11:
                deviceSportType = badminton;
                break;
            case 0x12:
                deviceSportType = pingpong;
                break;
        }

        return deviceSportType;
    }
}
