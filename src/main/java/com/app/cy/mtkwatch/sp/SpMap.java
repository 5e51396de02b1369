/*
 * Reads and writes single user and device values in the default MMKV instance, with one key per
 * getter and setter pair. Nothing is cached, so every call goes to MMKV. A getter returns its
 * default when its key has never been written: false for the privacy flag, -1 for gender, height,
 * weight and birth year, and "CyFit" for the nickname.
 */
package com.app.cy.mtkwatch.sp;

import com.tencent.mmkv.MMKV;

public class SpMap {
    public static boolean isReadPrivacy(){
       return MMKV.defaultMMKV().decodeBool("readPrivacy",false);
    }

    public static void  setReadPrivacy(boolean readPrivacy){
        MMKV.defaultMMKV().encode("readPrivacy",readPrivacy);
    }

    /**
     * -1 is the never-set default, so callers can test for it before using the value.
     */
    public static int getUserGender(){
       return MMKV.defaultMMKV().decodeInt("userGender",-1);
    }

    public static void  setUserGender(int gender){
        MMKV.defaultMMKV().encode("userGender",gender);
    }


    /**
     * 用户身高
     */
    public static float getUserHeight(){
        // The default is -1f, never a real height, so it can be told apart from a saved value; the
        // same holds for weight.
        return MMKV.defaultMMKV().decodeFloat("userHeight",-1f);
    }

    public static void  setUserHeight(float height){
        MMKV.defaultMMKV().encode("userHeight",height);
    }


    /**
     * 用户体重
     */
    public static float getUserWeight(){
        return MMKV.defaultMMKV().decodeFloat("userWeight",-1f);
    }

    public static void  setUserWeight(float weight){
        MMKV.defaultMMKV().encode("userWeight",weight);
    }


    /**
     * 用户出生年
     */
    public static int getUserBirthYear(){
        return MMKV.defaultMMKV().decodeInt("userBirthYear",-1);
    }

    public static void  setUserBirthYear(int year){
        MMKV.defaultMMKV().encode("userBirthYear",year);
    }

    /**
     * 用户昵称
     */
    public static String getUserNickName(){
        // The key is spelled "uerNickName" in both the getter and the setter, so both must change
        // together or saved nicknames stop being found.
        return MMKV.defaultMMKV().decodeString("uerNickName","CyFit");
    }

    public static void  setUserNickName(String nickName){
        MMKV.defaultMMKV().encode("uerNickName",nickName);
    }



    /**
     * 用户佩戴的设备的真实名称
     */
    public static void setDeviceRealName(String deviceRealName){
        MMKV.defaultMMKV().encode("deviceRealName",deviceRealName);
    }

    /**
     * 获取用户佩戴的设备的真实名称
     */
    public static String getDeviceRealName(){
        return MMKV.defaultMMKV().decodeString("deviceRealName","");
    }




    /**
     * The setter and getter share the key "deviceFirmware"; until it is written, the getter
     * returns an empty string.
     */
    public static void setDeviceFirmware(String deviceFirmware){
        MMKV.defaultMMKV().encode("deviceFirmware",deviceFirmware);
    }

    /**
     * 得到手表固件版本
     */
    public static String getDeviceFirmware(){
        return MMKV.defaultMMKV().decodeString("deviceFirmware","");
    }



}
