/*
 * Writes an hour and minute into a TextView as 24-hour or 12-hour text, following the system
 * setting read through the application context.
 */
package com.app.cy.mtkwatch.utils;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.app.cy.mtkwatch.MainApplication;

import java.util.Locale;

public class TimeUtils {
    public static boolean isTime24() {
        return DateFormat.is24HourFormat(MainApplication.getMainApplication());
    }

    public static void showTime(TextView textTime, int hour, int min) {
        if (TimeUtils.isTime24()) {
            textTime.setText(String.format(Locale.US, "%02d:%02d", hour, min));
        } else {
            // Each branch covers part of 0–23: 13:05 shows as 01:05 PM, hour 0 as 12 AM and hour
            // 12 as 12 PM. An hour outside 0–23 leaves the text unchanged.
            if (hour > 0 && hour < 12) {
                textTime.setText(String.format(Locale.US, "%02d:%02d AM", hour, min));
            }
            if (hour > 12 && hour <= 23) {
                textTime.setText(String.format(Locale.US, "%02d:%02d PM", hour - 12, min));
            }
            if (hour == 0) {
                textTime.setText(String.format(Locale.US, "12:%02d AM", min));
            }
            if (hour == 12) {
                textTime.setText(String.format(Locale.US, "12:%02d PM", min));
            }
        }
    }
}
