package com.app.cy.mtkwatch.main.device;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.view.View;


import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import basecamera.module.activity.BaseCameraTakePhotoActivity;
import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataPackerUtils;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataParserUtils;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Device tab's own rows and switches against the stand-in watch: find device, factory reset, raise-to-wake, timed
 * heart rate, ending a call from the watch, and the camera remote started from the phone or the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = DeviceTabTest.CallEnder.class)
public class DeviceTabTest {
    /** The phone's telecom service: counts the calls it was asked to end. */
    @Implements(TelecomManager.class)
    public static class CallEnder extends ShadowTelecomManager {
        /**
         * Static, so the test resets it to 0 before pressing END_CALL.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            // Counts the request and reports success without any real telecom service.
            ended++;
            return true;
        }
    }

    @After
    public void tearDown() {
        tidy();
    }

    @Test
    public void rowsAndSwitchesReachTheWatch() throws Exception {
        StandInWatch w = watch();
        WristbandLongSit longSit = new WristbandLongSit();
        longSit.setEnable(true);
        // The long-sit setting is stored on the watch as enabled before binding, so the reset
        // below has something to clear.
        w.keep(WristbandDataPackerUtils.setDeviceLongSit(longSit));
        bind(w);
        View tab = deviceTab(launch(MainActivity.class)).getView();

        tab.findViewById(R.id.sv_hand_light_enable).performClick();
        idle();
        // Each switch is checked twice: in the setting the watch now holds, parsed back, and in
        // RAMCache.
        assertTrue(WristbandDataParserUtils.codeBrightScreen(w.setting(0x05, 0)).isEnable());
        assertTrue(RAMCache.getInstance().isBrightScreenEnable());
        tab.findViewById(R.id.sv_hr_timing_enable).performClick();
        idle();
        assertTrue(WristbandDataParserUtils.codeTimingHrSwitch(w.setting(0x16, 0)).isEnable());
        assertTrue(RAMCache.getInstance().isTimHrEnable());

        tab.findViewById(R.id.rl_item_find_dev).performClick();
        idle();
        // One find request reached the watch, and the finding dialog is showing.
        assertEquals(1, w.findCount);
        Dialog finding = ShadowDialog.getLatestDialog();
        assertTrue(finding.isShowing());
        // After 4.3 s of looper time the dialog must have closed by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4300));
        assertFalse(finding.isShowing());

        tab.findViewById(R.id.rl_item_reset).performClick();
        idle();
        // The reset goes out only after the confirm button in the dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_sure).performClick();
        idle();
        // After the reset the watch's long-sit setting reads back disabled.
        assertFalse(((WristbandLongSit) WristbandDataParserUtils.codeDeviceLongSit(w.setting(0x26, 0))).isEnable());

        CallEnder.ended = 0;
        w.press(WristbandCommandEnum.END_CALL);
        idle();
        assertEquals(1, CallEnder.ended);
    }

    @Test
    public void cameraFromThePhoneAndFromTheWatch() throws Exception {
        StandInWatch w = watch();
        // Camera and storage permissions are granted before binding and launching, so no
        // permission request can stop the camera flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        bind(w);
        MainActivity main = launch(MainActivity.class);

        deviceTab(main).getView().findViewById(R.id.rl_item_camera).performClick();
        idle();
        // lastCamera holds the last camera value the watch received: 1 after the row click, 3
        // after leaving with back, and 4 after the watch's own camera frame with 1.
        assertEquals(1, w.lastCamera);
        // The row click started the camera activity, and openCamera builds it from that intent.
        ActivityController<BaseCameraTakePhotoActivity> camera = openCamera(main);
        camera.get().onBackPressed();
        idle();
        assertEquals(3, w.lastCamera);
        // The first camera instance is torn down before the watch drives a second one.
        camera.pause().stop().destroy();

        w.press(WristbandCommandEnum.DEVICE_CAMREA, 1);
        idle();
        assertEquals(4, w.lastCamera);
        camera = openCamera(main);
        w.press(WristbandCommandEnum.DEVICE_CAMREA, 2);
        idle();
        // After the frame with 2, the toast must be the save_to text followed by the path of a
        // file that exists.
        String saved = ShadowToast.getTextOfLatestToast();
        String prefix = main.getString(R.string.save_to);
        assertTrue(saved, saved.startsWith(prefix) && new File(saved.substring(prefix.length())).isFile());
        w.press(WristbandCommandEnum.DEVICE_CAMREA, 3);
        idle();
        // The frame with 3 finishes the camera activity.
        assertTrue(camera.get().isFinishing());
        camera.pause().stop().destroy();
        //相机退出后不再有亮屏帧
        int frames = w.received.size();
        // Ten seconds of looper time pass, and only the frames received after the camera closed
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (byte[] f : w.received.subList(frames, w.received.size())) assertTrue(f[0] != 0x02);
    }

    private static ActivityController<BaseCameraTakePhotoActivity> openCamera(MainActivity main) {
        // Takes the next started intent off MainActivity's shadow; it must target the camera
        // activity, which is then built and taken through setup with that intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseCameraTakePhotoActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(BaseCameraTakePhotoActivity.class, started).setup();
    }
}
