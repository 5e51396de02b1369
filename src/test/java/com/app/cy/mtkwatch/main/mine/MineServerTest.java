/*
 * Drives the Mine screens that call the test server held in server: feedback, the about screen's
 * update check, log upload and privacy page, the web page and the help center. Each test launches
 * a screen and clicks through it, using until to wait for the asynchronous result. It then checks
 * toasts, dialogs from ShadowDialog, started intents and the request bodies the server saved under
 * getPostedDir. The server's canned replies set the expected values, such as version 1.1.0, the
 * three help topics and their answers.
 */
package com.app.cy.mtkwatch.main.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.mine.activity.AboutActivity;
import com.app.cy.mtkwatch.main.mine.activity.FeedbackActivity;
import com.app.cy.mtkwatch.main.mine.activity.WebActivity;
import com.app.cy.mtkwatch.main.mine.activity.help.HelpCenterActivity;
import com.app.cy.mtkwatch.main.mine.activity.help.HelpQAActivity;
import com.app.cy.mtkwatch.netModule.NetCfg;
import com.app.cy.mtkwatch.views.dialog.ConfirmDialog;
import com.app.cy.mtkwatch.views.dialog.MsgLoadingDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipFile;

import sdk.cy.part_extra.log.CYLog;

import static com.app.cy.mtkwatch.WatchTestSupport.launch;
import static com.app.cy.mtkwatch.WatchTestSupport.text;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine screens that talk to the server: feedback, about (update, log, pages), the web page and help. */
public class MineServerTest extends MineTestBase {

    @Test
    public void feedbackWithTheLogReachesTheServer() throws Exception {
        // Gives the BLE log file known content so the uploaded copy can be compared as text.
        Files.write(CYLog.getBleLogFile().toPath(), "ble log".getBytes(UTF_8));
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("表盘装不上");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");
        // Ticks the log attachment before sending.
        click(feedback, R.id.iv_uploadLog);
        click(feedback, R.id.btn_feedback);

        // The screen closes itself once the server accepts the feedback, so finishing marks
        // success.
        until("feedback sent", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // The server keeps the first feedback body as feedback-1.json, and its file field names
        // the stored attachment.
        JsonObject posted = JsonParser.parseString(read(new File(server.getPostedDir(), "feedback-1.json"))).getAsJsonObject();
        assertEquals("表盘装不上", posted.get("content").getAsString());
        assertEquals("13800000000", posted.get("contact").getAsString());
        assertEquals("ble log", read(new File(server.getPostedDir(), posted.get("file").getAsString())));
    }

    @Test
    public void feedbackChecksItsFieldsAndTheNetworkAndAServerErrorEndsTheSpinner() throws Exception {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // The checks run in order: empty content first, then empty contact, then the network. Each
        // one ends in a toast before anything is sent.
        click(feedback, R.id.btn_feedback);
        assertEquals(feedback.getString(R.string.feedback_content_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("表盘装不上");
        click(feedback, R.id.btn_feedback);
        assertEquals(feedback.getString(R.string.feedback_account_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");

        ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(feedback, R.id.btn_feedback);
        assertEquals(feedback.getString(R.string.network_disable), ShadowToast.getTextOfLatestToast());
        // No dialog opened while offline, so the network check comes before the loading spinner.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(cm).setActiveNetworkInfo(online);
        // A base URL under a path the server doesn't answer makes the request fail.
        NetCfg.domainUrl = server.getBaseUrl() + "/gone";
        feedback.findViewById(R.id.btn_feedback).performClick();
        // The spinner is already showing right after the click, before the request ends.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        until("spinner closed", () -> !spinner.isShowing());
        // After the failed request the spinner closes, the screen stays open and the server stored
        // nothing.
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.getPostedDir().list().length);
    }

    @Test
    public void aboutOffersTheNewVersionAndHandsTheDownloadedApkToTheInstaller() throws Exception {
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("1.0.0", text(about, R.id.tv_app_version_name));
        about.findViewById(R.id.rl_item_about_update).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        // The spinner gives way to a ConfirmDialog once the server reports a newer version.
        until("update offered", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertFalse(spinner.isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        String message = ((TextView) offer.findViewById(R.id.confirm_tv_message)).getText().toString();
        // The offer's message carries the new version name and the server's release notes.
        assertTrue(message, message.contains("1.1.0") && message.contains("新增帮助中心"));

        offer.findViewById(R.id.confirm_btn_sure).performClick();
        // A one-element array lets the lambda below hand the started intent out.
        Intent[] install = {null};
        // Waits until the download ends and an intent has been started.
        until("installer started", () -> (install[0] = started()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed over as a content URI under the app's provider authority, not as a
        // file path.
        assertEquals("com.app.cy.mtkwatch.provider", install[0].getData().getAuthority());
        // The download is saved in the app's external apk folder under a name carrying the
        // version. Opening it as a zip and finding AndroidManifest.xml shows a whole APK arrived.
        try (ZipFile apk = new ZipFile(new File(about.getExternalFilesDir("apk"), "mtkwatch-1.1.0.apk"))) {
            assertNotNull(apk.getEntry("AndroidManifest.xml"));
        }
    }

    @Test
    public void aboutSaysUpToDateWhenTheServerHasNoNewerVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Raising the installed versionCode to 2 means the server's version is no longer newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        AboutActivity about = launch(AboutActivity.class);
        about.findViewById(R.id.rl_item_about_update).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        until("check finished", () -> !spinner.isShowing());
        assertEquals(about.getString(R.string.is_last_version), ShadowToast.getTextOfLatestToast());
        // No offer dialog follows, so the spinner is still the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() == spinner);
    }

    @Test
    public void aboutUploadsTheLog() throws Exception {
        Files.write(CYLog.getBleLogFile().toPath(), "ble log".getBytes(UTF_8));
        AboutActivity about = launch(AboutActivity.class);
        click(about, R.id.rl_item_about_uplog);
        // A MsgLoadingDialog appearing marks the result of the upload.
        until("upload reported", () -> ShadowDialog.getLatestDialog() instanceof MsgLoadingDialog);

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.upload_success), ((TextView) done.findViewById(R.id.confirm_tv_message)).getText().toString());
        // The upload request is saved as upload-1.json, and its file field names the stored log
        // copy.
        JsonObject posted = JsonParser.parseString(read(new File(server.getPostedDir(), "upload-1.json"))).getAsJsonObject();
        assertEquals("ble log", read(new File(server.getPostedDir(), posted.get("file").getAsString())));
        // After 4200 ms of main-looper time, the result dialog has closed by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4200));
        assertFalse(done.isShowing());
    }

    @Test
    public void privacyPageOpensFromAboutInTheWebView() throws Exception {
        AboutActivity about = launch(AboutActivity.class);
        click(about, R.id.rl_item_about_privacy);
        // The web screen is launched with the intent the about screen started.
        WebActivity web = launch(WebActivity.class, started());

        ViewGroup titleBar = web.findViewById(R.id.titleBar);
        // The second child of the title bar holds the title text.
        assertEquals(web.getString(R.string.privacy_policy), ((TextView) titleBar.getChildAt(1)).getText().toString());
        WebView page = web.findViewById(R.id.webView);
        // The page is loaded from the configured base URL with the key Privacy_EN.
        String url = server.getBaseUrl() + "/api/fileConfig/getByKey?key=Privacy_EN";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        Dialog loading = ShadowDialog.getLatestDialog();
        // A loading dialog covers the page until it finishes loading.
        assertTrue(loading.isShowing());
        // a page whose certificate isn't trusted is not loaded, whichever button closes the notice
        boolean[] proceeded = {false};
        // Passes a handler whose proceed only records the call, with no SslError. The client
        // answers with an AlertDialog notice.
        shadowOf(page).getWebViewClient().onReceivedSslError(page, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }
        }, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's queued work on the main looper before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(proceeded[0]);
        //WebView 加载完页面
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing the page closes the loading dialog.
        assertFalse(loading.isShowing());
    }

    @Test
    public void helpCenterListsTopicsAndOpensTheirAnswers() throws Exception {
        HelpCenterActivity center = launch(HelpCenterActivity.class);
        RecyclerView topics = center.findViewById(R.id.rv_help_type);
        // The topic list fills from the server's reply, and three topics are expected.
        until("topics", () -> topics.getAdapter().getItemCount() == 3);
        // laidOut forces measure and layout so the RecyclerView creates item views; child 1 is the
        // second topic.
        View sync = laidOut(topics).getChildAt(1);
        assertEquals("数据同步", ((TextView) sync.findViewById(R.id.tv_help_name)).getText().toString());
        sync.performClick();
        Intent open = started();
        // The topic's id travels to the answers screen as the id extra.
        assertEquals("948544301710381057", open.getStringExtra("id"));

        HelpQAActivity qa = launch(HelpQAActivity.class, open);
        assertEquals("数据同步", text(qa, R.id.tv_sub_title));
        RecyclerView questions = qa.findViewById(R.id.rv_help_type);
        until("questions", () -> questions.getAdapter().getItemCount() == 1);
        View item = laidOut(questions).getChildAt(0);
        assertEquals("1.数据没有同步？", ((TextView) item.findViewById(R.id.tv_help_q)).getText().toString());
        // Answers start hidden until their question is clicked.
        assertEquals(View.GONE, item.findViewById(R.id.tv_help_a).getVisibility());
        item.findViewById(R.id.tv_help_q).performClick();
        // The list is laid out again so the clicked item's new state reaches the child views
        // before child 0 is read.
        TextView answer = laidOut(questions).getChildAt(0).findViewById(R.id.tv_help_a);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("连接手表后在健康页下拉刷新即可同步。", answer.getText().toString());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // RecyclerView creates child views only during layout, and an exact 1080 × 1920 size gives
        // room for these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
