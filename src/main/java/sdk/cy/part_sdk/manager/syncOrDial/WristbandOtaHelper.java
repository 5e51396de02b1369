/*
 * Gates OTA pushes with an isPushing flag and forwards them to one lazily created CyOtaImpl that
 * is kept for later pushes. A startPush made while the flag is set is dropped without any
 * callback. next(), isOtaFileWriting() and setOtaFileWriting() forward to that instance, and
 * before the first push they do nothing or report false. The flag is cleared through setPushing.
 */
package sdk.cy.part_sdk.manager.syncOrDial;

import sdk.cy.part_data.data.wristband.ota.WristbandOtaPushPara;
import sdk.cy.part_sdk.callback.WristbandDialOrWallPushCallback;

public class WristbandOtaHelper {
    private WristbandOtaHelper () {}

    private static WristbandOtaHelper instance = new WristbandOtaHelper();

    CyOtaImpl cyOta = null;

    public static WristbandOtaHelper getInstance() { return instance;}

    private boolean isPushing =false;

    public boolean isPushing() {
        return isPushing;
    }

    public void setPushing(boolean pushing) {
        isPushing = pushing;
    }


    public boolean isOtaFileWriting() {
        if (cyOta == null) {
            return false;
        }
        return cyOta.isOtaFileWriting();
    }

    public void setOtaFileWriting(boolean writing) {
        if (cyOta != null) {
            cyOta.setOtaFileWriting(writing);
        }
    }

    /**
     * Uses the same callback type as dial pushes for progress, success and failure.
     */
    public void startPush(WristbandOtaPushPara para, WristbandDialOrWallPushCallback dialOrWallPushCallback) {

        if (isPushing) {
            return;
        }

        isPushing = true;
        if (cyOta == null) {
            cyOta = new CyOtaImpl();
        }

        cyOta.startPush(para, dialOrWallPushCallback);
    }

    public void next () {
        if (cyOta != null) {
            cyOta.next();
        }
    }

    public void stopPush () {
    }

}
