// Stand-in for npNotificationListener's MsgCallback: receives app notifications, incoming calls and SMS.
package npNotificationListener.nopointer.core.callback;

public abstract class MsgCallback {

    public abstract void onAppMsgReceive(String pkgName, String title, String content);

    /** type: 0 ringing, 1 answered (off hook), 2 idle (call over). */
    public abstract void onPhoneInComing(String callName, String phoneName, int type);

    public abstract void onMessageReceive(String smsCenterNumber, String phoneNumber, String messageContent);
}
