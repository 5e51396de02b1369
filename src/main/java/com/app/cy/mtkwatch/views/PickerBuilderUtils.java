/*
 * Builds the string arrays shown by picker wheels: numeric ranges through range(), and localised
 * labels through texts(). In each label array the index is the stored setting value; for example,
 * index 1 of getUnitTime means 24-hour time.
 */
package com.app.cy.mtkwatch.views;

import android.content.Context;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;

import java.util.Calendar;

/**
 * 各选择器的取值，数值项都是整数字符串
 */
public class PickerBuilderUtils {

    /**
     * The array holds (to - from) / step + 1 entries, so `to` is included only when whole steps
     * reach it. Example: range(30, 240, 30) gives 8 entries from 30 to 240, and range(1000, 50000,
     * 1000) gives 50.
     */
    private static String[] range(int from, int to, int step) {
        String[] values = new String[(to - from) / step + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(from + i * step);
        }
        return values;
    }

    private static String[] texts(int... ids) {
        // Labels come from the application object's resources, not from a Context passed by the
        // caller.
        Context context = MainApplication.getMainApplication();
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = context.getResources().getString(ids[i]);
        }
        return values;
    }

    /** 目标步数 */
    public static String[] getTargetStep() {
        return range(1000, 50000, 1000);
    }

    /** 目标距离（km） */
    public static String[] getTargetDistance() {
        return range(1, 50, 1);
    }

    /** 目标卡路里（kcal） */
    public static String[] getTargetCalorie() {
        return range(50, 3000, 50);
    }

    public static String[] getWeightKg() {
        return range(20, 200, 1);
    }

    public static String[] getWeightLb() {
        return range(44, 440, 1);
    }

    /** 身高（cm） */
    public static String[] getHeight() {
        return range(50, 250, 1);
    }

    /** 身高英尺，从 1 ft 开始 */
    public static String[] getHeightFt() {
        return range(1, 7, 1);
    }

    public static String[] getHeightIn() {
        return range(0, 11, 1);
    }

    /** 出生年：往前 100 年到今年 */
    public static String[] getBirthyear() {
        // The range is computed on each call, so it always has 101 entries with the current year
        // last.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return range(year - 100, year, 1);
    }

    /** 0 男 1 女 */
    public static String[] getGender(Context context) {
        return texts(R.string.gander_man, R.string.gander_woman);
    }

    /** 0 为 12 小时制，1 为 24 小时制 */
    public static String[] getUnitTime() {
        return texts(R.string.time_12, R.string.time_24);
    }

    /** 0 摄氏度 1 华氏度 */
    public static String[] getUnitTemp() {
        return texts(R.string.temp_c, R.string.temp_f);
    }

    /** 0 公制 1 英制 */
    public static String[] getUnitDistance() {
        return texts(R.string.unit_cn, R.string.unit_en);
    }

    /** 久坐提醒间隔（分钟），每 30 分钟一档 */
    public static String[] getLongSitSpace() {
        return range(30, 240, 30);
    }
}
