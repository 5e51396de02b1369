/*
 * Sets up a StandInApiServer for each Mine screen test and points the app at it. Before each test
 * the server starts over a fresh temporary folder and NetCfg.domainUrl takes its base URL, so app
 * requests reach it. After each test WatchTestSupport.tidy runs first and the server stops last.
 * Subclasses tap views with click, check which screen the app asked for with started, wait on
 * network results with until, and read posted files as UTF-8 text with read.
 */
package com.app.cy.mtkwatch.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.cy.mtkwatch.WatchTestSupport;
import com.app.cy.mtkwatch.netModule.NetCfg;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.server.StandInApiServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine screens against the stand-in API server (screens set up by WatchTestSupport.launch): started() is the next screen the app asked for, until() lets the main looper and the network threads run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MineTestBase {
    /**
     * JUnit creates the folder before serverUp and deletes it after tidy, so the posted folder
     * exists for the whole test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected StandInApiServer server;

    @Before
    public void serverUp() throws IOException {
        server = new StandInApiServer(tmp.newFolder("posted"));
        server.start();
        // A static field, so every app component that reads NetCfg.domainUrl after this line talks
        // to this test's server.
        NetCfg.domainUrl = server.getBaseUrl();
    }

    @After
    public void tidy() {
        WatchTestSupport.tidy();
        server.stop();
    }

    /**
     * Pops one recorded start request per call and returns null when the app started nothing more.
     */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Polls up to 200 times with a 50 ms real sleep, about 10 s in all. Each round first runs
     * queued main-looper tasks, so callbacks that network threads posted are delivered before done
     * is checked.
     */
    protected static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("never: " + what);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), UTF_8);
    }
}
