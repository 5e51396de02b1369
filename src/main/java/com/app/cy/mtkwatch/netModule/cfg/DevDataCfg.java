/*
 * Collects relative server paths for binding and unbinding a device, uploading sleep, heart-rate
 * and blood-pressure records, and batch-deleting training records; implementers inherit them as
 * constants.
 */
package com.app.cy.mtkwatch.netModule.cfg;

public interface DevDataCfg {
    /*******************bindDevice********************/
    String unbindDevice = "/system/cancelDevice";//设备解绑
    String bindDevice = "/system/BindDevice";//设备绑定(与mac绑定)

    /**********************sleep**********************/
    String addSleep = "/task/addSleep";//睡眠数据添加

    /*************addHeartRate***********/
    String addHeartRate = "/body/addHeartRate";//心率
    /*************addBloodPressure***********/
    String addBloodPressure = "/body/addBloodPressure";//血压
    /*************delTrain***********/
    String delTrain = "/task/delTrain";//删除训练记录(批量)
}
