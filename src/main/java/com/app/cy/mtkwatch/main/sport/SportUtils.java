/*
 * Formats sport records for TextViews: the name of a phone or watch sport type, and a distance in
 * metres shown as kilometres or miles according to the unit setting.
 */
package com.app.cy.mtkwatch.main.sport;

import android.widget.TextView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.utils.UnitChangeHelper;

import java.util.Locale;

import sdk.cy.part_data.data.wristband.deviceSport.DeviceSportType;

public class SportUtils {
    /**
     * 显示运动类型名称
     *
     * @param dataType 0 手机运动（sportType 0 户外跑 1 室内跑 2 徒步 3 骑行），1 手表运动（DeviceSportType 编号 1-18）
     */
    public static void showSportType(TextView textView, int dataType, int sportType) {
        if (dataType == 0) {
            // sportType indexes the sport_type array directly, so a value outside the array
            // throws.
            textView.setText(textView.getResources().getStringArray(R.array.sport_type)[sportType]);
        } else {
            DeviceSportType type = DeviceSportType.mapping(sportType);
            // Watch types are mapped through DeviceSportType, and the enum's ordinal indexes
            // device_sport_type; an unknown number shows as empty text.
            textView.setText(type == null ? "" : textView.getResources().getStringArray(R.array.device_sport_type)[type.ordinal()]);
        }
    }

    /**
     * 显示距离（米）：公制为两位小数的 km，英制为 mile
     */
    public static void showDistance(TextView textView, float metres) {
        // For example, 5234 m becomes 5.234 km and shows as 5.23 with the km unit; Locale.US keeps
        // the decimal point a dot.
        float km = metres / 1000f;
        if (UnitChangeHelper.isDlhCN()) {
            textView.setText(String.format(Locale.US, "%.2f", km) + UnitChangeHelper.getUnit_KM());
        } else {
            // The mile branch prints km2Mile's result as returned, without the two-decimal format.
            textView.setText(UnitChangeHelper.km2Mile(km) + UnitChangeHelper.getUnit_Mile());
        }
    }
}
