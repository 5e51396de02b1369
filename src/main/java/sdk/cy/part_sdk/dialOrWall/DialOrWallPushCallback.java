/*
 * Receives each stage of a dial or wallpaper push, from start to end.
 */
package sdk.cy.part_sdk.dialOrWall;

/**
 * DialOrWallPushCallback
 * 表盘壁纸推送
 */
public interface DialOrWallPushCallback {
    void onInit();

    void onInitReady();

    void onProgress(float progress);

    void onSuccess();

    void onFailure();
}
