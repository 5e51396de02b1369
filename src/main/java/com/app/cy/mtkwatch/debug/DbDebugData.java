/*
 * Fills the local database with random sample health records for the current user. debugData runs
 * five generators in turn: day-by-day passes for steps and sleep, then hour-by-hour passes for
 * heart rate, blood oxygen and blood pressure. Each pass builds a table object and stamps it with
 * a Unix-second date, a formatted date string and UserUtil.getUid(). It then derives a dataId from
 * those and hands the record to that type's service singleton to save. The only value the passes
 * share is the uid.
 */
package com.app.cy.mtkwatch.debug;

import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.blood.BloodServiceImpl;
import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.hr.HrServiceImpl;
import com.app.cy.mtkwatch.database.ox.OxDataTable;
import com.app.cy.mtkwatch.database.ox.OxServiceImpl;
import com.app.cy.mtkwatch.database.sleep.SleepDataTable;
import com.app.cy.mtkwatch.database.sleep.SleepServiceImpl;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.step.StepServiceImpl;
import com.app.cy.mtkwatch.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import npBase.BaseCommon.util.common.DateTimeUtils;

public class DbDebugData {
    /**
     * Each generator is independent of the others, so this order only decides which table is
     * written first.
     */
    public static void debugData() {
        debugStepData();
        debugSleepData();
        debugHrData();
        debugOxData();
        debugBloodData();
    }

    static void debugStepData() {
        Random random = new Random();
        // Starts at 1, so today is skipped and 99 offsets (-1 to -99) each get one step record.
        for (int i = 1; i < 100; i++) {
            Date theDayAfterDate = DateTimeUtils.getTheDayAfterDate(new Date(), -i);
            StepDataTable stepDataTable = new StepDataTable();
            stepDataTable.setBleHexStr("");
            // nextInt(n) yields 0 to n-1, so calorie is 0..99, steps 0..9999, distance 0..1999 and
            // sport time 0..299.
            stepDataTable.setCalorie(random.nextInt(100));
            stepDataTable.setStep(random.nextInt(10000));
            stepDataTable.setDistance(random.nextInt(2000));
            stepDataTable.setSportTime(random.nextInt(300));
            // getTime() is in milliseconds and the table stores whole seconds, so the integer
            // division truncates, e.g. 5432 ms becomes 5.
            stepDataTable.setDate(theDayAfterDate.getTime() / 1000);
            stepDataTable.setUid(UserUtil.getUid());
            // Locale.US keeps the digits ASCII whatever the device locale, so the string stays in
            // the yyyy-MM-dd form that the dataId is built from.
            stepDataTable.setDateStr(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(theDayAfterDate));
            // dataId is dateStr + "_" + uid, so a user gets one key per calendar day; it reads
            // back the getters, so setDateStr and setUid must run before this line.
            stepDataTable.setDataId(stepDataTable.getDateStr() + "_" + stepDataTable.getUid());

            StepServiceImpl.getInstance().saveData(stepDataTable);
        }
    }

    public static void debugSleepData() {
        Random random = new Random();
        // Unlike the step pass this starts at 0, so today is included and 100 days are written.
        for (int i = 0; i < 100; i++) {
            Date theDayAfterDate = DateTimeUtils.getTheDayAfterDate(new Date(), -i);
            SleepDataTable table = new SleepDataTable();
            // The three totals are independent randoms: awake 0..199, deep 0..359, light 0..119.
            table.setTotalAwake(random.nextInt(200));
            table.setTotalDeep(random.nextInt(360));
            table.setTotalLight(random.nextInt(120));
            table.setBleHexStr("");
            table.setDate(theDayAfterDate.getTime() / 1000);
            table.setUid(UserUtil.getUid());
            table.setDateStr(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(theDayAfterDate));
            table.setDataId(table.getDateStr() + "_" + table.getUid());
            SleepServiceImpl.getInstance().saveData(table);
        }
    }

    static void debugHrData() {
        Random random = new Random();
        // Hourly pass: offsets -1 to -499 give 499 records reaching almost 21 days back.
        for (int i = 1; i < 500; i++) {
            Date theHourAfterDate = DateTimeUtils.getTheHourAfterDate(new Date(), -i);
            HrDataTable hrDataTable = new HrDataTable();
            // The integer addition happens before the string concatenation, so the stored text is
            // 70..89, e.g. 70 + 15 gives "85".
            hrDataTable.setNumber(70 + random.nextInt(20) + "");
            hrDataTable.setDate(theHourAfterDate.getTime() / 1000);
            hrDataTable.setUid(UserUtil.getUid());
            // The timestamp includes seconds and new Date() is taken fresh each iteration, so runs
            // a few seconds apart produce different keys.
            hrDataTable.setDateTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(theHourAfterDate));
            // Key layout is dateTimeStr_uid_0, with a fixed 0 as the last segment.
            hrDataTable.setDataId(hrDataTable.getDateTimeStr() + "_" + hrDataTable.getUid() + "_" + 0);
            HrServiceImpl.getInstance().save(hrDataTable);
        }
    }

    static void debugOxData() {
        Random random = new Random();
        for (int i = 1; i < 500; i++) {
            Date theHourAfterDate = DateTimeUtils.getTheHourAfterDate(new Date(), -i);
            OxDataTable oxDataTable = new OxDataTable();
            // nextInt(3) gives 0..2, so oxygen values are 97..99, stored as text.
            oxDataTable.setNumber(97 + random.nextInt(3) + "");
            oxDataTable.setDate(theHourAfterDate.getTime() / 1000);
            oxDataTable.setUid(UserUtil.getUid());
            oxDataTable.setDateTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(theHourAfterDate));
            oxDataTable.setDataId(oxDataTable.getDateTimeStr() + "_" + oxDataTable.getUid() + "_" + 0);
            OxServiceImpl.getInstance().save(oxDataTable);
        }
    }

    static void debugBloodData() {
        Random random = new Random();
        for (int i = 1; i < 500; i++) {
            Date theHourAfterDate = DateTimeUtils.getTheHourAfterDate(new Date(), -i);
            BloodDataTable bloodDataTable = new BloodDataTable();
            // Systolic is 120..139 and diastolic 72..81, each turned into text the same way as the
            // heart-rate number.
            bloodDataTable.setBpH(120 + random.nextInt(20) + "");
            bloodDataTable.setBpL(72 + random.nextInt(10) + "");
            bloodDataTable.setDate(theHourAfterDate.getTime() / 1000);
            bloodDataTable.setUid(UserUtil.getUid());
            bloodDataTable.setDateTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(theHourAfterDate));
            // Same dateTimeStr_uid_0 key layout as the heart-rate and oxygen records.
            bloodDataTable.setDataId(bloodDataTable.getDateTimeStr() + "_" + bloodDataTable.getUid() + "_" + 0);
            BloodServiceImpl.getInstance().save(bloodDataTable);
        }
    }
}
