package sdk.cy.part_sdk.callback;

/**
 * Failures report only an int error code; progress is a float percent.
 */
public interface WristbandDialOrWallPushCallback {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 错误
     * @param errorCode
     */
    void onFailure(int errorCode);

    /**
     * 进度
     * @param percent
     */
    void onProgress(float percent);
}
