/*
 * Sends notification message packs one at a time over the default connection. If no push is
 * running, pushMsg packs the message with WristbandNotifyMsgPacker, replaces the queue, resets the
 * index and sends the first pack. If a push is running, it appends the new packs so they go out
 * after the current ones. Each further next() call sends one pack, and the call after the last
 * pack clears the queue, the counters and the flag.
 */
package sdk.cy.part_sdk.manager.syncOrDial;

import java.util.ArrayList;
import java.util.List;

import sdk.cy.part_data.data.wristband.notifyMsg.WristbandMessage;
import sdk.cy.part_data.dataProcessor.wristband.WristbandNotifyMsgPacker;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_sdk.manager.core.BtManager;

public class WristbandMsgPushHelper {
    private WristbandMsgPushHelper () {}

    private static WristbandMsgPushHelper instance = new WristbandMsgPushHelper();

    public static WristbandMsgPushHelper getInstance() { return instance;}

    private boolean isPushing =false;

    public boolean isPushing() {
        return isPushing;
    }

    public void setPushing(boolean pushing) {
        isPushing = pushing;
    }

    private int totalPackLen = 0;
    private int currentTransportPackIndex = 0;
    private List<byte[]> msgList = new ArrayList<>();


    public void pushMsg(WristbandMessage wristbandMessage) {
        if (this.isPushing()) {
            CYLog.log("当前正在推送消息，插入队列里面去");
            msgList.addAll(WristbandNotifyMsgPacker.getInstance().packMsgContent(wristbandMessage));

            // Raising the total lets next() carry on into the appended packs without a restart.
            totalPackLen = msgList.size();
        }else {
            msgList.clear();
            msgList.addAll(WristbandNotifyMsgPacker.getInstance().packMsgContent(wristbandMessage));

            totalPackLen = msgList.size();

            currentTransportPackIndex = 0;

            setPushing(true);

            //start
            this.next();

        }
    }

    public void next() {

        // An empty queue, for example when the packer produced no packs, clears the flag right
        // away so later messages are not held back.
        if (msgList == null || msgList.size() < 1) {
            CYLog.log("没有调用开始" );
            this.setPushing(false);
            return;
        }

        int curIndex = currentTransportPackIndex;

        CYLog.log("开始下一包消息内容:" + curIndex);
        if (curIndex >= totalPackLen) {
            CYLog.log("消息推送完成:");
            //不再推送消息
            this.setPushing(false);

            msgList.clear();
            currentTransportPackIndex = 0;
            totalPackLen = 0;


            return;
        }

        byte[] curPack = msgList.get(curIndex);
        // Unlike dial slices, this uses the send call that takes no service or characteristic
        // UUIDs.
        BtManager.getInstance().getBaseConnService().sendByByte(curPack);

        currentTransportPackIndex++;
    }

}
