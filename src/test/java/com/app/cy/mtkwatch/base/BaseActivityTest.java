/*
 * Runs the app's screens against a bound StandInWatch and the app-wide ObjObserver to see how each
 * base screen reacts to broadcast events. watch() from WatchTestSupport must come before bind, and
 * tidy in @After undoes the screens, the connection and the server. The network test calls neither
 * watch nor bind, since it needs no watch.
 */
package com.app.cy.mtkwatch.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.mine.activity.AboutActivity;
import com.app.cy.mtkwatch.main.mine.activity.help.HelpCenterActivity;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.permission.views.PermissionTipsDialog;
import com.app.cy.mtkwatch.views.dialog.MsgLoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdk.cy.part_data.enums.wristband.WristbandCameraEnum;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.bind;
import static com.app.cy.mtkwatch.WatchTestSupport.idle;
import static com.app.cy.mtkwatch.WatchTestSupport.launch;
import static com.app.cy.mtkwatch.WatchTestSupport.tidy;
import static com.app.cy.mtkwatch.WatchTestSupport.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What every screen does on the app's events: the sync dialog, the watch's camera request refused, no network. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @After
    public void after() {
        tidy();
    }

    @Test
    public void syncDialogShowsOnceAndClosesWhenTheWatchDrops() throws Exception {
        StandInWatch w = watch();
        bind(w);
        launch(AboutActivity.class);

        // Two LOADING notices in a row: the second closes the first dialog and shows a new one, so
        // only the latest is on screen.
        ObjObserver.getInstance().notifyObj(ObjType.LOADING);
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        ObjObserver.getInstance().notifyObj(ObjType.LOADING);
        idle();
        Dialog sync = ShadowDialog.getLatestDialog();
        assertTrue(sync instanceof MsgLoadingDialog && sync.isShowing());
        assertFalse(first.isShowing());
        // The message is read from the dialog's own context so it matches the app's locale.
        assertEquals(sync.getContext().getString(R.string.is_sync_data_ing),
                ((TextView) sync.findViewById(R.id.confirm_tv_message)).getText().toString());

        // Dropping the link from the watch side has to close the sync dialog with no action in the
        // app.
        w.drop();
        idle();
        assertFalse(sync.isShowing());
    }

    @Test
    public void cameraRefusedOnThePhoneEndsTheWatchCamera() throws Exception {
        StandInWatch w = watch();
        bind(w);
        AboutActivity about = launch(AboutActivity.class);

        //提示框里不同意
        w.press(WristbandCommandEnum.DEVICE_CAMREA, 1);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_btn_cancel).performClick();
        idle();
        // Refusing in the tips dialog has to send EndUp to the watch.
        assertEquals(WristbandCameraEnum.EndUp.getType(), w.lastCamera);

        //同意后在系统的权限请求里拒绝
        w.lastCamera = -1;
        w.press(WristbandCommandEnum.DEVICE_CAMREA, 1);
        idle();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof PermissionTipsDialog);
        tips.findViewById(R.id.permission_btn_sure).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(about).getLastRequestedPermission();
        // A denied result for every requested permission, handed straight to the activity as the
        // system does after a refusal.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        about.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();
        assertEquals(WristbandCameraEnum.EndUp.getType(), w.lastCamera);
        //只有系统的权限请求，没有打开相机
        for (Intent i; (i = shadowOf(about).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }

    @Test
    public void aRequestWithoutNetworkIsToldToTheScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, getActiveNetworkInfo returns null; the request
        // HelpCenterActivity makes on launch must then end in the network_disable toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch(HelpCenterActivity.class);
        assertEquals(app.getString(R.string.network_disable), ShadowToast.getTextOfLatestToast());
    }
}
