/*
 * Singleton gate for a debug callback, which is stored and returned only while enableDebug is
 * true.
 */
package sdk.cy.part_sdk.debug;

public class BtDataDebugHelper {

    public boolean enableDebug = false;

    private static BtDataDebugHelper instance = new BtDataDebugHelper();

    private BtDataDebugHelper() {

    }

    public static BtDataDebugHelper getInstance() {
        return instance;
    }

    public static void setInstance(BtDataDebugHelper instance) {
        BtDataDebugHelper.instance = instance;
    }

    protected BtDebugCallback btDebugCallback;

    /**
     * Returns null whenever debugging is off, even if a callback was stored while it was on.
     */
    public BtDebugCallback getBtDebugCallback() {
        if (!enableDebug) {
            return null;
        }
        return btDebugCallback;
    }

    /**
     * Calls made while debugging is off are dropped, so enableDebug must be set first.
     */
    public void setBtDebugCallback(BtDebugCallback btDebugCallback) {
        if (!enableDebug) {
            return;
        }
        this.btDebugCallback = btDebugCallback;
    }
}
