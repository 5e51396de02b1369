/*
 * Exercises the watch-face features. setUp binds a StandInWatch that already holds dial 00000065,
 * launches MainActivity, waits until RAMCache has the server's dial list and checks that the
 * Device tab's dial row starts DialCenterActivity. The tests drive the center's list rows and
 * DialInfoActivity pages built by open(); those pages are collected and destroyed by closePages(),
 * both within tests and in tearDown before tidy(). The last three tests call
 * WristbandDialPushHelper directly with a 3000-byte file from dial(). They cover a push that can't
 * be sent, a push after one cut off by a dropped link, and a push started off the main thread.
 */
package com.app.cy.mtkwatch.main.device.activity.dial;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.netModule.NetCfg;
import com.app.cy.mtkwatch.netModule.entity.dial.DialEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import sdk.cy.part_data.data.wristband.dial.WristbandDialPushPara;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;
import sdk.cy.part_sdk.manager.core.BtManager;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandDialPushHelper;
import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch faces: the dial center's tabs and lists from the stand-in server, a dial downloaded, unpacked and pushed to
 * the watch, a dial the watch holds set current, and a pushed dial installed and deleted from its own page; pushes
 * that can't be sent or are cut off by a dropped link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DialCenterActivityTest {
    /**
     * Holds every DialInfoActivity controller created by open(), so that closePages() can take
     * each through pause, stop and destroy.
     */
    private final List<ActivityController<DialInfoActivity>> pages = new ArrayList<>();
    private StandInWatch w;

    @Before
    public void setUp() throws Exception {
        w = watch();
        w.dials.add("00000065");
        // Storage permissions are granted before launch, since the tests expect downloaded dial
        // files under the external files directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        bind(w);
        MainActivity main = launch(MainActivity.class);
        // The test waits for the dial list in RAMCache because open() looks dials up there by
        // code.
        await(() -> RAMCache.getInstance().getDialEntityList() != null);
        deviceTab(main).getView().findViewById(R.id.ll_device_dial).performClick();
        assertEquals(DialCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void tearDown() {
        closePages();
        tidy();
    }

    @Test
    public void theCenterListsTheServerDialsPushesOneAndSetsAHeldOneCurrent() throws Exception {
        DialCenterActivity center = launch(DialCenterActivity.class);
        ViewPager pager = center.findViewById(R.id.dial_viewPage);
        // The pager and the list fill asynchronously, so each count is awaited; the three tabs are
        // titled by dial_all, dial_hot and dial_inner.
        await(() -> pager.getAdapter().getCount() == 3);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) center.findViewById(R.id.tabSegment)).getChildAt(0);
        int[] names = {R.string.dial_all, R.string.dial_hot, R.string.dial_inner};
        for (int i = 0; i < 3; i++) assertEquals(center.getString(names[i]), ((TextView) tabs.getChildAt(i)).getText().toString());
        // The test relies on getItem(0) returning the first tab's fragment with its view already
        // created, since it reads the list from that view.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.dial_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);

        // The two dials are installed one at a time. Before the next tap, the test waits until the
        // dial is current and no push is running, so the two pushes never overlap.
        for (String code : new String[]{"00000A01", "00000A02"}) {
            row(list, code).findViewById(R.id.rl_dial_ops).performClick();
            await(() -> code.equals(RAMCache.getInstance().getCurrentDialName()) && !WristbandDialPushHelper.getInstance().isPushing());
        }
        // The first dial is expected unpacked under dial/0x00000A01, with its bin file matching
        // what the watch received. Once the second push has made another dial current, its row
        // must offer set_dial.
        File clock = new File(center.getExternalFilesDir("dial/0x00000A01"), "Clock00000A01.bin");
        assertArrayEquals(Files.readAllBytes(clock.toPath()), w.pushedDials.get("Clock00000A01.bin"));
        assertEquals(center.getString(R.string.set_dial), label(list, "00000A01"));

        // Tapping a dial the watch already holds only makes it current: the watch's first dial
        // becomes 00000A01, and the two rows' labels swap.
        row(list, "00000A01").findViewById(R.id.rl_dial_ops).performClick();
        idle();
        assertEquals("00000A01", w.dials.get(0));
        assertEquals(center.getString(R.string.dial_current), label(list, "00000A01"));
        assertEquals(center.getString(R.string.set_dial), label(list, "00000A02"));
    }

    @Test
    public void aDialInstalledFromItsPageCanBeDeletedThere() throws Exception {
        // Each dial is installed from its own page, and that page is destroyed before the next one
        // opens.
        for (String code : new String[]{"0x00000A01", "0x00000A02"}) {
            DialInfoActivity page = open(code).get();
            page.findViewById(R.id.rl_dial).performClick();
            await(() -> page.getString(R.string.dial_current).equals(progressText(page)));
            closePages();
        }
        assertTrue(w.pushedDials.containsKey("Clock00000A01.bin") && w.pushedDials.containsKey("Clock00000A02.bin"));
        DialInfoActivity page = open("0x00000A01").get();
        // Reopened after install, the page is expected to offer set_dial_current, and its title
        // bar's third child to carry a right-hand drawable that acts as delete.
        assertEquals(page.getString(R.string.set_dial_current), progressText(page));
        TextView delete = (TextView) ((ViewGroup) page.findViewById(R.id.titleBar)).getChildAt(2);
        assertNotNull(delete.getCompoundDrawables()[2]);
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_sure).performClick();
        await(page::isFinishing);
        byte[] last = null;
        // Of all the frames the watch received, only the last one whose first byte is 0x6b is
        // kept, and it must equal the five bytes shown exactly.
        for (byte[] f : w.received) if ((f[0] & 0xFF) == 0x6b) last = f;
        assertArrayEquals(new byte[]{0x6b, 0x01, 0x0a, 0x00, 0x00}, last);
        assertEquals(page.getString(R.string.dial_delete_success), ShadowToast.getTextOfLatestToast());

        //关掉的表盘页不再响应之后的表盘列表
        closePages();
        // The toast count is taken after the pages are destroyed and compared with the count after
        // a fresh getAllDials round.
        int toasts = ShadowToast.shownToastCount();
        WristbandCommandManager.getAllDials();
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aPushFromThePageOrTheListEndsItsDownloadThread() throws Exception {
        // These are the threads named YCDownloader that are alive before the pushes. After each
        // push, every downloader still alive must be one of them, so the push's own thread has
        // ended.
        Set<Thread> before = downloaders();
        DialInfoActivity page = open("0x00000A01").get();
        page.findViewById(R.id.rl_dial).performClick();
        await(() -> page.getString(R.string.dial_current).equals(progressText(page)));
        await(() -> before.containsAll(downloaders()));

        DialCenterActivity center = launch(DialCenterActivity.class);
        ViewPager pager = center.findViewById(R.id.dial_viewPage);
        await(() -> pager.getAdapter().getCount() == 3);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.dial_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        row(list, "00000A02").findViewById(R.id.rl_dial_ops).performClick();
        await(() -> "00000A02".equals(RAMCache.getInstance().getCurrentDialName()) && !WristbandDialPushHelper.getInstance().isPushing());
        await(() -> before.containsAll(downloaders()));
    }

    @Test
    public void withoutADownloadAddressThePageAndTheListStayUsable() throws Exception {
        DialCenterActivity center = launch(DialCenterActivity.class);
        ViewPager pager = center.findViewById(R.id.dial_viewPage);
        await(() -> pager.getAdapter().getCount() == 3);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.dial_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        DialInfoActivity page = open("0x00000A01").get();
        // Pointing the domain at port 1 on the loopback address is expected to make the page's
        // download fail.
        NetCfg.domainUrl = "http://127.0.0.1:1";

        page.findViewById(R.id.rl_dial).performClick();
        View back = ((ViewGroup) page.findViewById(R.id.titleBar)).getChildAt(0);
        // The back tap is repeated on each await check until the page reports that it is
        // finishing.
        await(() -> {
            back.performClick();
            return page.isFinishing();
        });

        // After its own download fails, the list row must fall back to dial_install and still open
        // the dial's page when its image is tapped.
        row(list, "00000A01").findViewById(R.id.rl_dial_ops).performClick();
        await(() -> center.getString(R.string.dial_install).equals(label(list, "00000A01")));
        row(list, "00000A01").findViewById(R.id.siv_image).performClick();
        assertEquals(DialInfoActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    /** The downloader's threads still alive. */
    private static Set<Thread> downloaders() {
        Set<Thread> alive = new HashSet<>();
        // Threads are matched by exact name among every thread the JVM reports, and only live ones
        // are kept.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.isAlive() && "YCDownloader".equals(t.getName())) alive.add(t);
        return alive;
    }

    /** A dial push whose size announcement can't be sent (the watch gone) fails at once and blocks no later push. */
    @Test
    public void aPushThatCannotBeSentFails() throws Exception {
        // With the link dropped, the push has nowhere to send its size announcement. It must
        // report a single failure and leave isPushing false.
        BtManager.getInstance().disConnectDevice();
        idle();
        final List<String> results = new ArrayList<>();
        WristbandDialPushHelper.getInstance().startPush(dial(3000), new PushResult(results, null));
        idle();
        assertEquals(Collections.singletonList("failure"), results);
        assertFalse(WristbandDialPushHelper.getInstance().isPushing());
    }

    /** A push cut off by a dropped link leaves the next push, after the reconnect, whole. */
    @Test
    public void aPushAfterOneCutOffByADropIsWhole() throws Exception {
        final List<String> results = new ArrayList<>();
        WristbandDialPushPara para = dial(3000);
        // No result is counted from this first push. awaitSync runs before the same file is pushed
        // again, and that second push must succeed once with the file's bytes received whole.
        WristbandDialPushHelper.getInstance().startPush(para, new PushResult(results, w::drop));
        awaitSync();
        WristbandDialPushHelper.getInstance().startPush(para, new PushResult(results, null));
        await(() -> results.size() == 1);
        assertEquals(Collections.singletonList("success"), results);
        assertArrayEquals(Files.readAllBytes(new File(para.getFilePath()).toPath()), w.pushedDials.get("Clock-cut.bin"));
    }

    /** A push started off the main thread, as after a download, hears the watch's answer that comes before startPush returns. */
    @Test
    public void aPushStartedOffTheMainThreadHearsAnAnswerThatComesAtOnce() throws Exception {
        final List<String> results = new ArrayList<>();
        final CountDownLatch sent = new CountDownLatch(1), answered = new CountDownLatch(1);
        //startPush 记下大小指令的发送结果时，主线程先收到手表的应答
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            @Override
            public void println(String line) {
                // Every other log line is discarded without blocking.
                if (!line.contains("表盘推送大小的结果是")) return;
                sent.countDown();
                try {
                    // The download thread waits here until the main thread has run idle() and
                    // counted answered down.
                    answered.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        try {
            WristbandDialPushPara para = dial(3000);
            Thread download = new Thread(() -> WristbandDialPushHelper.getInstance().startPush(para, new PushResult(results, null)));
            download.start();
            sent.await();
            idle();
            answered.countDown();
            download.join();
            await(() -> results.size() == 1);
        } finally {
            // Reset in finally, so later logging never reaches this blocking stream, even when an
            // await above fails.
            ShadowLog.stream = null;
        }
        assertEquals(Collections.singletonList("success"), results);
    }

    private static WristbandDialPushPara dial(int size) throws Exception {
        // Each call creates its own temp directory but always uses the file name Clock-cut.bin,
        // which is the key the test reads the pushed bytes back under.
        File f = new File(Files.createTempDirectory("dial").toFile(), "Clock-cut.bin");
        byte[] data = new byte[size];
        // Each byte is i*13 truncated; for example, index 20 gives 260, stored as 4. A shifted or
        // missing chunk changes the received bytes.
        for (int i = 0; i < size; i++) data[i] = (byte) (i * 13);
        Files.write(f.toPath(), data);
        WristbandDialPushPara para = new WristbandDialPushPara();
        para.setFilePath(f.getPath());
        para.setDialResName(f.getName());
        return para;
    }

    /** The dial's page as DialListFragment opens it, for a dial of the server's list. */
    private ActivityController<DialInfoActivity> open(String code) {
        DialEntity entity = null;
        // Codes passed in carry the 0x prefix, while list rows show them without it. If no entry
        // matches, entity stays null and the page starts with a null extra.
        for (DialEntity e : RAMCache.getInstance().getDialEntityList()) if (e.getCode().equals(code)) entity = e;
        ActivityController<DialInfoActivity> c = Robolectric.buildActivity(DialInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialInfoActivity.class).putExtra("data", entity)).setup();
        pages.add(c);
        return c;
    }

    private void closePages() {
        for (ActivityController<DialInfoActivity> page : pages) page.pause().stop().destroy();
        pages.clear();
        idle();
    }

    private static String progressText(DialInfoActivity page) {
        return ((TextView) page.findViewById(R.id.tv_dial_progress)).getText().toString();
    }

    private static View row(RecyclerView list, String code) {
        // The list is measured and laid out at 1000 by 1000 pixels so its child views exist and
        // show current data before they are searched. A code with no row fails the test.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (code.equals(((TextView) row.findViewById(R.id.tv_dial_code)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + code);
    }

    private static String label(RecyclerView list, String code) {
        return ((TextView) row(list, code).findViewById(R.id.tv_dial_install)).getText().toString();
    }

}
