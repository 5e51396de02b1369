/*
 * Drives the watch settings screen. It shows either an empty "add device" state or the bound watch
 * with its connection state, battery, sync progress, two feature switches, dial previews and a
 * new-firmware badge. Taps send commands through WristbandCommandManager or open settings screens.
 * Toggle states and fetched dial and firmware data are kept in RAMCache, so other screens and
 * later refreshes read the same values. Observer, connection and data callbacks can arrive off the
 * main thread, so each one posts its view work to the activity's UI thread and drops it once the
 * fragment has no activity.
 */
package com.app.cy.mtkwatch.main.device;

import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import basecamera.module.activity.BaseCameraTakePhotoActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.BaseFragment;
import com.app.cy.mtkwatch.ble.BleHelper;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.main.device.activity.LongSitActivity;
import com.app.cy.mtkwatch.main.device.activity.MessagePushActivity;
import com.app.cy.mtkwatch.main.device.activity.NotRemindActivity;
import com.app.cy.mtkwatch.main.device.activity.OTAActivity;
import com.app.cy.mtkwatch.main.device.activity.ScreenLiveActivity;
import com.app.cy.mtkwatch.main.device.activity.UnitSetActivity;
import com.app.cy.mtkwatch.main.device.activity.clock.ClockListActivity;
import com.app.cy.mtkwatch.main.device.activity.dial.DialCenterActivity;
import com.app.cy.mtkwatch.main.device.activity.drink.DrinkActivity;
import com.app.cy.mtkwatch.main.device.activity.scan.AddBandWristbandActivity;
import com.app.cy.mtkwatch.netModule.NetManager;
import com.app.cy.mtkwatch.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.mtkwatch.netModule.entity.dial.DialEntity;
import com.app.cy.mtkwatch.netModule.entity.dial.DialPageData;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.permission.core.CyPermissionInfo;
import com.app.cy.mtkwatch.permission.core.CyPermissionRequester;
import com.app.cy.mtkwatch.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.mtkwatch.sp.SharedPrefereceDevice;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.utils.FirmwareUtils;
import com.app.cy.mtkwatch.views.dialog.ConfirmDialog;
import com.app.cy.mtkwatch.views.dialog.MsgLoadingDialog;
import com.app.cy.mtkwatch.views.dialog.OTAResultDialog;
import com.github.iielse.switchbutton.SwitchView;

import java.util.List;
import java.util.Locale;

import me.panpf.sketch.SketchImageView;

import npBase.BaseCommon.util.toast.XToastUtils;

import sdk.cy.part_bt.device.BleDevice;
import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.battery.WristbandBattery;
import sdk.cy.part_data.data.wristband.brightScreen.WristbandBrightScreen;
import sdk.cy.part_data.data.wristband.camera.WristbandCamera;
import sdk.cy.part_data.data.wristband.hr.WristbandTimingHrSwitch;
import sdk.cy.part_data.enums.wristband.WristbandCameraEnum;
import sdk.cy.part_sdk.enums.BtConnState;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;
import sdk.cy.part_sdk.manager.core.BtManager;

import welvedex.runchinaup.core.ycimpl.data.YCRespData;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;

public class DeviceFragment extends BaseFragment
{
    /**
     * nsv_had_device and rl_not_device are switched by refreshDeviceInfo so that only one is
     * visible, depending on whether a stored device with a non-empty MAC exists.
     */
    @BindView(R.id.nsv_had_device)
    View nsv_had_device;
    @BindView(R.id.rl_not_device)
    View rl_not_device;

    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_device_battery)
    TextView tv_device_battery;
    @BindView(R.id.tv_device_sync_progress)
    TextView tv_device_sync_progress;

    @BindView(R.id.sv_hand_light_enable)
    SwitchView sv_hand_light_enable;

    @BindView(R.id.sv_hr_timing_enable)
    SwitchView sv_hr_timing_enable;

    @BindView(R.id.ll_dial_list)
    LinearLayout ll_dial_list;
    /**
     * The three dial preview slots, in the order of the listed ids, filled by requestDial.
     */
    @BindViews({R.id.dial_show_1, R.id.dial_show_2, R.id.dial_show_3})
    SketchImageView[] sketchImageView;

    @BindView(R.id.tv_device_state)
    TextView tv_device_state;
    /**
     * The mask is shown when commands cannot be sent, while a full sync runs, or when the watch is
     * not connected. It is hidden again only by refreshDeviceInfo when sending is possible, or on
     * STOP_SYNC_ALL.
     */
    @BindView(R.id.ll_mask)
    View ll_mask;
    @BindView(R.id.ll_device_battery)
    View ll_device_battery;
    @BindView(R.id.ll_state_battery)
    View ll_state_battery;
    @BindView(R.id.ll_sync_info)
    View ll_sync_info;
    /**
     * Visible only after requestFirmware finds that an OTA is possible. It is hidden on unbind,
     * while connecting, when disconnected and on OTA_FINISH.
     */
    @BindView(R.id.iv_new_firmware)
    ImageView iv_new_firmware;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initView() {

        // Builds the initial state from stored and cached data, the same path used after unbinding
        // and on REFRESH_DEVICE.
        refreshAll();
    }



    @OnClick({R.id.btn_add_device, R.id.btn_unbind_device, R.id.rl_item_msg_push})
    void clickWithOutConn(View v) {
        switch (v.getId()) {
            case R.id.btn_add_device://添加设备
                startActivity(AddBandWristbandActivity.class);
                break;
            case R.id.btn_unbind_device://解除绑定
                unBindDevice();
                break;
            case R.id.rl_item_msg_push://消息推送
                startActivity(MessagePushActivity.class);
                break;
        }
    }

    private void unBindDevice() {
        // On confirm, the watch is disconnected before the stored name, firmware, device record
        // and RAM cache are cleared. That way refreshAll finds no stored device and shows the
        // empty state. The dial row is hidden here because refreshDeviceInfo's empty branch never
        // touches it.
        new ConfirmDialog(getActivity()) {
            @Override
            protected void onSure() {
                //解绑设备清除缓存
                BtManager.getInstance().disConnectDevice();
                SpMap.setDeviceRealName("");
                SpMap.setDeviceFirmware("");

                SharedPrefereceDevice.clear();
                iv_new_firmware.setVisibility(View.GONE);

                RAMCache.getInstance().clearDeviceInfoCache();
                ll_dial_list.setVisibility(View.GONE);
                //清理掉表盘

                refreshAll();
            }
        }.message(R.string.sure_unbind_this_device);
    }

    @OnClick({R.id.rl_item_camera, R.id.rl_item_find_dev, R.id.rl_item_longsit, R.id.rl_item_drink, R.id.rl_item_not_remind, R.id.rl_item_unit_set, R.id.rl_item_screen_live, R.id.rl_item_clock,
            R.id.ll_device_dial, R.id.item_device_ota, R.id.rl_item_reset, R.id.sv_hr_timing_enable, R.id.sv_hand_light_enable, R.id.ll_mask})
    void click(View v) {
        // Every id below is gated by this check. ll_mask has no case, so tapping the mask only
        // runs this check.
        if (!isCanSendCommandTip()) return;
        switch (v.getId()) {

            case R.id.rl_item_screen_live:

                startActivity(ScreenLiveActivity.class);
                break;

            case R.id.rl_item_drink://喝水提醒
                startActivity(DrinkActivity.class);
                break;

            case R.id.rl_item_camera://相机
                // The watch camera command and the photo screen both run only after the
                // permissions are granted. A refusal or disagreement does nothing.
                CyPermissionInfo info = createPermission(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE);
                info.setMessage(getResources().getString(R.string.permission_ble_camera));
                basePermissionService.setPermissionInfo(info);
                CyPermissionRequester.requestPermission(basePermissionService, this, new PermissionCallback() {
                    @Override
                    public void onGetPermissionResult(boolean isPermit) {
                        if (isPermit) {
                            WristbandCommandManager.ctrCamera(new WristbandCamera(WristbandCameraEnum.StartUp));
                            startActivity(BaseCameraTakePhotoActivity.class);
                        }
                    }

                    @Override
                    public void onDisagree() {

                    }
                });
                break;

            case R.id.sv_hr_timing_enable:
                // The switch already holds its new state when this runs. That state is sent to the
                // watch and cached, so the next refreshDeviceInfo shows it.
                setHrTimingEnable(sv_hr_timing_enable.isOpened());
                break;
            case R.id.sv_hand_light_enable:
                setHandScreen(sv_hand_light_enable.isOpened());
                break;
            case R.id.item_device_ota:
                // A null value means no newer firmware was cached, since requestFirmware stores it
                // only when an OTA is possible. The fetch here shows a toast on empty data but
                // does not open OTAActivity; the user taps again once the badge appears.
                if (RAMCache.getInstance().getLastDeviceFirmware() == null) {
                    requestFirmware(true);
                } else {
                    startActivity(OTAActivity.class);
                }
                break;
            case R.id.ll_device_dial:
                startActivity(DialCenterActivity.class);
                break;
            case R.id.rl_item_reset:
                restoreFactory();
                break;
            case R.id.rl_item_find_dev:
                findDevice();
                break;


            case R.id.rl_item_not_remind:
                startActivity(NotRemindActivity.class);
                break;

            case R.id.rl_item_clock:
                startActivity(ClockListActivity.class);
                break;


            case R.id.rl_item_unit_set:
                startActivity(UnitSetActivity.class);
                break;

            case R.id.rl_item_longsit:
                startActivity(LongSitActivity.class);
                break;
        }
    }


    public void refreshAll() {

        // Order matters: refreshConnState runs last and re-shows ll_mask when disconnected,
        // overriding the mask choice made in refreshDeviceInfo.
        refreshDeviceInfo();
        refreshConnState();
    }

    private void refreshDeviceInfo() {
        //如果本地不为空的话
        BleDevice myDevice = SharedPrefereceDevice.read();
        // A stored device counts as bound only with a non-empty MAC. A null record or empty MAC
        // leads to the empty layout.
        boolean hadDeviceByApp = myDevice != null && !TextUtils.isEmpty(myDevice.getMac());
        if (hadDeviceByApp) {
            rl_not_device.setVisibility(View.GONE);
            nsv_had_device.setVisibility(View.VISIBLE);
            tv_device_name.setText(myDevice.getName());

            sv_hand_light_enable.setOpened(RAMCache.getInstance().isBrightScreenEnable());
            sv_hr_timing_enable.setOpened(RAMCache.getInstance().isTimHrEnable());

            // Both requests go out on every refresh of a bound device, and their results update
            // the views asynchronously.
            requestDial();
            requestFirmware(false);

        } else {
            rl_not_device.setVisibility(View.VISIBLE);
            nsv_had_device.setVisibility(View.GONE);
        }

        if( isCanSendCommand() ){
            ll_mask.setVisibility(View.GONE);
        }else{
            ll_mask.setVisibility(View.VISIBLE);
        }


    }

    private void refreshConnState() {
        // The battery row starts hidden and comes back only when connected with a cached battery
        // reading.
        ll_device_battery.setVisibility(View.GONE);

        BtConnState btConnState = BtManager.getInstance().getBtConnState();
        if (btConnState == BtConnState.CONNECTING) {
            tv_device_state.setText(R.string.connecting);
            iv_new_firmware.setVisibility(View.GONE);

        } else if (btConnState == BtConnState.CONNECTED) {
            tv_device_state.setText(R.string.connected);

            WristbandBattery wristbandBattery = BleHelper.getInstance().wristbandBattery;
            if (wristbandBattery != null) {
                ll_device_battery.setVisibility(View.VISIBLE);
                // Reuses onGetData to render the cached reading, which posts the update to the UI
                // thread.
                onGetData(wristbandBattery);
            }

        } else {
            // When not connected, the mask is shown even if refreshDeviceInfo just hid it.
            ll_mask.setVisibility(View.VISIBLE);
            ll_state_battery.setVisibility(View.VISIBLE);
            ll_sync_info.setVisibility(View.GONE);
            iv_new_firmware.setVisibility(View.GONE);
            tv_device_state.setText(R.string.not_connected);
        }
    }

    @Override
    public void onObserver(ObjType objType, Object obj) {
        super.onObserver(objType, obj);
        // A callback arriving after the fragment has detached is dropped. Otherwise the view work
        // is posted to the UI thread.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (objType) {
                    case REFRESH_DEVICE://更新主页
                        refreshAll();
                        break;
                    case START_SYNC_ALL:
                        ll_mask.setVisibility(View.VISIBLE);
                        ll_state_battery.setVisibility(View.GONE);
                        ll_sync_info.setVisibility(View.VISIBLE);
                        break;
                    case STOP_SYNC_ALL:
                        ll_state_battery.setVisibility(View.VISIBLE);
                        ll_sync_info.setVisibility(View.GONE);
                        ll_mask.setVisibility(View.GONE);
                        break;
                    case PROGRESS_SYNC:
                        // obj must be a non-null Float fraction. For example, 0.456f becomes 45.6,
                        // intValue truncates it to 45, and the label reads "45%". Locale.US keeps
                        // the digits ASCII on any device locale.
                        float progress = (float) obj;
                        progress = progress * 100;
                        tv_device_sync_progress.setText(String.format(Locale.US, "%d%%", Float.valueOf(progress).intValue()));
                        break;
                    case GET_REAL_NAME:
                        // A newly read device name triggers a reload of the dial previews.
                        requestDial();
                        break;
                    case GET_FIRMWARE:
                        // Rechecks for an update without the "latest version" toast.
                        requestFirmware(false);
                        break;

                    case GET_TIM_BRIGHT_SCREEN_SWITCH:
                        //抬手亮屏
                        sv_hand_light_enable.setOpened(RAMCache.getInstance().isBrightScreenEnable());
                        break;
                    case GET_TIM_HR_SWITCH://定时心率开关
                        sv_hr_timing_enable.setOpened(RAMCache.getInstance().isTimHrEnable());
                        break;
                    case OTA_FINISH:
                        // The badge is cleared before the success dialog, since the installed
                        // firmware has just changed.
                        iv_new_firmware.setVisibility(View.GONE);
                        OTAResultDialog otaResultDialog = new OTAResultDialog(getActivity());
                        otaResultDialog.showSuccess();
                        break;
                    default:
                        break;
                }
            }
        });

    }


    @Override
    public void onConnState(BtConnState btConnState) {
        super.onConnState(btConnState);
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshConnState();
            }
        });
    }

    //在主线程处理数据
    @Override
    public void onGetData(WristbandData wristbandData) {
        super.onGetData(wristbandData);
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only battery readings are handled here; other data types pass through to the
                // superclass only.
                if (wristbandData instanceof WristbandBattery) {
                    WristbandBattery wristbandBattery = (WristbandBattery) wristbandData;
                    tv_device_battery.setText(wristbandBattery.getBattery() + "%");
                    ll_device_battery.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    //设置原生定时心率开关
    private void setHrTimingEnable(boolean timingEnable) {
        // The command is sent and the cache updated at once, without waiting for the watch to
        // answer, so the cache follows the switch even if the command fails.
        WristbandTimingHrSwitch wristbandTimingHrSwitch = new WristbandTimingHrSwitch();
        wristbandTimingHrSwitch.setEnable(timingEnable);
        WristbandCommandManager.setTimingHrSwitch(wristbandTimingHrSwitch);
        RAMCache.getInstance().setTimHrEnable(timingEnable);

    }

    /**
     * Same pattern as setHrTimingEnable, for raise-to-wake: command first, then the cached flag
     * that refreshDeviceInfo and GET_TIM_BRIGHT_SCREEN_SWITCH read back.
     */
    private void setHandScreen(boolean enable) {
        WristbandBrightScreen wristbandBrightScreen = new WristbandBrightScreen();
        wristbandBrightScreen.setEnable(enable);
        WristbandCommandManager.setBrightScreen(wristbandBrightScreen);
        RAMCache.getInstance().setBrightScreenEnable(enable);
    }


    /**
     * Keeps the current find-device dialog, so a repeated tap can cancel it before showing a new
     * one.
     */
    private MsgLoadingDialog findDialog = null;
    private Handler handler = new Handler();

    private void findDevice() {

        // The command is sent on every tap. The earlier dialog is cancelled, and all pending
        // handler callbacks are removed, so only the newest 4200 ms timer closes the dialog.
        WristbandCommandManager.findDevice();
        if (findDialog != null) findDialog.cancel();
        findDialog = new MsgLoadingDialog(getActivity()).message(R.string.find_device_show);
        findDialog.setCancelable(true);
        findDialog.setCanceledOnTouchOutside(true);

        handler.removeCallbacksAndMessages(null);
        // Auto-closes the dialog after 4200 ms. The user can also close it earlier by back press
        // or an outside touch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (findDialog != null) findDialog.cancel();
            }
        }, 4200);
    }

    private void restoreFactory() {
        // Only sends the reset command after confirmation; nothing stored or cached on the phone
        // is cleared here.
        new ConfirmDialog(getActivity()) {
            @Override
            protected void onSure() {
                WristbandCommandManager.restoreFactory();
            }
        }.message(R.string.sure_reset);
    }

    /**
     * Caches the whole dial list and shows the covers of the first three entries at most. For
     * example, 5 entries give 3 images, 2 entries fill the first two slots and hide the third, and
     * 0 entries hide the row.
     */
    private void requestDial() {
        NetManager.getNetManager().getDialList("", new YCResponseListener<YCRespData<DialPageData>>() {
            @Override
            public void onSuccess(YCRespData<DialPageData> ycRespData) {
                // If any layer of the response is null, or the fragment is detached, the method
                // returns without touching the cache or views, so the previous previews stay on
                // screen.
                if (ycRespData == null || ycRespData.getData() == null || ycRespData.getData().getData() == null || getActivity() == null) {
                    return;
                }

                final List<DialEntity> dialEntityList = ycRespData.getData().getData();
                // The cache is updated on the callback's thread, before the UI post, so other
                // screens see the full list even if only three previews are drawn.
                RAMCache.getInstance().setDialEntityList(dialEntityList);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int count = dialEntityList.size();
                        // Clamps to the three slots; 7 entries give a count of 3.
                        count = count >= 3 ? 3 : count;
                        for (int i = 0; i < count; i++) {
                            sketchImageView[i].setVisibility(View.VISIBLE);
                            sketchImageView[i].displayImage(dialEntityList.get(i).getCover());
                        }
                        for (int i = count; i < 3; i++) {
                            // INVISIBLE rather than GONE keeps the empty slots taking space, so
                            // the filled previews keep their positions.
                            sketchImageView[i].setVisibility(View.INVISIBLE);
                        }

                        if (count > 0) {
                            ll_dial_list.setVisibility(View.VISIBLE);
                        } else {
                            ll_dial_list.setVisibility(View.GONE);
                        }

                    }
                });

            }
        });
    }

    private void requestFirmware(boolean showTips) {
        // showTips is true only from the OTA tap, where the user should see why nothing opened.
        NetManager.getNetManager().getFirmware(new YCResponseListener<YCRespData<FirmwareInfoEntity>>() {
            @Override
            public void onSuccess(final YCRespData<FirmwareInfoEntity> ycRespData) {
                // Returns early when the activity is gone or the bound views are null, so no UI
                // work is posted.
                if (getActivity() == null || tv_device_name == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No firmware data from the server means no update: the badge is hidden,
                        // and only the OTA tap path shows the "latest version" toast.
                        if (ycRespData == null || ycRespData.getData() == null) {
                            iv_new_firmware.setVisibility(View.GONE);

                            if (showTips) {
                                XToastUtils.toast(R.string.is_last_version);
                            }
                            return;
                        }

                        String lastFirmware = ycRespData.getData().getFirVersion();
                        String oldFirmware = SpMap.getDeviceFirmware();
                        // Either version empty, as after an unbind clears the stored firmware,
                        // hides the badge with no toast even when showTips is true.
                        if (TextUtils.isEmpty(lastFirmware) || TextUtils.isEmpty(oldFirmware)) {
                            iv_new_firmware.setVisibility(View.GONE);
                            return;
                        }

                        // Only a positive result stores the server's firmware info, which the OTA
                        // tap relies on to open OTAActivity. A negative result leaves any earlier
                        // cached value in place.
                        boolean canOta = FirmwareUtils.canOTA(oldFirmware, lastFirmware);
                        if (canOta) {
                            RAMCache.getInstance().setLastDeviceFirmware(ycRespData.getData());
                            iv_new_firmware.setVisibility(View.VISIBLE);
                        } else {
                            iv_new_firmware.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });

    }


}
