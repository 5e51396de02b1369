/*
 * Single entry point for dial pushes: it gates them with an isPushing flag and forwards them to
 * one lazily created CyPushImpl that is kept for later pushes. A startPush made while the flag is
 * set is dropped without any callback; CyPushImpl clears the flag on success or failure. next()
 * and isDialFileWriting() forward to that instance, and before the first push they do nothing or
 * report false.
 */
package sdk.cy.part_sdk.manager.syncOrDial;

import sdk.cy.part_data.data.wristband.dial.WristbandDialPushPara;
import sdk.cy.part_sdk.callback.WristbandDialOrWallPushCallback;

public class WristbandDialPushHelper {

    private boolean isPushing =false;


    private WristbandDialPushHelper() {}

    private static WristbandDialPushHelper instance = new WristbandDialPushHelper();

    CyPushImpl cyPush = null;

    public static WristbandDialPushHelper getInstance() { return instance;}

    public boolean isPushing() {
        return isPushing;
    }

    public void setPushing(boolean pushing) {
        isPushing = pushing;
    }


    public boolean isDialFileWriting() {
        if (cyPush == null) {
            return false;
        }

        return cyPush.isDialFileWriting();
    }

    public void startPush(WristbandDialPushPara para, WristbandDialOrWallPushCallback dialOrWallPushCallback) {

        if (isPushing) {
            return;
        }

        isPushing = true;
        if (cyPush == null) {
            cyPush = new CyPushImpl();
        }

        cyPush.startPush(para, dialOrWallPushCallback);
    }

    public void next () {
        if (cyPush != null) {
            cyPush.next();
        }
    }

    public void stopPush () {
    }

}
