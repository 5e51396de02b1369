/*
 * Shows one dial category as a three-column grid and installs a dial on the watch when an item is
 * tapped. The dial list comes from NetManager; setDialTypeEntity must be called before initView,
 * because requestData reads that category's id. A tap switches straight to a dial the watch
 * already lists in RAMCache. Otherwise it asks for storage permission, fetches a download URL,
 * downloads and unpacks the archive, and pushes the Clock file through WristbandDialPushHelper.
 * The isDownloading flag and the push helper's busy state keep one download or push in flight. For
 * the category with the fixed name, dials already on the device are appended after the server's
 * list.
 */
package com.app.cy.mtkwatch.main.device.activity.dial;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.BaseFragment;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.main.device.activity.dial.adapter.DialAdapter;
import com.app.cy.mtkwatch.netModule.NetManager;
import com.app.cy.mtkwatch.netModule.entity.dial.DialEntity;
import com.app.cy.mtkwatch.netModule.entity.dial.DialPageData;
import com.app.cy.mtkwatch.netModule.entity.dial.DialTypeEntity;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.permission.core.CyPermissionInfo;
import com.app.cy.mtkwatch.permission.core.CyPermissionRequester;
import com.app.cy.mtkwatch.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.mtkwatch.utils.ZipUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import npBase.BaseCommon.util.toast.XToastUtils;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_data.data.wristband.dayOrNo.WristbandDayOrNo;
import sdk.cy.part_data.data.wristband.dial.WristbandDialPushPara;
import sdk.cy.part_sdk.callback.WristbandDialOrWallPushCallback;
import sdk.cy.part_sdk.manager.command.CommandSendResult;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;
import sdk.cy.part_sdk.manager.core.BtManager;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandDialPushHelper;

import welvedex.runchinaup.core.ycimpl.data.YCRespData;
import welvedex.runchinaup.core.ycimpl.parser.YCDownloader;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;

/**
 * Fragment whose item state (dial state, progress) lives on the shared DialEntity objects, so each
 * change is shown by notifying dialAdapter on the UI thread.
 */
public class DialListFragment extends BaseFragment {
    /**
     * Its id selects the server list and its name decides whether device dials are merged in; if
     * it is null, requestData throws.
     */
    private DialTypeEntity dialTypeEntity;

    public void setDialTypeEntity(DialTypeEntity dialTypeEntity) {
        this.dialTypeEntity = dialTypeEntity;
    }

    @BindView(R.id.dial_recyclerView)
    RecyclerView dial_recyclerView;
    /**
     * Created in initView; the download and observer callbacks refresh it, so they assume initView
     * has run.
     */
    private DialAdapter dialAdapter;
    /**
     * dataList is the list handed to the adapter and is edited in place; requestDataList keeps the
     * last server page so handPushDial can rebuild dataList without a new request.
     */
    private List<DialEntity> dataList = new ArrayList<>();
    private List<DialEntity> requestDataList = new ArrayList<>();
    /**
     * Allows only one download at a time. It is set before a download starts and cleared on
     * download success or failure, when the download address can't be had, on a busy push, or on
     * a direct switch.
     */
    private boolean isDownloading = false;

    @Override
    protected void initView() {
        // Three columns per row.
        dial_recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dialAdapter = new DialAdapter(getContext(), dataList) {
            @Override
            protected void onItemClick(DialEntity data, int position) {
                // The cache stores codes without the prefix, so "0x0A" is looked up as "0A".
                String code = data.getCode().replace("0x", "");
                List<String> dials = RAMCache.getInstance().getAllDials(); //获取支持的列表
                if (dials != null && dials.contains(code)) {
                    if (dials.contains(code)) {
                        /*设置当前表盘*/
                        CommandSendResult result = WristbandCommandManager.setCurrentDial(new WristbandDayOrNo(code));
                        // Only a successfully sent switch command updates the cache and notifies
                        // observers; any other result falls through to the download path below.
                        if (result == CommandSendResult.SUCCESSFUL) {
                            RAMCache.getInstance().setCurrentDialName(code);
                            ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);
                            isDownloading = false;
                            return;
                        }
                    }
                }
                // Downloading runs only after storage permission is granted; a refusal does
                // nothing.
                CyPermissionInfo info = createPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                info.setMessage(getResources().getString(R.string.permission_dial));
                basePermissionService.setPermissionInfo(info);
                CyPermissionRequester.requestPermission(basePermissionService, DialListFragment.this, new PermissionCallback() {
                    @Override
                    public void onGetPermissionResult(boolean isAllow) {
                        if (isAllow) {
                            // The flag is checked and then set on the UI callback, so a second tap
                            // during a download only shows a toast.
                            if (isDownloading) {
                                XToastUtils.toast(R.string.is_download_dial);
                                return;
                            }
                            if (!isNetWorkAvailableTip()) {
                                return;
                            }
                            isDownloading = true;
                            // The flag was already set, so it is cleared here before returning or
                            // no later download could start.
                            if (WristbandDialPushHelper.getInstance().isPushing()) {
                                isDownloading = false;
                                XToastUtils.toast(R.string.is_pushing_dial);
                                return;
                            }
                            // Dial state 1 is set here when the download starts, 2 once the file
                            // arrives, and 0 after the push succeeds or fails, or when the
                            // download or its unpacking fails.
                            data.setDialState(1);
                            dialAdapter.notifyDataSetChanged();
                            // The URL lookup is asynchronous; the item stays in state 1 until a
                            // later callback changes it.
                            getDownUrl(data, position);
                        }
                    }

                    @Override
                    public void onDisagree() {

                    }
                });
            }

            @Override
            protected void onDialClick(DialEntity entity, int position) {
                // The detail page opens only while nothing is downloading or pushing.
                if (isDownloading || WristbandDialPushHelper.getInstance().isPushing()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DialInfoActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }
        };

        dial_recyclerView.setAdapter(dialAdapter);
        // Asks the Bluetooth link for a 512-byte MTU on each view setup, ahead of any dial push.
        BtManager.getInstance().requestMtu(512);
        requestData();
    }

    private void getDownUrl(DialEntity dialEntity, int position) {
        // Looks up the file URL by dial id; on success the URL string in response.getData() goes
        // to downLoadDial with the same entity.
        NetManager.getNetManager().getDialDownloadPath(dialEntity.getId(), new YCResponseListener<YCRespData<String>>() {
            @Override
            public void onSuccess(YCRespData<String> response) {
                downLoadDial(dialEntity, response.getData(), position);
            }

            @Override
            public void onErrorHandled() {
                //取不到下载地址：NetManager处理之后，结束下载
                isDownloading = false;
                showDialIdle(dialEntity);
            }
        });
    }

    /**
     * Shows the item as not downloading again, on the UI thread, after its download ended without
     * a push.
     */
    private void showDialIdle(DialEntity dialEntity) {
        // The callback may arrive after the fragment is detached; then the UI update is skipped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialEntity.setDialState(0);
                dialAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestData() {
        // On success the list changes are posted to the UI thread, since the adapter's list must
        // be changed there.
        NetManager.getNetManager().getDialList(dialTypeEntity.getId(), new YCResponseListener<YCRespData<DialPageData>>() {
            @Override
            public void onSuccess(YCRespData<DialPageData> data) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both lists are cleared before refilling, so a repeated request replaces
                        // the items instead of appending duplicates.
                        requestDataList.clear();
                        dataList.clear();
                        requestDataList.addAll(data.getData().getData());
                        dataList.addAll(requestDataList);
                        dialAdapter.notifyDataSetChanged();
                        // Only the category with this exact name gets the device's dials merged in
                        // after the server list.
                        if (dialTypeEntity.getName().equals("内置")) {
                            handPushDial();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragmetn_dial_list;
    }

    void downLoadDial(DialEntity dialEntity, String url, int position) {
        // Restarts the progress-redraw counter for this download.
        refreshCount = 0;
        String code = dialEntity.getCode();
        String codeHex = code.replace("0x", "");
        //原文件名
        String orFileName = url.substring(url.lastIndexOf("/") + 1);
        //下载到表盘自己的文件夹下
        String path = getContext().getExternalFilesDir("dial/" + code).getPath();
        // The archive keeps the last URL segment as its name, e.g. ".../files/x.7z" becomes
        // "x.7z", inside the external files folder "dial/" plus the code with its "0x" prefix.
        File z7File = new File(path, orFileName);
        NpLog.log("表盘7z文件路径:" + z7File.getPath());
        YCDownloader.getYcDownloader().download(url, z7File, new YCDownloader.OnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                if (getActivity() == null) {
                    return;
                }
                // The download flag is cleared once the file arrives; from here on the push
                // helper's isPushing state blocks new taps.
                isDownloading = false;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialEntity.setDialState(2);
                        dialAdapter.notifyDataSetChanged();
                    }
                });
                NpLog.log("下载成功，file = " + file.length());
                NpLog.log("解压前 = " + z7File.getPath());
                NpLog.log("解压后 = " + z7File.getParentFile().getPath());
                try {
                    // An unpack failure ends here, so no partial or stale file is pushed.
                    ZipUtils.unCompress(z7File, z7File.getParentFile());
                } catch (IOException e) {
                    e.printStackTrace();
                    showDialIdle(dialEntity);
                    return;
                }
                WristbandDialPushPara pushPara = new WristbandDialPushPara();
                //在表盘目录下查找以Clock开头的文件
                File dialFile = null;
                File dir = new File(path);

                // Scans the whole dial folder, including the archive and files left by earlier
                // unpacks; if several names start with "Clock", the last in listFiles order wins.
                File[] files = dir.listFiles();
                for (File f : files) {
                    if (f.getName().startsWith("Clock")) {
                        dialFile = f;
                    }
                }
                if (dialFile != null) {
                    pushPara.setFilePath(dialFile.getPath());
                    pushPara.setDialResName(dialFile.getName());
                }
                // Looper.prepare throws if this thread already has a Looper. loop() then blocks
                // this thread, dispatching messages posted to its queue, until the push ends and
                // quits it.
                Looper.prepare();
                // The Looper is captured so the push callbacks can end the loop started below.
                final Looper looper = Looper.myLooper();
                NpLog.log("文件 = " + new Gson().toJson(pushPara));
                // Push parameters take the found file's path and name; the callbacks below report
                // progress and the final result.
                WristbandDialPushHelper.getInstance().startPush(pushPara, new WristbandDialOrWallPushCallback() {
                    @Override
                    public void onProgress(float progress) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Redraws only on every 20th callback or at completion; with 45
                                // callbacks the list redraws at the 20th, the 40th and the one
                                // reporting 1.0.
                                refreshCount++;
                                if (progress == 1.0f || refreshCount % 20 == 0) {
                                    NpLog.log("刷新进度 = " + progress);
                                    dialEntity.setProgress(progress);
                                    dialAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        // quitSafely lets queued messages run and then ends Looper.loop, releasing
                        // the download callback thread.
                        looper.quitSafely();
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The pushed code is recorded as current and added to the cache
                                // once, so a later tap on it switches directly without
                                // downloading.
                                RAMCache.getInstance().setCurrentDialName(codeHex);
                                if (!RAMCache.getInstance().getAllDials().contains(codeHex)) {
                                    RAMCache.getInstance().getAllDials().add(codeHex);
                                    RAMCache.getInstance().getDialEntityList().add(dialEntity);
                                }
                                dialEntity.setDialState(0);
                                // Observers, including onObserver below, refresh the adapter and
                                // the merged device list.
                                ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        looper.quitSafely();
                        showDialIdle(dialEntity);
                    }
                });
                // Blocks this thread until onSuccess or onFailure quits the Looper.
                Looper.loop();
            }

            @Override
            public void onFailure(IOException e) {
                e.printStackTrace();
                // A failed download clears the flag so another tap can retry.
                isDownloading = false;
                showDialIdle(dialEntity);
            }

            // Download progress is not shown; only push progress updates the item.
            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * Counts push progress callbacks for the current download; it is read and incremented only
     * inside UI-thread runnables.
     */
    private int refreshCount = 0;

    @Override
    public void onObserver(ObjType type, Object data) {
        super.onObserver(type, data);
        // Skips updates before the views are bound or after the fragment is detached.
        if (getActivity() == null || dial_recyclerView == null)
            return;
        if (type == ObjType.GET_DEVICE_DIAL) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Redraws the items against the dial list the cache now holds, then re-merges
                    // device dials for the fixed-name category.
                    dialAdapter.notifyDialChange();
                    if (dialTypeEntity.getName().equals("内置")) {
                        handPushDial();
                    }
                }
            });
        }
    }

    /**
     * 刷新内置表盘的信息
     */
    private void handPushDial() {
        NpLog.log("刷新内置表盘 = ");
        List<DialEntity> localDials = RAMCache.getInstance().getDialEntityList();
        // Nothing changes unless both cache lists are non-null and non-empty.
        List<String> dials = RAMCache.getInstance().getAllDials();
        /*
         * 将支持的表盘和内置表盘合并到一起
         */
        if (localDials != null && localDials.size() >= 1 && dials != null && dials.size() >= 1) {
            //合成完毕前，先清空
            dataList.clear();
            // Rebuilding from the saved server page lets repeated calls append device dials
            // without piling up duplicates.
            dataList.addAll(requestDataList);
            NpLog.log("刷新内置表盘 = " + dataList.size());
            List<String> pushedDials = new ArrayList<>();
            List<DialEntity> dialEntities = new ArrayList<>();
            //第一步，过滤重复表盘
            for (String dial : dials) {
                // Keeps the first copy of each device code starting with "0";
                // ["01","02","01","A3"] becomes ["01","02"].
                if (!pushedDials.contains(dial) && dial.startsWith("0")) {
                    pushedDials.add(dial);
                }
            }
            NpLog.log("设备里面的推送表盘 = " + new Gson().toJson(pushedDials));
            Set<String> set = new HashSet<>();
            for (DialEntity dialEntity : localDials) {
                String code = dialEntity.getCode().replace("0x", "");
                // Keeps one entity per prefix-free code, with the same "0" filter, using the set
                // for quick lookups.
                if (!set.contains(code) && code.startsWith("0")) {
                    dialEntities.add(dialEntity);
                    set.add(code);
                }
            }
            NpLog.log("设备支持的所有的推送表盘 = " + new Gson().toJson(dialEntities));
            /*
             * 将内置表盘排序
             */
            List<DialEntity> sortedDialEntities = new ArrayList<>();
            // Orders entities as the device lists its codes; a code with no matching entity is
            // dropped, so ["02","01"] yields the entity for 02 and then the one for 01.
            for (String s : pushedDials) {
                for (DialEntity dialEntity : dialEntities) {
                    if (s.equals(dialEntity.getCode().replace("0x", ""))) {
                        sortedDialEntities.add(dialEntity);
                    }
                }
            }
            /*
             * 合并
             */
            dataList.addAll(sortedDialEntities);
            // The merged list is the server page followed by the sorted device dials.
            NpLog.log("刷新内置表盘 = " + dataList.size());
            // Redraws with the merged list already in dataList.
            dialAdapter.notifyDialChange();
        }
    }
}
