package sdk.cy.part_data.enums.wristband;

/**
 * @Description 手环控制事件
 */
public enum  WristbandControlEnum {

    //    音乐控制
    CtrMusicNext,
    CtrMusicStartPause,
    CtrMusicPrevious,
    CtrVolumeAdd,
    CtrVolumeCut,

    //  //查找手机
    CtrFindPhone,
//            进入拍照模式：
    CtrStartCamera,//            请求进入  开启寻像器：
    CtrTakePhoto,//            请求拍照：
    CtrEndCamera,//            请求关闭  关闭寻像器，

    /**
     * Add new controls after CtrEndCall so existing constants keep their ordinal() values.
     */
    CtrEndCall
}
