package sdk.cy.part_data.enums.wristband;

/**
 * @Description 手环命令枚举
 */
public enum WristbandCommandEnum {

    /**
     * Order fixes each constant's ordinal(). Adding a command after STOP_MEASURE keeps existing
     * ordinals. Inserting or reordering earlier shifts every later one.
     */
    DEVICE_BASE_INFO, //获取设备基本信息

    AUTH_BIND,//手表绑定，蓝牙配对

    DEVICE_BATTERY,//获取手表电量

    DEVICE_TYPE,   //获取设备类型

    DATE_TIME,     //获取手环系统时间
    TIMING_HR_SWITCH, //获取/设置实时心率,血氧开关
    WEATHER_SWITCH, //获取实况天气开关状态
    WEATHER_DATA, //发送实况天气数据
    DEVICE_ADV_NAME,//获取手表经典蓝牙广播名
    DEVICE_REAL_NAME, //设置/获取 手表真实名称
    DEVICE_FUNCTION, //获取设备功能列表


    //系统功能模块：
    FIND_DEVICE, //找手表功能设置
    TARGET, //目标设置、获取
    CLOCK_GET, //闹钟读取
    CLOCK_SET, //闹钟设置 （sport，heart，sleep）
    FIND_PHONE,//查找手机功能，
    LONG_SIT_SET, //久坐提醒时间段、间隔时间设置/获取
    LONG_SIT_GET, //久坐开启状态设置
    DRINK_WATER_SET,//喝水提醒时间段、间隔时间设置/获取
    /**
     * Reading and setting use separate constants here, as with CLOCK and LONG_SIT, while TARGET
     * covers both directions.
     */
    DRINK_WATER_GET,
    DEVICE_CAMREA,//进入拍照模式；

    //数据同步模块：
    TOTAL_SLEEP,//睡眠数据汇总--存储大小
    DETAILS_SLEEP_DATA,//睡眠详情数据
    DEVICE_LANG,//设备语言

    //同步计步数据：
    TOTAL_SPORT,
    PART_SPORT,
    TIMING_HR, //最新数据、定时心率、血氧
    TIMING_DATA, //全天数据
    SCREEN_LIVE, //屏幕常亮

    START_SYNC_DATA,//开始/非开始 开始同步（运动、睡眠、心率、血氧等）
    STOP_SYNC_DATA,

    GET_ALL_DIAL,
    SET_CURRENT_DIAL,//设置当前表盘
    DELETE_PUSH_DIAL,//删除推送表盘

    DFU_CFG,//发起 dfu配置


    //server 设置
    MUSIC_CONTROL,//音乐播放控制
    MUSIC_SWITCH, //音乐开启关闭
    BRIGHT_SCREEN,//抬腕亮屏
    NOT_REMIND,   //信息提醒设置列表 （包含总开关、各项开关）
    RE_BOOT,      //重启
    RESTORE_FACTORY, //恢复出厂
    TIME_UNIT_USER, //时间、单位、用户信息设置
    END_CALL,

            START_MEASURE,//开始测量,
    STOP_MEASURE, // 停止测量
}
