/*
 * Holds the numeric code for each wristband command as an int constant, grouped by kind of
 * command. WristbandCommandContainer reads these values to map each WristbandCommandEnum to its
 * code and back. Every code fits in one byte except HEX_ALARM_CLOCk, and HEX_NOT_REMIND and
 * HEX_USER_INFO share the same value.
 */
package sdk.cy.part_data.ble.wristband;

/**
 * Package-private, so only classes in this package, such as WristbandCommandContainer, can read
 * these codes directly.
 */
final class WristbandCommandByte {
    /* ****************************************************************
     *  {@link sdk.cy.part_data.enums.wristband.WristbandCommandEnum}
     *  设备基础指令
     * ****************************************************************
     */
    public static final int HEX_DATE_TIME = 0x01;
    public static final int HEX_DEVICE_CAMREA = 0x02;
    public static final int HEX_DEVICE_BATTERY = 0x03;
    public static final int HEX_DEVICE_TYPE = 0x04;
    public static final int HEX_BRIGHT_SCREEN = 0x05;
    public static final int HEX_NOT_REMIND = 0x06;
    /**
     * Shares 0x06 with HEX_NOT_REMIND. The container registers only NOT_REMIND under 0x06, so a
     * reverse lookup of 0x06 yields NOT_REMIND.
     */
    public static final int HEX_USER_INFO = 0x06;//体征信息
    public static final int HEX_TIME_UNIT_USER = 0x07;//单位用户信息
    public static final int HEX_RE_BOOT = 0x08;//reboot
    /**
     * Stored as the int 255. A code read as a signed Java byte arrives as -1 and must be masked
     * with 0xff before it can equal this value.
     */
    public static final int HEX_RESTORE_FACTORY = 0xff;//恢复出厂设置

    public static final int HEX_DEVICE_REAL_NAME = 0x57;//手环名字

    public static final int HEX_AUTH_BIND = 0x10;
    public static final int HEX_END_CALL = 0x11;
    /*
     *******************************************************
     *  {@link sdk.cy.part_data.enums.wristband.WristbandCommandEnum}
     *  设备控制指令
     *******************************************************
     */
    public static final int HEX_MUSIC_SWITCH = 0x1c;//音乐开关
    public static final int HEX_MUSIC_CONTROL = 0x1d;//音乐控制
    public static final int HEX_FIND_PHONE = 0x65;
    public static final int HEX_DEVICE_FUNCTION = 0x6c;
    public static final int HEX_FIND_DEVICE = 0x50;
    public static final int HEX_DFU_CFG = 0xbc;//固件升级

    /*
     *******************************************************
     *  {@link sdk.cy.part_data.enums.wristband.WristbandCommandEnum}
     *  辅助的功能指令
     *******************************************************
     */
    public static final int HEX_TARGET = 0x21;
    /**
     * The set/get pairs in this group use consecutive codes with the setter first: clock
     * 0x23/0x24, long sit 0x25/0x26, drink water 0x27/0x28.
     */
    public static final int HEX_DRINK_WATER_SET = 0x27;//开启喝水提醒
    public static final int HEX_DRINK_WATER_GET = 0x28;//获取喝水提醒数据
    public static final int HEX_LONG_SIT_SET = 0x25;//长坐
    public static final int HEX_LONG_SIT_GET = 0x26;//获取长坐数据
    public static final int HEX_CLOCK_SET = 0x23;//设闹钟
    public static final int HEX_CLOCK_GET = 0x24;//获取闹钟
    /**
     * Its high byte is HEX_CLOCK_SET and its low byte is HEX_CLOCK_GET, that is (0x23 << 8) |
     * 0x24. It is the only constant wider than one byte.
     */
    public static final int HEX_ALARM_CLOCk = 0x2324;//设置闹钟
    /*
     *******************************************************
     *  {@link sdk.cy.part_data.enums.wristband.WristbandCommandEnum}
     *  手环配置与数据指令
     *******************************************************
     */
    public static final int HEX_DEVICE_BASE_INFO = 0x00;//基础数据
    public static final int HEX_DEVICE_LANG = 0x58;
    public static final int HEX_DEVICE_ADV_NAME = 0x18;
    public static final int HEX_WEATHER_SWITCH = 0x19;
    public static final int HEX_WEATHER_DATA = 0x1a;
    public static final int HEX_TIMING_HR_SWITCH = 0x16;
    public static final int HEX_TIMING_HR = 0x15;

    public static final int HEX_TOTAL_SPORT = 0x0a;//运动总数据
    public static final int HEX_PART_SPORT = 0x54;
    public static final int HEX_TOTAL_SLEEP = 0x64;
    public static final int HEX_TIMING_DATA = 0x1b;
    public static final int HEX_SCREEN_PARA = 0x39;//屏幕参数
    /**
     * Registered in the container under WristbandCommandEnum.SCREEN_LIVE.
     */
    public static final int HEX_SCREEN_OFF = 0x1f;
    /*
     *******************************************************
     *  {@link sdk.cy.part_data.enums.wristband.WristbandCommandEnum}
     *  手环同步数据
     *******************************************************
     */
    public static final int HEX_START_SYNC_DATA = 0x62;
    /**
     * Each stop code is its start code plus one: sync data 0x62 to 0x63, and real-time measure
     * below 0x69 to 0x6a.
     */
    public static final int HEX_STOP_SYNC_DATA = 0x63;

    /*
     *******************************************************
     *  {@link sdk.cy.part_data.enums.wristband.WristbandCommandEnum}
     *  手环实时测量命令
     *******************************************************
     */
    public static final int HEX_START_MEASURE = 0x69;
    public static final int HEX_STOP_MEASURE = 0x6a;

    /*
     *******************************************************
     *  {@link sdk.cy.part_data.enums.wristband.WristbandCommandEnum}
     *  获取手环表盘的指令
     *******************************************************
     */
    public static final int HEX_GET_ALL_DIAL = 0x67;
    public static final int HEX_SET_CURRENT_DIAL = 0x68;
    public static final int HEX_DELETE_PUSH_DIAL = 0x6b;
}
