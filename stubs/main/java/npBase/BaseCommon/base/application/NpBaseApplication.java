// Stand-in for npBase's NpBaseApplication: an Application that runs initCfgAfterCreate() from onCreate.
package npBase.BaseCommon.base.application;

import android.app.Application;

public abstract class NpBaseApplication extends Application {
    private static NpBaseApplication instance;

    /** The running application (the stand-ins' fallback context), null before onCreate. */
    public static NpBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initCfgAfterCreate();
    }

    protected abstract void initCfgAfterCreate();
}
