package com.app.cy.mtkwatch.genser.step;

/**
 * 步数有变化时回调（计步服务已把步数写入 SharedPreferences "relevant_data" 的 "steps"）
 */
public interface UpdateUiCallBack {
    void updateUi();
}
