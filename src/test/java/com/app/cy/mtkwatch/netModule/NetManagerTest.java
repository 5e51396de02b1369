package com.app.cy.mtkwatch.netModule;

import android.app.Dialog;
import android.os.Looper;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.WatchTestSupport;
import com.app.cy.mtkwatch.main.mine.activity.FeedbackActivity;
import com.app.cy.mtkwatch.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.mtkwatch.netModule.entity.help.HelpEntity;
import com.app.cy.mtkwatch.netModule.update.AppUpdate;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import sdk.cy.part_extra.log.CYLog;
import stubs.server.StandInApiServer;
import welvedex.runchinaup.core.ycimpl.data.YCRespData;
import welvedex.runchinaup.core.ycimpl.data.YCRespListData;
import welvedex.runchinaup.core.ycimpl.parser.YCDownloader;
import welvedex.runchinaup.core.ycimpl.parser.YCResponseParser;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;
import welvedex.runchinaup.log.CYNetLog;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * NetManager against the stand-in API server; answers arrive on OkHttp's threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NetManagerTest {
    /**
     * A fresh folder per test; one subfolder of it becomes the server's store for posted bodies,
     * read back later through getPostedDir.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new StandInApiServer(tmp.newFolder("posted"));
        server.start();
        // The server is already listening here, so getBaseUrl() holds its real address; any
        // request made before this line would go to whatever domain was set earlier.
        NetCfg.domainUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        WatchTestSupport.tidy();
    }

    @Test
    public void helpTypesArriveAsAList() throws Exception {
        BlockingQueue<YCRespListData<HelpEntity>> answer = new LinkedBlockingQueue<>();
        NetManager.getNetManager().getHelperTypes(into(answer));
        List<HelpEntity> types = await(answer).getData();
        assertEquals(3, types.size());
        assertEquals("948544301710381056", types.get(0).getId());
        assertEquals("连接与绑定", types.get(0).getNameCn());
    }

    @Test
    public void firmwareArrivesAsAnObject() throws Exception {
        BlockingQueue<YCRespData<FirmwareInfoEntity>> answer = new LinkedBlockingQueue<>();
        NetManager.getNetManager().getFirmware(into(answer));
        FirmwareInfoEntity firmware = await(answer).getData();
        assertEquals("5.07.01", firmware.getFirVersion());
        assertEquals(server.getBaseUrl() + "/files/firmware/fw_5.07.01.bin", firmware.getUpdatePackageUrl());
    }

    @Test
    public void errorCodeReachesTheCodeParserHelper() throws Exception {
        // Deleting the log first means awaitNetLog can only match lines written by this test's
        // requests.
        CYNetLog.getNetLogFile().delete();
        BlockingQueue<YCRespListData<HelpEntity>> answer = new LinkedBlockingQueue<>();
        NetManager.getNetManager().getHelpList("0", into(answer));
        // An error code from the server is only logged, so the test waits for the log line instead
        // of the queue.
        awaitNetLog("debug===code==>" + StandInApiServer.NOT_FOUND);
        // A plain poll() with no wait suffices because the log line has already appeared; the
        // error path must not have called onSuccess.
        assertNull(answer.poll());

        // nothing answering: the parser's own code reaches the helper, which closes the spinner
        FeedbackActivity screen = WatchTestSupport.launch(FeedbackActivity.class);
        screen.showLoadingDialog("");
        // Showing the dialog is posted work, so the main Looper is drained before checking that
        // the spinner is up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        // With the server gone the request fails inside the client, so the parser reports its own
        // CLIENT_ERROR_CODE instead of a server code.
        server.stop();
        NetManager.getNetManager().getHelpList("0", into(answer));
        awaitNetLog("debug===code==>" + YCResponseParser.CLIENT_ERROR_CODE);
        // The spinner is closed on another thread's schedule, so this polls until it is dismissed
        // rather than asserting at once.
        WatchTestSupport.await(() -> !spinner.isShowing());
        assertNull(answer.poll());
    }

    @Test
    public void feedbackWithTheLogArrivesAtTheServer() throws Exception {
        File bleLog = CYLog.getBleLogFile();
        bleLog.getParentFile().mkdirs();
        // The BLE log must exist with known content before feedback is sent with its attach flag
        // set to true.
        Files.write(bleLog.toPath(), "ble log".getBytes(UTF_8));
        BlockingQueue<YCRespData> answer = new LinkedBlockingQueue<>();
        NetManager.getNetManager().feedback("表盘装不上", "13800000000", true, into(answer));
        await(answer);
        // The first feedback the server receives is stored as feedback-1.json, whose "file" field
        // names the uploaded log copy inside the same posted folder.
        JsonObject posted = JsonParser.parseString(read(new File(server.getPostedDir(), "feedback-1.json"))).getAsJsonObject();
        assertEquals("表盘装不上", posted.get("content").getAsString());
        assertEquals("13800000000", posted.get("contact").getAsString());
        // Comparing the stored upload with "ble log" proves the attached file's bytes reached the
        // server unchanged.
        assertEquals("ble log", read(new File(server.getPostedDir(), posted.get("file").getAsString())));
    }

    @Test
    public void dialArchiveDownloadsIntoAFileOnAThreadWithoutLooper() throws Exception {
        BlockingQueue<YCRespData<String>> url = new LinkedBlockingQueue<>();
        NetManager.getNetManager().getDialDownloadPath("1", into(url));
        // Only the temporary root exists; the dial/0x00000A01 folders are not created by the test,
        // so the download must handle a target whose parent folders are missing.
        File target = new File(tmp.getRoot(), "dial/0x00000A01/dial_1.7z");
        // A one-element array lets the anonymous listener record the last progress value, which a
        // captured local variable could not hold.
        final float[] progress = {0};
        final BlockingQueue<Object> done = new LinkedBlockingQueue<>();
        YCDownloader.getYcDownloader().download(await(url).getData(), target, new YCDownloader.OnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                // The file is queued only when the callback thread has no Looper; otherwise the
                // string is queued and the assertEquals below fails with that text as the actual
                // value.
                done.add(Looper.myLooper() == null ? file : "a Looper on the download thread");
            }

            @Override
            public void onProgress(float p) {
                progress[0] = p;
            }

            @Override
            public void onFailure(IOException e) {
                done.add(e);
            }
        });
        assertEquals(target, await(done));
        // The last reported progress must be exactly 1, meaning the final callback reports a
        // complete download.
        assertEquals(1f, progress[0], 0f);
        try (SevenZFile archive = new SevenZFile(target)) {
            // Opening the file as a 7z archive and reading its first entry proves the download is
            // a whole, readable archive.
            assertEquals("Clock00000A01.bin", archive.getNextEntry().getName());
        }
    }

    @Test
    public void updateCheckFinishesOnEveryPath() throws Exception {
        AtomicInteger finished = new AtomicInteger();
        // The first check runs against the live server; the callback just counts how many times a
        // check finished.
        AppUpdate.getInstance().checkUpdate(false, finished::incrementAndGet);
        awaitOnMainLooper(finished, 1);
        // Moving the domain under /gone makes the second check take a failing path, which must
        // still call its finish callback.
        NetCfg.domainUrl = server.getBaseUrl() + "/gone";
        AppUpdate.getInstance().checkUpdate(true, finished::incrementAndGet);
        // The expected total is 2, so a second call from the first check would also break the
        // count.
        awaitOnMainLooper(finished, 2);
    }

    /**
     * Only onSuccess is overridden, so results that never reach onSuccess leave the queue empty
     * and show up as a timeout in await.
     */
    private static <T> YCResponseListener<T> into(final BlockingQueue<T> queue) {
        return new YCResponseListener<T>() {
            @Override
            public void onSuccess(T t) {
                queue.add(t);
            }
        };
    }

    /**
     * Waits up to 10 seconds and fails with "no answer" if nothing arrives, so a missing callback
     * cannot hang the test.
     */
    private static <T> T await(BlockingQueue<T> queue) throws InterruptedException {
        T t = queue.poll(10, TimeUnit.SECONDS);
        assertNotNull("no answer", t);
        return t;
    }

    /**
     * Up to 200 rounds of idling the main Looper and sleeping 50 ms, about 10 seconds in all.
     * Callbacks posted to the main thread only run while the test idles it. The loop stops once
     * the count is reached, and the final assert then checks for an exact match.
     */
    private static void awaitOnMainLooper(AtomicInteger count, int expected) throws InterruptedException {
        for (int i = 0; i < 200 && count.get() < expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(expected, count.get());
    }

    /**
     * Re-reads the whole log every 50 ms for up to about 10 seconds. A log file that does not
     * exist yet counts as no match rather than an error.
     */
    private static void awaitNetLog(String text) throws Exception {
        File log = CYNetLog.getNetLogFile();
        for (int i = 0; i < 200; i++) {
            if (log.exists() && read(log).contains(text)) return;
            Thread.sleep(50);
        }
        fail("not in the net log: " + text);
    }

    private static String read(File file) throws IOException {
        // Decoded as UTF-8 so both the Chinese feedback text and the JSON compare correctly.
        return new String(Files.readAllBytes(file.toPath()), UTF_8);
    }
}
