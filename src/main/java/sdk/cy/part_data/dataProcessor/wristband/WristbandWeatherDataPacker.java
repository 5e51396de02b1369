/*
 * Builds the 10-byte payload for one day's weather forecast from a WristbandWeatherData.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.weather.WristbandWeatherData;

/**
 * 天气数据打包
 */
class WristbandWeatherDataPacker implements BaseWristbandPacker<WristbandWeatherData>{
    private static WristbandWeatherDataPacker instance = new WristbandWeatherDataPacker();
    private WristbandWeatherDataPacker(){}
    public static WristbandWeatherDataPacker getInstance(){
        return instance;
    }
    @Override
    public byte[] packWriteData(WristbandWeatherData data) {
        /*
        0 天数
        1-4 时间
        5 天气
        6 最高温度
        7 最低温度
        8 湿度
        9 雨伞提醒
         */
        byte[] datas = new byte[10];
        datas[0] = (byte) data.getDayNumber();
        long time = data.getDateTime();
        // The time is split lowest byte first and only its low 32 bits are sent, so 0x12345678
        // becomes 78 56 34 12.
        datas[1] = (byte) (time & 0x000000FF);
        datas[2] = (byte) ((time & 0x0000FF00 )>>8);
        datas[3] = (byte) ((time & 0x00FF0000 )>>16);
        datas[4] = (byte) ((time & 0xFF000000 )>>24);
        datas[5] = (byte) data.getWristbandWeatherEnum().getType();
        // The cast keeps only the low 8 bits, so a negative temperature such as -5 is sent as 0xFB
        // and values beyond a byte wrap.
        datas[6] = (byte) data.getMax();
        datas[7] = (byte) data.getMin();
        datas[8] = (byte) data.getHumidity();
        datas[9] = (byte) (data.isNeedUmbrella()?1:0);
        return datas;
    }
}
