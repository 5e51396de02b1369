package com.app.cy.mtkwatch.main.sport;

import com.app.cy.mtkwatch.ble.DbDataUtils;
import com.app.cy.mtkwatch.database.DbTestBase;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.database.sport.SportServiceImpl;
import com.app.cy.mtkwatch.utils.UserUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

import sdk.cy.part_data.data.wristband.deviceSport.DeviceSportPart;
import sdk.cy.part_data.data.wristband.deviceSport.WristbandDeviceSportData;

/** Sport rows as the app stores them: phone sessions (SportingDataActivity) and watch workouts (the sync). */
final class SportTestData {
    /** Empties the sport table, which the app database singleton keeps across tests. */
    static void clear() {
        DbTestBase.emptyTables(SportDataTable.class);
    }

    /** A phone session saved the way SportingDataActivity.saveSportData saves it. */
    static SportDataTable phone(String date, int sportType, int metres, int seconds, int steps, int kcal, String secondPerKm) {
        SportDataTable t = new SportDataTable();
        t.setDate(date);
        t.setUid(UserUtil.getUid());
        t.setSportType(sportType);
        t.setDistance(metres);
        t.setSportTime(seconds);
        t.setStep(steps);
        t.setCalorie(kcal);
        t.setSecondPerKm(secondPerKm);
        t.setDataId(date + "_" + t.getUid() + "_" + sportType + "_0");
        SportServiceImpl.getInstance().saveTrainBean(t);
        return t;
    }

    /** A phone session of another user of this phone, which this user's screens leave out. */
    static void someoneElse(String date, int sportType, int metres) {
        SportDataTable t = new SportDataTable();
        t.setDate(date);
        t.setUid("someone-else");
        t.setSportType(sportType);
        t.setDistance(metres);
        t.setDataId(date + "_someone-else_" + sportType + "_0");
        SportServiceImpl.getInstance().saveTrainBean(t);
    }

    /** A watch workout as the sync hands it to DbDataUtils. */
    static void watch(String date, int code, int metres, int seconds, int kcal) {
        DeviceSportPart part = new DeviceSportPart();
        part.setStartTimeStr(date);
        try {
            part.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date);
        }
        part.setSportType(code);
        part.setDistance(metres);
        part.setSportTime(seconds);
        part.setCalorie(kcal);
        WristbandDeviceSportData data = new WristbandDeviceSportData();
        data.setDeviceSportPartList(Collections.singletonList(part));
        DbDataUtils.codeDeviceSportData(data);
    }
}
