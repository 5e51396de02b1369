/*
 * Runs a list of wristband tasks in order, one task per reply. with() or add() fill the list while
 * no sync runs. startSync() registers the shared data callback and runs the first task through
 * CommandInterpreter, and each matching reply, other data or timeout then calls nextTask() for the
 * next one. The list, index, current task and syncing flag live in the single instance, so every
 * caller shares one queue.
 */
package sdk.cy.part_sdk.manager.syncOrDial;

import java.util.ArrayList;
import java.util.List;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.WristbandSetResult;
import sdk.cy.part_data.data.wristband.timeout.WristbandTimeout;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_sdk.callback.WristbandDataCallback;
import sdk.cy.part_sdk.callback.WristbandDataSyncCallback;
import sdk.cy.part_sdk.manager.core.BtManager;
import sdk.cy.part_sdk.manager.task.WristbandTaskInfo;

/**
 * Singleton that runs queued tasks one at a time. While a sync runs, a matching reply, any other
 * data, or a timeout advances to the next task.
 */
public class WristbandDataSyncHelper {

    private static WristbandDataSyncHelper wristbandSyncHelper = new WristbandDataSyncHelper();
    private WristbandDataSyncCallback dataSyncCallback;

    /**
     * with() replaces this list and add() appends to it; both refuse while syncing, so the list
     * cannot change under the running index.
     */
    private List<WristbandTaskInfo> wristbandTaskInfoList = new ArrayList<>();

    private WristbandTaskInfo currentTask = null;
    private boolean isSyncing = false;
    /**
     * Index of the next task to run, and also the count used for progress.
     */
    private int syncIndex = 0;

    private WristbandDataSyncHelper() {

    }

    public static WristbandDataSyncHelper getInstance() {
        return wristbandSyncHelper;
    }


    public boolean isSyncing() {
        return isSyncing;
    }

    public void setSyncing(boolean syncing) {
        isSyncing = syncing;
    }

    /**
     * 加入列表
     * @param taskInfoList
     */
    public WristbandDataSyncHelper with(List<WristbandTaskInfo> taskInfoList) {

        if (isSyncing) {
            CYLog.log("当前正在同步数据，不响应添加任务，return");
            return wristbandSyncHelper;
        }

        // with() replaces the list instead of appending; a null argument leaves it empty, which
        // startSync then completes at once.
        wristbandTaskInfoList.clear();

        if (taskInfoList != null) {
            wristbandTaskInfoList.addAll(taskInfoList);
        }

        return wristbandSyncHelper;
    }

    /**
     * 加入一个同步指令任务
     * @param taskInfo
     */
    public WristbandDataSyncHelper add(WristbandTaskInfo taskInfo) {
        if (isSyncing) {
            CYLog.log("当前正在同步数据，不响应添加任务，return");
            return wristbandSyncHelper;
        }

        if (taskInfo != null) {
            wristbandTaskInfoList.add(taskInfo);
        }

        return wristbandSyncHelper;
    }

    /**
     * 开始同步
     */
    public void startSync(WristbandDataSyncCallback syncCallback) {

        if (isSyncing) {
            CYLog.log("当前正在同步数据，return");
            return;
        }

        isSyncing = true;
        this.dataSyncCallback = syncCallback;
        // Registered before the first task runs so that its reply is not missed; the flag check
        // above keeps it from being registered twice.
        BtManager.getInstance().registerWristbandCallback(wristbandDataCallback);

        //开始任务
        this.nextTask();
    }

    /**
     * Once the index passes the end, the state is reset, onSuccess is called and the list is
     * cleared. An empty list succeeds at once. Completion leaves the callback registered; free()
     * removes it. Data or a timeout that comes when no sync runs moves nothing.
     */
    protected void nextTask() {
        if (!isSyncing) {
            return;
        }
        int size = wristbandTaskInfoList.size();
        int index = syncIndex;

        CYLog.log("syncIndex = " + syncIndex + ", size = " + size + ", index = " + index);

        if (index >= size) {
            syncIndex = 0;
            isSyncing = false;
            CYLog.log("数据同步完成，结束" );
            if (dataSyncCallback != null) {
                dataSyncCallback.onSuccess();
            }
            wristbandTaskInfoList.clear();
            return;
        }

        currentTask = wristbandTaskInfoList.get(index);
        try {
            //指令执行
            CommandInterpreter.explainTranslation(currentTask);

            if (dataSyncCallback != null) {
                dataSyncCallback.onCurrentTask(currentTask);
            }

            syncIndex++;

            // Progress counts tasks already started: starting the 2nd of 4 gives 0.5.
            float progress = syncIndex / (size * 1.0f);
            if (dataSyncCallback != null) {
                dataSyncCallback.onProgress(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
            syncIndex++;
            nextTask();
        }
    }

    WristbandDataCallback wristbandDataCallback = new WristbandDataCallback() {
        @Override
        public void onGetData(WristbandData data) {
            if (data != null) {
                CYLog.log("同步数据过程中的数据:" + data.toString());
            }else {
                CYLog.log("同步数据过程中的数据: null ");
            }

            // A set result advances only when its command matches the current task, so a reply to
            // another command does not skip a task; any other non-null data advances whatever its
            // type, and null advances nothing.
            if (data instanceof WristbandSetResult) {
                WristbandSetResult result = (WristbandSetResult) data;
                WristbandCommandEnum setCommand = result.getWristbandCommandEnum();
                if (currentTask != null) {
                    if (setCommand == currentTask.getWristbandCommandEnum()) {
                        nextTask();
                    }
                }

            }else if (data != null) {
                nextTask();
            }


        }
        @Override
        public void onTimeOut(WristbandTimeout wristbandTimeout) {
            // Advancing on timeout keeps a task that the band never answers from stalling the
            // queue.
            CYLog.log("超时指令:" + wristbandTimeout.getWristbandCommandEnum());
            nextTask();
        }
    };

    /**
     * The callback stays registered, and late replies reach nextTask, which returns at once
     * because the flag is cleared.
     */
    public void stopSync() {
        isSyncing = false;

        wristbandTaskInfoList.clear();
        syncIndex = 0;
    }

    /**
     * Unlike stopSync, this also unregisters the callback and drops the user callback.
     */
    public void free() {
        stopSync();

        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);

        dataSyncCallback = null;
    }

}
