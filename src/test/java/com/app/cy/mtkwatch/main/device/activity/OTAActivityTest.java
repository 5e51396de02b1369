/*
 * Covers firmware update from the Device tab and the OTA screen. When the StandInWatch reports
 * firmware 5.06.06, the tab's new-firmware badge is expected to appear, and the OTA screen's
 * button downloads the image and pushes it, ending on the success dialog. The second test breaks
 * the cached download URL to reach the failure toast. The third calls WristbandOtaHelper directly
 * to check that a push restarted inside its own failure callback still completes.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.mtkwatch.views.dialog.OTAResultDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.cy.part_data.data.wristband.ota.WristbandOtaPushPara;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandOtaHelper;

import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Firmware update: the Device tab offers the server's newer firmware, the OTA screen downloads it and pushes it to
 * the watch, and the success dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class OTAActivityTest {
    @After
    public void tearDown() {
        tidy();
    }

    @Test
    public void aNewerFirmwareIsOfferedAndPushedToTheWatch() throws Exception {
        StandInWatch w = watch();
        // This version is older than the 5.07.01 image the test later finds downloaded, so the
        // Device tab is expected to show its badge.
        w.firmware = "5.06.06";
        bind(w);
        MainActivity main = launch(MainActivity.class);
        View tab = deviceTab(main).getView(), badge = tab.findViewById(R.id.iv_new_firmware);
        await(() -> badge.getVisibility() == View.VISIBLE);

        tab.findViewById(R.id.item_device_ota).performClick();
        assertEquals(OTAActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        OTAActivity ota = launch(OTAActivity.class);
        ota.findViewById(R.id.btn_ota_check).performClick();
        // The download and push run asynchronously, so the test waits for the dialog's type rather
        // than for a fixed time.
        await(() -> ShadowDialog.getLatestDialog() instanceof OTAResultDialog);

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(ota.getString(R.string.ota_success), ((TextView) result.findViewById(R.id.tv_message)).getText().toString());
        // The downloaded image is expected in the app's external ota/ directory, named after its
        // version, and its bytes must match what the StandInWatch received.
        File image = new File(ota.getExternalFilesDir("ota/"), "fw_5.07.01.bin");
        assertArrayEquals(Files.readAllBytes(image.toPath()), w.otaFile);
        // A successful push is expected to hide the badge and clear the cached firmware entry.
        assertEquals(View.GONE, badge.getVisibility());
        assertNull(RAMCache.getInstance().getLastDeviceFirmware());
        // After three seconds of main-looper time, the screen is expected to be finishing on its
        // own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ota.isFinishing());
    }

    @Test
    public void aFailedDownloadClosesTheSpinnerAndSaysSo() throws Exception {
        StandInWatch w = watch();
        w.firmware = "5.06.06";
        bind(w);
        MainActivity main = launch(MainActivity.class);
        View badge = deviceTab(main).getView().findViewById(R.id.iv_new_firmware);
        await(() -> badge.getVisibility() == View.VISIBLE);
        // The cached entity is changed in place, so the OTA screen launched next downloads from a
        // URL the server isn't expected to serve.
        FirmwareInfoEntity firmware = RAMCache.getInstance().getLastDeviceFirmware();
        firmware.setUpdatePackageUrl(firmware.getUpdatePackageUrl() + ".missing");

        OTAActivity ota = launch(OTAActivity.class);
        ota.findViewById(R.id.btn_ota_check).performClick();
        // The spinner must be showing right after the click and close once the download fails. The
        // failure toast must appear and the check button must stay visible so the user can try
        // again.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        await(() -> !spinner.isShowing());
        assertEquals(ota.getString(R.string.ota_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ota.findViewById(R.id.btn_ota_check).getVisibility());
    }

    /** A push that fails can be started again from its failure callback, and the new one runs to the end. */
    @Test
    public void aPushRetriedFromItsFailureCallbackRunsThrough() throws Exception {
        StandInWatch w = watch();
        bind(w);
        File image = File.createTempFile("fw_", ".bin");
        // A 3000-byte pattern of i*7 truncated to a byte; for example, index 37 gives 259, stored
        // as 3. A shifted or partial copy would therefore not compare equal.
        byte[] firmware = new byte[3000];
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 7);
        Files.write(image.toPath(), firmware);
        final List<String> results = new ArrayList<>();
        WristbandOtaPushPara missing = new WristbandOtaPushPara();
        // The first push points at none.bin beside the temp file. That file is never written, so
        // the push is expected to fail.
        missing.setFilePath(new File(image.getParentFile(), "none.bin").getPath());
        WristbandOtaHelper.getInstance().startPush(missing, new PushResult(results, null) {
            @Override
            public void onFailure(int errorCode) {
                // The retry starts inside the callback, while the helper is still reporting the
                // first push's failure.
                super.onFailure(errorCode);
                WristbandOtaPushPara retry = new WristbandOtaPushPara();
                retry.setFilePath(image.getPath());
                WristbandOtaHelper.getInstance().startPush(retry, new PushResult(results, null));
            }
        });
        // Exactly two results, failure then success, are expected, and the retried image must
        // arrive intact.
        await(() -> results.size() == 2);
        assertEquals(Arrays.asList("failure", "success"), results);
        assertArrayEquals(firmware, w.otaFile);
    }

}
