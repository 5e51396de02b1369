/*
 * Listener for a wristband sync run, which reports the current task, progress and a final success
 * or failure.
 */
package sdk.cy.part_sdk.callback;

import sdk.cy.part_sdk.manager.task.WristbandTaskInfo;

public interface WristbandDataSyncCallback {


    /**
     * 当前任务
     * @param taskInfo
     */
    void onCurrentTask(WristbandTaskInfo taskInfo);

    /**
     * 同步成功
     */
    void onSuccess();

    /**
     * 同步错误
     */
    void onFailure();

    void onProgress(float progress);
}
