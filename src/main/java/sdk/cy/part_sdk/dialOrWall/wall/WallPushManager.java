/*
 * Pushes a wallpaper or bin file. Set the info bean and callback, then call startPush. startPush
 * checks the bean and path, signals onInit on the caller's thread, then loads the bytes on a new
 * thread. Bin files are read raw. Images are decoded, scaled to the wall size and turned into
 * RGB565. That worker thread then reports onInitReady or onFailure and calls start(), so fileBytes
 * is written and used on that thread.
 */
package sdk.cy.part_sdk.dialOrWall.wall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import sdk.cy.part_sdk.dialOrWall.DialOrWallInfoBean;
import sdk.cy.part_sdk.dialOrWall.DialOrWallPushCallback;
import sdk.cy.part_sdk.dialOrWall.DialOrWallType;
import sdk.cy.part_sdk.dialOrWall.DialWallUtils;

public class WallPushManager {
    /**
     * This must be set before startPush. If it is null, the push stops after only a log entry.
     */
    private DialOrWallInfoBean dialOrWallInfoBean = null;
    private int transportMtu = 20;
    private int totalPackLen = 0;
    private int currentTransportPackIndex = 0;
    private byte[] fileBytes = null;
    private boolean isTransportDialing = false;
    private DialOrWallPushCallback dialOrWallPushCallback;

    public void setDialOrWallPushCallback(DialOrWallPushCallback dialOrWallPushCallback) {
        this.dialOrWallPushCallback = dialOrWallPushCallback;
    }

    public void setDialOrWallInfoBean(DialOrWallInfoBean dialOrWallInfoBean) {
        this.dialOrWallInfoBean = dialOrWallInfoBean;
    }


    /**
     * 开始传输
     */
    public void startPush() {
        loadAndHandDialInfo();
    }

    /**
     * load file info
     */
    private void loadAndHandDialInfo() {
        // Neither early return here fires any callback, so the caller only sees the log.
        if (dialOrWallInfoBean == null) {
            Log.e("lib", "dialOrWallInfoBean = null !!!");
            return;
        }
        if (TextUtils.isEmpty(dialOrWallInfoBean.getDialBinOrWallImagePath())) {
            Log.e("lib", "dialBinOrWallImagePath = null !!!");
            return;
        }
        loadFile();
    }


    private void loadFile() {
        if (dialOrWallPushCallback != null) {
            // This fires before the worker thread starts. onInitReady and onFailure come later
            // from that thread.
            dialOrWallPushCallback.onInit();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the type is null, neither branch runs: fileBytes stays as it was and
                // onInitReady still fires.
                if (dialOrWallInfoBean.getDialOrWallType() == DialOrWallType.TYPE_BIN) {
                    try {
                        File file = new File(dialOrWallInfoBean.getDialBinOrWallImagePath());
                        // The buffer is sized from file.length(). A missing file makes
                        // FileInputStream throw, and that leads to onFailure.
                        fileBytes = new byte[((int) file.length())];
                        // try-with-resources closes the stream even if the read throws.
                        try (FileInputStream fileInputStream = new FileInputStream(dialOrWallInfoBean.getDialBinOrWallImagePath())) {
                            int len = fileInputStream.read(fileBytes);
                            Log.e("libs", "len:" + len);
                        }
                    } catch (IOException e) {
                        // A file that cannot be opened or read fails the push before onInitReady.
                        e.printStackTrace();
                        if (dialOrWallPushCallback != null) {
                            dialOrWallPushCallback.onFailure();
                        }
                        return;
                    }

                } else if (dialOrWallInfoBean.getDialOrWallType() == DialOrWallType.TYPE_IMAGE) {
                    // The decoded image is copied into a mutable ARGB8888 bitmap before resizing. A
                    // file that cannot be decoded fails the push before onInitReady.
                    Bitmap decodedBitmap = BitmapFactory.decodeFile(dialOrWallInfoBean.getDialBinOrWallImagePath());
                    if (decodedBitmap == null) {
                        if (dialOrWallPushCallback != null) {
                            dialOrWallPushCallback.onFailure();
                        }
                        return;
                    }
                    Bitmap srcBitmap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // The width and height here must match the next call. For example, 240x240
                    // gives 115200 bytes of RGB565.
                    Bitmap resizeBitmap = DialWallUtils.resizeBitmap(srcBitmap, dialOrWallInfoBean.getWallWidth(), dialOrWallInfoBean.getWallHeight());
                    fileBytes = DialWallUtils.bitmap2RGB565(resizeBitmap, dialOrWallInfoBean.getWallWidth(), dialOrWallInfoBean.getWallHeight());
                }
                if (dialOrWallPushCallback != null) {
                    dialOrWallPushCallback.onInitReady();
                }
                // This runs on the worker thread, only after fileBytes is filled and onInitReady
                // has fired.
                start();
            }
        }).start();
    }

    private void start() {
        //待实现
    }

    /**
     * 重置清空信息
     */
    public void resetAndClear() {

    }

    public void stopPush() {

    }


}
