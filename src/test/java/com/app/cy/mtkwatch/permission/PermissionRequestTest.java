/*
 * Fires the camera request by handing OPEN_CAMERA to a launched PrivacySetActivity's onObserver.
 * The outcome is then read from Robolectric's shadows: the latest dialog, the last permission
 * request and the next started activity. With all permissions granted up front, the camera
 * activity must start with no dialog. Otherwise the test clicks the dialog's confirm button and
 * grants the permissions in the shadow. It then feeds a granted result back by hand, because
 * Robolectric never answers a permission request on its own.
 */
package com.app.cy.mtkwatch.permission;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.mine.activity.PrivacySetActivity;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.permission.views.PermissionTipsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import basecamera.module.activity.BaseCameraTakePhotoActivity;

import static com.app.cy.mtkwatch.WatchTestSupport.launch;
import static com.app.cy.mtkwatch.WatchTestSupport.tidy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera request BaseActivity makes when the watch asks for the camera (OPEN_CAMERA): granted
 * permissions open the camera at once, missing ones go through the tips dialog and the system
 * request, and the result comes back through BaseActivity.onRequestPermissionsResult.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PermissionRequestTest {
    /**
     * The three permissions the camera request needs; they are granted together in both tests so
     * the permission check sees none missing.
     */
    private static final String[] CAMERA_GROUP = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @After
    public void after() {
        // Shared tidy-up from WatchTestSupport runs after each test so launched activities and
        // dialogs do not leak into the next one.
        tidy();
    }

    @Test
    public void grantedPermissionsCallBackAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting before launch means the permission check finds nothing missing on the first
        // OPEN_CAMERA.
        shadowOf(app).grantPermissions(CAMERA_GROUP);
        PrivacySetActivity activity = launch(PrivacySetActivity.class);

        activity.onObserver(ObjType.OPEN_CAMERA, null);
        // The observer's work is posted to the main Looper, so it is drained before any result is
        // read.
        ShadowLooper.idleMainLooper();

        // No dialog of any kind may appear on the granted path.
        assertNull(ShadowDialog.getLatestDialog());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BaseCameraTakePhotoActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void missingPermissionsGoThroughTheDialog() {
        // Nothing is granted here, so Robolectric reports every permission as denied.
        PrivacySetActivity activity = launch(PrivacySetActivity.class);

        activity.onObserver(ObjType.OPEN_CAMERA, null);
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionTipsDialog);
        assertTrue(dialog.isShowing());
        // The camera must not start before the user has confirmed the tips dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Confirming the dialog is what issues the system permission request recorded by the
        // shadow.
        dialog.findViewById(R.id.permission_btn_sure).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The request must use code 111, the same code fed back below, so the result is matched to
        // the camera request.
        assertEquals(111, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // The shadow's permission state is granted too, so any re-check after the result agrees
        // with the grant array passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_GROUP);
        // One PERMISSION_GRANTED entry per permission in CAMERA_GROUP.
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(111, request.requestedPermissions, granted);
        ShadowLooper.idleMainLooper();

        // A granted result must lead straight to the camera activity without any further click.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BaseCameraTakePhotoActivity.class.getName(), started.getComponent().getClassName());
    }
}
