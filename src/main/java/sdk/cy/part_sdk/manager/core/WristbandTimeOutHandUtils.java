/*
 * Tracks the last command written to a wristband and turns a missing reply into a timeout.
 * recordWriteTrace stores the sent bytes and arms a delayed delayedCode on one Handler.
 * recordReceiveTrace cancels or re-arms that task when a reply with the same first byte arrives,
 * and forceHandPackLoss cancels everything. Each path that ends an exchange resets the
 * isMutualRunning flag shared with the BleConnManagerImpl, and delayedCode also reports the stored
 * bytes to the manager's IntelMutualCallback.
 */
package sdk.cy.part_sdk.manager.core;

import android.os.Handler;

import sdk.cy.part_data.ble.wristband.WristbandCommandContainer;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_extra.utils.BtCWUtil;
import sdk.cy.part_sdk.enums.DeviceType;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandDialPushHelper;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandOtaHelper;
import sdk.cy.part_sdk.uuid.BtServiceCharacteristicUUID;

/**
 * 健康手环的超时处理
 */

class WristbandTimeOutHandUtils {

    /**
     * One shared instance; the manager passed on the first getInstance call is kept and later
     * arguments are ignored.
     */
    private static WristbandTimeOutHandUtils timeOutHandUtils;

    public static WristbandTimeOutHandUtils getInstance(BleConnManagerImpl bleConnManagerImpl) {
        synchronized (WristbandTimeOutHandUtils.class) {
            if (timeOutHandUtils == null) {
                timeOutHandUtils = new WristbandTimeOutHandUtils(bleConnManagerImpl);
            }
        }
        return timeOutHandUtils;
    }


    private WristbandTimeOutHandUtils(BleConnManagerImpl bleConnManagerImpl) {
        this.bleConnManager = bleConnManagerImpl;
    }

    private BleConnManagerImpl bleConnManager;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that first
     * calls getInstance, and that thread must have one. Every cancel here uses
     * removeCallbacksAndMessages(null), which drops all of this handler's pending tasks at once.
     */
    private Handler handler = new Handler();
    private int sendCommand = -1;//发送的指令
    private byte[] sendBytes = null;

    /**
     * 记录发送指令的数据
     *
     * @param sendBytes
     */
    public void recordWriteTrace(BtServiceCharacteristicUUID btServiceCharacteristicUUID, byte[] sendBytes) {
        CYLog.log("准备记录写数据痕迹 " + BtCWUtil.byte2HexStr(sendBytes));
        // The do/while(false) is a breakable block: each break skips the rest and records nothing.
        do {
            if (bleConnManager.getDeviceType() != DeviceType.WRISTBAND) {
                break;
            }
            // While a dial or OTA push runs, 0xbc writes get no timeout; the flag is reset right
            // away instead.
            if (WristbandDialPushHelper.getInstance().isPushing()) {
                if (BtDataUtil.byte2IntLR(sendBytes[0]) == 0xbc) {
                    CYLog.log("正在推送表盘，不记录写");
                    bleConnManager.isMutualRunning = false;
                    break;
                }
            }

            if (WristbandOtaHelper.getInstance().isPushing()) {
                if (BtDataUtil.byte2IntLR(sendBytes[0]) == 0xbc) {
                    CYLog.log("正在推送ota，不记录写");
                    bleConnManager.isMutualRunning = false;
                    break;
                }
            }

            this.sendBytes = sendBytes;
            this.sendCommand = BtCWUtil.byte2IntLR(sendBytes[0]);
            // Cancelling first means a new write replaces any earlier pending timeout.
            handler.removeCallbacksAndMessages(null);


            long delay = 2 * 1000;

            // Commands 98 and 99 time out after 40 ms instead of 2000 ms.
            if (this.sendCommand == 98 || this.sendCommand == 99) {
                delay = 40;
            }


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    delayedCode();
                }
            }, delay);
        } while (false);

    }


    /**
     * 清除记录的发送
     *
     * @param receiveBytes
     */
    public void recordReceiveTrace(BtServiceCharacteristicUUID btServiceCharacteristicUUID, byte[] receiveBytes) {
        CYLog.log("开始记录接收数据痕迹：" + BtCWUtil.byte2HexStr(receiveBytes));
        do {
            if (bleConnManager.getDeviceType() != DeviceType.WRISTBAND) {
                break;
            }
            int commandKey = BtCWUtil.byte2IntLR(receiveBytes[0]);
            WristbandCommandEnum wristbandCommandEnum = WristbandCommandContainer.getInstance().get(commandKey);
            CYLog.log("接收到的指令是 commandEnum = " + wristbandCommandEnum);
            // Only a reply whose first byte equals the last recorded command ends or extends that
            // exchange.
            if (sendCommand == commandKey) {
                if (commandKey == 98 || commandKey == 99) {
                    handler.removeCallbacksAndMessages(null);
                    bleConnManager.isMutualRunning = false;
                    CYLog.log("移除超时处理");
                } else if (commandKey == 0x1b) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            delayedCode();
                        }
                    }, 100);
                } else {
                    handler.removeCallbacksAndMessages(null);
                    bleConnManager.isMutualRunning = false;
                }
            } else {
                // A 98 or 99 reply clears the timeout even when another command was recorded; any
                // other mismatch leaves the pending timeout running.
                if (commandKey == 98 || commandKey == 99) {
                    handler.removeCallbacksAndMessages(null);
                    bleConnManager.isMutualRunning = false;
                    CYLog.log("移除超时处理");
                }

            }

        } while (false);

    }


    /**
     * 强制处理  丢包数据场景的超时！！！
     */
    public void forceHandPackLoss() {
        CYLog.log("强制处理 丢包数据场景的超时！！！");
        //强制归位互斥
        bleConnManager.isMutualRunning = false;
        //清空所有的延迟任务
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 超时处理
     */
    private void delayedCode() {
        // Runs on the handler when no closing reply came in time. It reports sendBytes from the
        // latest recorded write and skips the callback if none is set.
        CYLog.log("超时指令command = " + sendCommand);
        bleConnManager.isMutualRunning = false;
        IntelMutualCallback intelMutualCallback = bleConnManager.getIntelMutualCallback();
        if (intelMutualCallback != null) {
            intelMutualCallback.onTimeOut(DeviceType.WRISTBAND, sendBytes);
        }
    }


}
