/*
 * Starts a push of a binary dial whose file does not exist and records which callbacks report
 * ready or failure. The test thread then polls that record and expects exactly one failure and no
 * ready.
 */
package sdk.cy.part_sdk.dialOrWall.wall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.cy.part_sdk.dialOrWall.DialOrWallInfoBean;
import sdk.cy.part_sdk.dialOrWall.DialOrWallPushCallback;
import sdk.cy.part_sdk.dialOrWall.DialOrWallType;

import static org.junit.Assert.assertEquals;

/** A dial file loaded for a push: one that can't be opened fails the push instead of getting ready with no data. */
@RunWith(RobolectricTestRunner.class)
public class WallPushManagerTest {

    @Test
    public void aBinaryFileThatCannotBeOpenedFails() throws Exception {
        // Callbacks write this list while the polling loop reads it, possibly on different
        // threads, so a copy-on-write list is used.
        final List<String> heard = new CopyOnWriteArrayList<>();
        DialOrWallInfoBean bean = new DialOrWallInfoBean();
        bean.setDialOrWallType(DialOrWallType.TYPE_BIN);
        // A freshly made temp directory is empty, so none.bin never exists at this path.
        bean.setDialBinOrWallImagePath(new File(Files.createTempDirectory("wall").toFile(), "none.bin").getPath());
        WallPushManager manager = new WallPushManager();
        manager.setDialOrWallInfoBean(bean);
        manager.setDialOrWallPushCallback(new DialOrWallPushCallback() {
            @Override
            public void onInit() {
            }

            @Override
            public void onInitReady() {
                heard.add("ready");
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                heard.add("failure");
            }
        });
        manager.startPush();
        // 100 tries of 20 ms allow about 2 s, and the loop stops at the first event. If nothing
        // arrives, the empty list fails the assertion.
        for (int i = 0; i < 100 && heard.isEmpty(); i++) Thread.sleep(20);
        assertEquals(Collections.singletonList("failure"), heard);
    }
}
