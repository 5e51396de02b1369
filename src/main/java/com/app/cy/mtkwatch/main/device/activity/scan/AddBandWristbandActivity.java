/*
 * Shows a screen that scans for Bluetooth LE devices, lists each one found once by MAC address
 * with the strongest signal first, and binds the one the user confirms. Setup asks for location
 * permissions. Each scan attempt first checks that Bluetooth and location are on; if not, it
 * prompts the user and resumes from onActivityResult or onResume when they come back. Scan results
 * arrive through the scanner listener and are handed to a Handler, which updates the shared device
 * list and MAC set that the adapter displays. A scan stops after 30 seconds, when a device is
 * confirmed, or when the screen is destroyed.
 */
package com.app.cy.mtkwatch.main.device.activity.scan;

import android.Manifest;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity;
import com.app.cy.mtkwatch.ble.MyDeviceFilter;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.permission.core.CyPermissionInfo;
import com.app.cy.mtkwatch.permission.core.CyPermissionRequester;
import com.app.cy.mtkwatch.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.mtkwatch.sp.SharedPrefereceDevice;
import com.app.cy.mtkwatch.views.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import npBase.BaseCommon.util.log.LogUtil;
import npBase.BaseCommon.util.phone.PhoneFunctionUtil;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_bt.core.scan.BleScanner;
import sdk.cy.part_bt.core.scan.ScanListener;
import sdk.cy.part_bt.device.BleDevice;
import sdk.cy.part_sdk.manager.core.BtManager;

public class AddBandWristbandActivity extends TitleActivity implements ScanListener {

    @BindView(R.id.iv_scan_view)
    ImageView iv_scan_view;

    @BindView(R.id.ll_scan_anim)
    View ll_scan_anim;
    @BindView(R.id.ll_device_list)
    View ll_device_list;


    @BindView(R.id.rv_device_list)
    RecyclerView rv_device_list;

    private WristbandListAdapter wristbandListAdapter;

    /**
     * Backing list shared with the adapter; kept sorted by RSSI, strongest first, and cleared at
     * the start of each scan.
     */
    private ArrayList<BleDevice> deviceArrayList = new ArrayList<>();
    private BleScanner bleScaner = BleScanner.getInstance();

    /**
     * MACs already in deviceArrayList, used to drop repeat results for the same device during one
     * scan; cleared with the list and set to null in onDestroy.
     */
    private HashSet<String> scanMacList = new HashSet<>();
    ///正在扫描
    private boolean isScan = false;

    private static final int MSG_SCAN_DEVICE = 1;

    private static final int REQUEST_ENABLE_BT = 111;


    /**
     * Set when dialogForLocation sends the user to system location settings.
     */
    private boolean hadRequestGpsOpen = false;//是否已经请求系统打开位置服务

    private ValueAnimator valueAnimator;

    /**
     * Posted by onceScan to run 30 s later on handlerScan; ends the scan unless a confirmed bind
     * removes it first.
     */
    Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            isScan = false;
            bleScaner.stopScan();
        }
    };

    /**
     * Created on the activity's thread, so results posted from onScan are applied to the list and
     * views there.
     */
    private Handler handlerScan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SCAN_DEVICE) {
                if (msg.obj == null) return;

                BleDevice bleDevice = (BleDevice) msg.obj;
                if (bleDevice == null) return;
                ll_scan_anim.setVisibility(View.GONE);
                ll_device_list.setVisibility(View.VISIBLE);
                LogUtil.i("debug==扫描到了设备==>" + bleDevice.toString());
                // Only the first result per MAC is added; later results for the same device, even
                // with a new RSSI, are ignored.
                if (!scanMacList.contains(bleDevice.getMac())) {
                    //刷新界面
                    scanMacList.add(bleDevice.getMac());
                    deviceArrayList.add(bleDevice);
                    // Sorts by descending RSSI: for o1 = -70 and o2 = -40, -40 - (-70) = 30 is
                    // positive, so the -40 device comes first.
                    Collections.sort(deviceArrayList, new
                            Comparator<BleDevice>() {
                                @Override
                                public int compare(BleDevice o1, BleDevice o2) {
                                    int lhsRssi = o1.getRssi();
                                    int rhsRssi = o2.getRssi();
                                    return rhsRssi - lhsRssi;
                                }
                            });
                    wristbandListAdapter.notifyDataSetChanged();
                }

            }
        }
    };

    @Override
    public int loadLayout() {
        return R.layout.activity_band_wristband_layout;
    }





    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.add_device);

        rv_device_list.setLayoutManager(new LinearLayoutManager(this));
        // Clicks pass the row position to the bind dialog, which reads the device from
        // deviceArrayList by that index.
        wristbandListAdapter = new WristbandListAdapter(getBaseContext(), deviceArrayList) {
            @Override
            protected void onItemClick(BleDevice device, int position) {
                showBindDeviceDialog(position);
            }
        };
        rv_device_list.setAdapter(wristbandListAdapter);

        // Results reach onScan only while this activity is registered with the shared scanner.
        BleScanner.getInstance().registerScanListener(this);


        CyPermissionInfo info = createPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        info.setMessage(getResources().getString(R.string.permission_ble_scan));
        basePermissionService.setPermissionInfo(info);

        // Denying or refusing the permission closes the screen; granting it leads to the Bluetooth
        // and location checks and the first scan.
        CyPermissionRequester.requestPermission(basePermissionService, this, new PermissionCallback() {
            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onGetPermissionResult(boolean hasPermission) {
                //权限申请结果
                if (!hasPermission) {
                    finish();
                } else {
                    if (verifyCanScanDevice()) {

                        onceScan();
                    }
                }

            }

        });
    }

    /**
     * Turns the scan image once every 2 s at a constant speed and repeats without end. Each call
     * cancels the previous animator and starts a new one; onDestroy cancels the last.
     */
    private void playAnim() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(0f, 360f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();

                iv_scan_view.setRotation(value);
            }
        });
        valueAnimator.setDuration(2000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers because onStop removed the listener.
        bleScaner.registerScanListener(this);
        // Clearing the flag first means only the first resume after visiting location settings
        // triggers the check and rescan.
        if (hadRequestGpsOpen) {
            hadRequestGpsOpen = false;
            //6.0以上系统，要检测下位置是否打开
            if (verifyCanScanDevice()) {
                onceScan();
            }
        }


    }

    /**
     * Resets the list and MAC set, then, if Bluetooth and location are on, restarts the scanner
     * with the device filter, starts the spinner, refreshes the now empty list and arms the 30 s
     * timeout (1000 * 30 ms). If a check fails, the list stays empty and the matching prompt is
     * shown instead.
     */
    private void onceScan() {
        scanMacList.clear();
        deviceArrayList.clear();
        if (!verifyCanScanDevice()) return;
        bleScaner.stopScan();
        isScan = true;

        bleScaner.setBleDeviceFilter(MyDeviceFilter.getInstance());
        bleScaner.startScan();
        playAnim();
        wristbandListAdapter.notifyDataSetChanged();
        handlerScan.postDelayed(scanTimeout, 1000 * 30);
    }


    /**
     * On confirm, it cancels the timeout, stops the scan and unregisters the listener so no more
     * results arrive. It then stores the chosen device, notifies observers with REFRESH_DEVICE,
     * closes the screen and asks BtManager to connect by MAC.
     */
    private void showBindDeviceDialog(final int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(AddBandWristbandActivity.this) {
            @Override
            protected void onSure() {
                handlerScan.removeCallbacks(scanTimeout);
                bleScaner.stopScan();
                bleScaner.unRegisterScanListener(AddBandWristbandActivity.this);
                showLoadingDialog("");
                //去连接
                BleDevice bleDevice = deviceArrayList.get(position);

                    SharedPrefereceDevice.save(bleDevice);
                    //刷新设备管理界面
                    ObjObserver.getInstance().notifyObj(ObjType.REFRESH_DEVICE);
                    finish();
                    BtManager.getInstance().connectDevice(bleDevice.getMac());
                    dismissLoadingDialog();
                    showSuccessDialog(getResources().getString(R.string.app_name));

            }
        };
        confirmDialog.message(R.string.sure_bind_this_device);

    }


    @Override
    protected void onStop() {
        super.onStop();
        bleScaner.unRegisterScanListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout and any queued scan messages before scanMacList is set to null
        // below, so handleMessage never runs against the null set.
        handlerScan.removeCallbacksAndMessages(null);
        bleScaner.unRegisterScanListener(AddBandWristbandActivity.this);
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (scanMacList != null) {
            scanMacList.clear();
            scanMacList = null;
        }
    }



    /**
     * 当扫描到结果时，会调用此方法，您需要的参数，可以通过BleDevice对象获得
     */
    @Override
    public void onScan(BleDevice bleDevice) {
        // Passes the device to handlerScan instead of touching the list here, so every list and
        // view change happens on the Handler's thread.
        handlerScan.sendMessage(handlerScan.obtainMessage(MSG_SCAN_DEVICE, bleDevice));
    }

    /**
     * 扫描异常
     */
    @Override
    public void onFailure(int error) {

    }


    private void jump2OpenBleSetting() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }


    /**
     * 打开蓝牙等请求的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NpLog.log("onActivityResult==>" + requestCode + "/" + resultCode);
        // The scan resumes only on RESULT_OK for the Bluetooth enable request or request code
        // 1234; any other result, including the user declining, closes the screen.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_ENABLE_BT || requestCode == 1234)) {
            if (verifyCanScanDevice()) {
                onceScan();
            }
        } else {
            finish();

        }
    }


    /**
     * Confirming sends the user to system location settings and sets the flag that onResume
     * checks; cancelling closes the screen.
     */
    private void dialogForLocation() {
        ConfirmDialog dialog = new ConfirmDialog(AddBandWristbandActivity.this) {
            @Override
            protected void onSure() {
                hadRequestGpsOpen = true;
                PhoneFunctionUtil.jump2LocationSetting(AddBandWristbandActivity.this);
            }

            @Override
            protected void onCancel() {
                super.onCancel();
                finish();
            }
        };
        dialog.message(R.string.open_gps_for_ble);
    }


    /**
     * 校验是否可以扫描设备
     */
    private boolean verifyCanScanDevice() {
        // Bluetooth is checked before location, so at most one prompt appears per call; after a
        // false return, onActivityResult or onResume resumes the scan.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            NpLog.log("debug==没有打开蓝牙 ，请求");
            jump2OpenBleSetting();
            return false;
        }
        if (!PhoneFunctionUtil.isLocationModeOpenWith23(this)) {
            NpLog.log("debug==没有打开位置 ，请求");
            dialogForLocation();
            return false;
        }
        NpLog.log("debug==可以扫描设备了吗");
        return true;
    }

    /**
     * Flips isScan first, so a call while scanning stops the scan and drops pending messages, and
     * a call while idle starts a fresh scan.
     */
    private void toggleScan() {
        isScan = !isScan;
        if (isScan) {
            onceScan();
        } else {
            handlerScan.removeCallbacksAndMessages(null);
            bleScaner.stopScan();
        }
    }
}
