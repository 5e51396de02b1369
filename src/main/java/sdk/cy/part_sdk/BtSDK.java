/*
 * Entry point that keeps a process-wide Context and a shared BtConfig. The static init stores the
 * context and hands it to ShareUtils so saved-MAC access works, and getContext returns null until
 * init runs.
 */
package sdk.cy.part_sdk;

import android.content.Context;

import sdk.cy.part_extra.utils.ShareUtils;
import sdk.cy.part_sdk.cfg.BtConfig;

/**
 * SDK入口
 *
 */
public final class BtSDK {


    private static BtSDK sdk = new BtSDK();
    private BtConfig btConfig = new BtConfig();
    private static Context mContext;


    public static BtSDK getInstance() {
        return sdk;
    }

    /**
     * sdk全局初始化，只需在启动的activity中调用一次即可
     * @param context
     */
    public static void init(Context context) {
        mContext = context;
        ShareUtils.getInstance().init(context);
        initLog();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 取得公用配置
     * @return
     */
    public BtConfig getBtConfig() {
        return btConfig;
    }

    /**
     * Replaces the whole config object, so later getBtConfig calls return the new instance.
     */
    public void setBtConfig(BtConfig btConfig) {
        this.btConfig = btConfig;
    }


    private static void initLog() {
    }
}
