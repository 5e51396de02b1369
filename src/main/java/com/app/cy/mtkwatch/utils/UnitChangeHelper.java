/*
 * Static conversions between metric and imperial body and distance units and from Celsius to
 * Fahrenheit, plus lookups of unit label strings from the application's resources.
 */
package com.app.cy.mtkwatch.utils;

import android.widget.TextView;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;

public class UnitChangeHelper {

    private static final UnitChangeHelper ourInstance = new UnitChangeHelper();

    public static UnitChangeHelper getInstance() {
        return ourInstance;
    }

    private UnitChangeHelper() {
    }


    public static float cm2InValue(float cm) {
        // There are 0.3937008 inches per centimeter, so 175 cm gives about 68.9 in. in2Cm divides
        // by the same factor, so the two conversions invert each other.
        return cm * 0.3937008f;
    }

    public static float in2Cm(float in) {
        return in / 0.3937008f;
    }

    public static float kg2Lb(float kg) {
        // This is pounds per kilogram: 60 kg gives about 132.3 lb.
        return kg * 2.20462250f;
    }

    public static float lb2Kg(float lb) {
        return lb / 2.20462250f;
    }

    public static float km2MileValue(float kmValue) {
        return kmValue * 0.6213712f;
    }

    public static String km2Mile(double km) {
        // Formats with the default locale, so the decimal separator can be a comma: 10 km becomes
        // 6.21 or 6,21.
        double v = km * 0.6213712096214294;

        return String.format("%.2f", v);
    }

    public static float temperatureC2F(float tempC) {
        // F = C × 1.8 + 32, so 37 °C gives 98.6.
        return Float.valueOf(tempC * 1.8f + 32);
    }

    public static String getUnit_KM() {
        return MainApplication.getMainApplication().getString(R.string.kilometer);
    }

    public static String getUnit_Mile() {
        return MainApplication.getMainApplication().getString(R.string.mile);
    }

    public static String getUnit_Step() {
        return MainApplication.getMainApplication().getString(R.string.unit_step);
    }

    public static String getUnit_F() {
        return MainApplication.getMainApplication().getString(R.string.temp_unit_f);
    }

    public static String getUnit_C() {
        return MainApplication.getMainApplication().getString(R.string.temp_unit_c);
    }

    public static void withDistanceUnitShowKMOrMi(String kmOriginValue, boolean isKmUnit, TextView realTv,TextView unit) {
    }

    public static boolean isDlhCN() {
        return true;
    }
}
