package com.app.cy.mtkwatch.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.ble.BleHelper;
import com.app.cy.mtkwatch.ble.GpsLocationHelper;
import com.app.cy.mtkwatch.ble.WeatherUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sdk.cy.part_data.utils.BtDataUtil;
import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdk.cy.part_data.enums.wristband.WristbandWeatherEnum.*;

/**
 * Weather to the watch: the sync's end starts location, a GPS fix fetches the stand-in server's forecast, and the
 * watch gets one 0x1a frame per day (at most five) between start and stop sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WeatherToWatchTest {
    /**
     * A shadow over the real LocationManager. simulateLocation delivers a fix to the registered
     * listeners, and getLocationUpdateListeners shows whether a GPS request is currently active.
     */
    private final ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

    @After
    public void tearDown() {
        tidy();
    }

    @Test
    public void aFixAfterTheSyncSendsTheForecastToTheWatch() throws Exception {
        StandInWatch w = watch();
        // Binding runs the first sync whose end turns on location, so a listener is waiting for
        // the fix below.
        bind(w);
        int before = w.received.size();
        gps.simulateLocation(fix());
        // Waits for at least two new frames, the last being 0x63, and for the sync flag to clear.
        // Stopping at the first frame would miss the day frames that follow it.
        await(() -> w.received.size() > before + 1 && (w.received.get(w.received.size() - 1)[0] & 0xFF) == 0x63
                && !BleHelper.getInstance().isSyncDataing());

        List<Integer> codes = new ArrayList<>();
        for (byte[] f : w.received.subList(before, w.received.size())) codes.add(f[0] & 0xFF);
        // Exactly one 0x62 and one 0x63 bracket five 0x1a day frames, one per forecast day.
        assertEquals(Arrays.asList(0x62, 0x1a, 0x1a, 0x1a, 0x1a, 0x1a, 0x63), codes);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Formatting today as a date and parsing it back drops the time of day. This gives local
        // midnight, which is then turned into seconds.
        long midnight = day.parse(day.format(new Date())).getTime() / 1000;
        byte[] today = w.weather.get(0);
        // Bytes 1 to 4 hold the day's timestamp, read in the order byte2IntRL uses. The mask makes
        // it an unsigned long so it compares with midnight seconds.
        assertEquals(midnight, BtDataUtil.byte2IntRL(today[1], today[2], today[3], today[4]) & 0xFFFFFFFFL);
        //今天：天气和湿度取 current，温度取 daily[0]；之后几天全取 daily
        assertArrayEquals(new byte[]{(byte) Clear.getType(), 24, 12, 62, 0}, Arrays.copyOfRange(today, 5, 10));
        // Day 1 is rain with a high of 21, a low of 14 and 78 humidity; the final 1 is the
        // umbrella flag that tail's description ties to rain.
        assertArrayEquals(new byte[]{1, (byte) Rain.getType(), 21, 14, 78, 1}, tail(w.weather.get(1)));
        // Day 4, the fifth and last day sent, keeps its own daily values, so later days do not
        // reuse today's current readings.
        assertArrayEquals(new byte[]{4, (byte) Rain.getType(), 19, 10, 66, 1}, tail(w.weather.get(4)));
    }

    @Test
    public void openWeatherMainValuesMapToTheWatchTypes() {
        assertEquals(Clear, WeatherUtils.weatherCode("Clear"));
        assertEquals(Cloudy, WeatherUtils.weatherCode("Clouds"));
        assertEquals(Rain, WeatherUtils.weatherCode("Rain"));
        assertEquals(Snow, WeatherUtils.weatherCode("Snow"));
        assertEquals(Smog, WeatherUtils.weatherCode("Mist"));
        assertEquals(Thunder, WeatherUtils.weatherCode("Thunderstorm"));
        // Any value outside the mapped set, including a real OpenWeather value like Tornado, falls
        // back to Unknown.
        assertEquals(Unknown, WeatherUtils.weatherCode("Tornado"));
        // An empty string also maps to Unknown instead of failing.
        assertEquals(Unknown, WeatherUtils.weatherCode(""));
    }

    @Test
    public void eachFixLeavesOneHourlyRefresh() throws Exception {
        watch();
        // Each startLocation(true) registers a GPS listener that the next simulated fix answers.
        GpsLocationHelper.getInstance().startLocation(true);
        gps.simulateLocation(fix());
        // Thirty minutes pass, so the refresh queued by the first fix for the 60-minute mark is
        // still pending.
        idleFor(Duration.ofMinutes(30));
        GpsLocationHelper.getInstance().startLocation(true);
        gps.simulateLocation(fix());
        //第一次定位排的刷新已被第二次替换：60 分钟时不再重新定位，90 分钟时才定位
        idleFor(Duration.ofMinutes(40));
        // At 30 + 40 = 70 minutes, past the first fix's hour, no GPS listener may be registered.
        assertTrue(gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        idleFor(Duration.ofMinutes(30));
        // At 70 + 30 = 100 minutes, past the second fix's refresh at 90, location has been started
        // again.
        assertFalse(gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    private static Location fix() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(31.23);
        l.setLongitude(121.47);
        l.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime time are set to now, so the fix
        // carries current timestamps.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** day number, then type, max, min, humidity, umbrella (1 for rain; the timestamp left out) */
    private static byte[] tail(byte[] day) {
        // Bytes 4 to 9 are copied. Byte 4, the last timestamp byte, is then overwritten with the
        // day number from byte 0, so the result starts with the day and drops the timestamp.
        byte[] b = Arrays.copyOfRange(day, 4, 10);
        b[0] = day[0];
        return b;
    }

    private static void idleFor(Duration d) {
        // Moves the main Looper's fake clock forward by d and runs every task that falls due on
        // the way.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

}
