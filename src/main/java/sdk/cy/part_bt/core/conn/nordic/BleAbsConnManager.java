/*
 * Manages one BLE GATT connection for a subclass. Public calls post to the main-thread handler.
 * Reads, writes, MTU requests and notification setup go through a FIFO queue and run one at a
 * time, and the matching system callback, or an immediate failure, calls opDone to release the
 * next one. Each system callback is re-posted to the main thread and dropped if it comes from a
 * gatt that has since been replaced. A disconnect or an error closes the gatt, clears the queue
 * and notify set, and reports HANDDISCONN when disConnectDevice asked for it, otherwise
 * CONNEXCEPTION.
 */
package sdk.cy.part_bt.core.conn.nordic;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_sdk.enums.BtConnState;

/**
 * BluetoothGatt 之上的连接管理：连接/断开、发现服务、打开通知、MTU，以及一个 GATT 操作队列
 * （同一时刻只有一个操作在进行，上一个回调到达后才发下一个）。
 * 所有钩子都在主线程（主 Looper）上回调。
 */
public abstract class BleAbsConnManager {
    /**
     * Client Characteristic Configuration descriptor. Writing ENABLE_NOTIFICATION_VALUE to it asks
     * the peripheral to start sending notifications.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    /**
     * All mutable state below is read and written only in runnables on this handler, so no locks
     * are needed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pending operations. closeGatt clears them, so operations queued for one connection never run
     * on the next.
     */
    private final LinkedList<Runnable> queue = new LinkedList<>();
    //需要把通知交给 onDataChanged 的特征
    private final Set<UUID> notifyUuids = new HashSet<>();
    /**
     * The current connection, and also the identity that onGatt compares each callback against.
     */
    private BluetoothGatt gatt;
    private boolean connected = false;
    /**
     * True from the moment an operation starts until opDone runs. While it is true, nextOp starts
     * nothing.
     */
    private boolean opBusy = false;
    /**
     * Set by disConnectDevice and reset by connDevice. It decides whether a disconnect is reported
     * as HANDDISCONN or CONNEXCEPTION.
     */
    private boolean handDisConn = false;

    public BleAbsConnManager(Context context) {
        this.context = context;
    }

    protected abstract void onBeforeWriteData(UUID serviceUuid, UUID charaUuid, byte[] data);

    protected abstract void onConnectStateChange(BtConnState state);

    protected abstract void onDataRead(BluetoothGattCharacteristic chara, byte[] data);

    protected abstract void onDataChanged(BluetoothGattCharacteristic chara, byte[] data, int length);

    protected abstract void onDataWriteSuccess(BluetoothGattCharacteristic chara, byte[] data);

    protected abstract void onDataWriteFail(BluetoothGattCharacteristic chara, byte[] data, int length);

    protected abstract void loadCfg();

    protected abstract void onDiscoveredServices(BluetoothGatt gatt);

    protected abstract void onMtuChange(int mtu);

    /**
     * The old gatt is closed first, so only one exists at a time and its late callbacks fail the
     * check in onGatt. autoConnect is false, so this is a direct connection attempt; from API 23
     * the LE transport is requested explicitly.
     */
    public void connDevice(final BluetoothDevice device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeGatt();
                handDisConn = false;
                CYLog.log("connectGatt:" + device.getAddress());
                gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
                        : device.connectGatt(context, false, gattCallback);
            }
        });
    }

    /**
     * When connected, disconnect() leads to the STATE_DISCONNECTED callback, which closes the gatt
     * and reports HANDDISCONN there. When not yet connected, the gatt is closed and the state is
     * reported right here.
     */
    public void disConnectDevice() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gatt == null) return;
                handDisConn = true;
                if (connected) {
                    gatt.disconnect();
                } else {
                    //还没连上：直接关闭
                    closeGatt();
                    onConnectStateChange(BtConnState.HANDDISCONN);
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * 写特征值，写入的数据是调用时特征里的值
     */
    public void write(final BluetoothGattCharacteristic chara) {
        // The value and write type are captured now, because later write() calls on the same
        // characteristic object may change them before this operation runs. They are restored just
        // before the write, so packets A and B written back to back each go out intact.
        final byte[] data = chara.getValue();
        final int writeType = chara.getWriteType();
        enqueue(new Runnable() {
            @Override
            public void run() {
                onBeforeWriteData(chara.getService().getUuid(), chara.getUuid(), data);
                chara.setValue(data);
                chara.setWriteType(writeType);
                // A write that fails to start gets no callback, so the failure is reported and the
                // queue released here.
                if (gatt == null || !gatt.writeCharacteristic(chara)) {
                    onDataWriteFail(chara, data, data == null ? 0 : data.length);
                    opDone();
                }
            }
        });
    }

    public void read(final BluetoothGattCharacteristic chara) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                // The result arrives in onCharacteristicRead, which releases the queue. A read
                // that fails to start releases it at once.
                if (gatt == null || !gatt.readCharacteristic(chara)) opDone();
            }
        });
    }

    public void reqMTU(final int mtu) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                if (gatt == null || !gatt.requestMtu(mtu)) opDone();
            }
        });
    }

    /**
     * 打开通知：本地 setCharacteristicNotification + 写 CCCD 描述符
     */
    public void enableNotification(final BluetoothGattCharacteristic chara) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                BluetoothGattDescriptor descriptor = chara.getDescriptor(CCCD);
                // Notifications need two steps: a local subscription and then the CCCD write. The
                // operation completes in onDescriptorWrite, or at once if either step cannot
                // start.
                if (gatt == null || !gatt.setCharacteristicNotification(chara, true) || descriptor == null) {
                    CYLog.log("打开通知失败:" + chara.getUuid());
                    opDone();
                    return;
                }
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!gatt.writeDescriptor(descriptor)) opDone();
            }
        });
    }

    /**
     * 此特征的通知交给 onDataChanged
     */
    public void setCharacteristicNotificationCallback(BluetoothGattCharacteristic chara) {
        // Only registered UUIDs are passed to onDataChanged. closeGatt clears the set, so it must
        // be filled again for each connection.
        notifyUuids.add(chara.getUuid());
    }

    /**
     * Posted so that the queue is touched only on the main thread, whichever thread calls read or
     * write.
     */
    private void enqueue(final Runnable op) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                queue.add(op);
                nextOp();
            }
        });
    }

    private void nextOp() {
        if (opBusy || queue.isEmpty()) return;
        opBusy = true;
        // Each operation must end either in a GATT call whose callback calls opDone, or in opDone
        // directly; otherwise opBusy stays true and the queue stalls.
        queue.poll().run();
    }

    /**
     * Posting the next operation, instead of running it inline, lets the current callback finish
     * first and avoids deep recursion when several operations fail to start in a row.
     */
    private void opDone() {
        opBusy = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                nextOp();
            }
        });
    }

    /**
     * Resets all per-connection state so that a later connDevice starts fresh.
     */
    private void closeGatt() {
        queue.clear();
        opBusy = false;
        connected = false;
        notifyUuids.clear();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    //系统回调在 binder 线程，统一转到主线程；已关闭的旧 gatt 的回调丢弃
    private void onGatt(final BluetoothGatt g, final Runnable r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // After closeGatt sets gatt to null, every later callback fails this check and is
                // ignored.
                if (g == gatt) r.run();
            }
        });
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            onGatt(g, new Runnable() {
                @Override
                public void run() {
                    CYLog.log("onConnectionStateChange status=" + status + " newState=" + newState);
                    // On connect, loadCfg runs and then service discovery starts. If discovery
                    // cannot start, the disconnect leads to the failure branch below.
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        connected = true;
                        loadCfg();
                        if (!g.discoverServices()) g.disconnect();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        closeGatt();
                        onConnectStateChange(handDisConn ? BtConnState.HANDDISCONN : BtConnState.CONNEXCEPTION);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            onGatt(g, new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) onDiscoveredServices(g);
                    else g.disconnect();
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, final BluetoothGattCharacteristic chara, final int status) {
            // The value is read on the callback thread before posting, so the data handed on is
            // what this read returned.
            final byte[] data = chara.getValue();
            onGatt(g, new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS && data != null) onDataRead(chara, data);
                    // The queue advances whether the read succeeded or not.
                    opDone();
                }
            });
        }

        //无应答写（WRITE_TYPE_NO_RESPONSE）系统也回调这里，表盘/OTA 推送靠它发下一包
        @Override
        public void onCharacteristicWrite(BluetoothGatt g, final BluetoothGattCharacteristic chara, final int status) {
            final byte[] data = chara.getValue();
            onGatt(g, new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) onDataWriteSuccess(chara, data);
                    else onDataWriteFail(chara, data, data == null ? 0 : data.length);
                    opDone();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, final BluetoothGattCharacteristic chara) {
            final byte[] data = chara.getValue();
            onGatt(g, new Runnable() {
                @Override
                public void run() {
                    // Notifications on characteristics not registered through
                    // setCharacteristicNotificationCallback are dropped.
                    if (data != null && notifyUuids.contains(chara.getUuid())) onDataChanged(chara, data, data.length);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
            onGatt(g, new Runnable() {
                @Override
                public void run() {
                    // A failed descriptor write is only logged; the queue still moves on.
                    CYLog.log("onDescriptorWrite " + descriptor.getCharacteristic().getUuid() + " status=" + status);
                    opDone();
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
            onGatt(g, new Runnable() {
                @Override
                public void run() {
                    // onMtuChange is called only on success, and the queue advances in every case.
                    if (status == BluetoothGatt.GATT_SUCCESS) onMtuChange(mtu);
                    opDone();
                }
            });
        }
    };
}
