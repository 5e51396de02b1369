/*
 * Sends a dial file to the band over a BLE write characteristic. startPush reads the file, cuts it
 * into 1 KB framed packs and then into MTU-sized slices, builds a size announcement holding the
 * file length and CRC16, and sends it through WristbandCommandManager. When the band replies with
 * ops type 0x31 and error code 0, the data callback sends the first slice;
 * WristbandDialPushHelper.next() forwards each further next() call, and each call sends one more
 * slice. The call after the last slice sends an end pack and reports success. fileBytes, the slice
 * list, the index and the total are shared between these calls, so next() does nothing until
 * startPush has loaded a file.
 */
package sdk.cy.part_sdk.manager.syncOrDial;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.dial.WristbandDialPushPara;
import sdk.cy.part_data.data.wristband.dial.WristbandDialPushSizeResult;
import sdk.cy.part_data.data.wristband.timeout.WristbandTimeout;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_sdk.callback.WristbandDataCallback;
import sdk.cy.part_sdk.callback.WristbandDialOrWallPushCallback;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;
import sdk.cy.part_sdk.manager.core.BtManager;

public class CyPushImpl {


    /**
     * Slices and the end pack are written straight to this service and write characteristic; the
     * size announcement goes through the command manager instead.
     */
    UUID uuidService = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
    UUID uuidWrite =  UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
    UUID uuidNotify = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");

    /**
     * Counts MTU slices, not 1 KB packs, and is the divisor for progress; the index names the next
     * slice to send.
     */
    private int totalPackLen = 0;
    private int currentTransportPackIndex = 0;

    private byte[] fileBytes = null;
    private WristbandDialOrWallPushCallback dialOrWallPushCallback = null;

    /**
     * Slices in send order; cutData clears and rebuilds this list on each start, and resetAndClear
     * leaves it alone.
     */
    private List<byte[]> partByteByMtu = new ArrayList<>();

    /**
     * True from the band's go-ahead until the end pack goes out; WristbandDialPushHelper reports
     * it to outside callers.
     */
    private boolean dialFileWriting = false;

    public boolean isDialFileWriting() {
        return dialFileWriting;
    }

    public void setDialFileWriting(boolean dialFileWriting) {
        this.dialFileWriting = dialFileWriting;
    }

    public void startPush(WristbandDialPushPara pushPara, WristbandDialOrWallPushCallback dialOrWallPushCallback) {
        this.dialOrWallPushCallback = dialOrWallPushCallback;
        // A push cut off by a dropped link leaves the flag set; the size announcement's write must
        // not send a slice.
        setDialFileWriting(false);

        CYLog.log("表盘文件路径 = " + pushPara.getFilePath());

        // A null result covers an empty path, a missing file, a zero-length file and an
        // IOException alike, and each of them fails with -1.
        fileBytes = readFile(pushPara.getFilePath());

        if (fileBytes == null) {
           CYLog.log("表盘文件为空，推送失败");
           this.codeFailure(-1);
           return;
        }
        // Slicing reads the MTU now, so slice sizes stay fixed for the whole push.
        cutData();
        byte[] newBytes = null;
        String name = pushPara.getDialResName();
        // Layout is a 6-byte header, 9 fixed bytes (flag, 4-byte size, 2-byte CRC, 2 zero bytes),
        // 1 name-length byte, then the name's bytes. For example, name "ab" gives 18 bytes.
        newBytes = new byte[6 + 9 + name.getBytes().length+1];
        //header: BC 31 len[2]
        //[crc16L, crc16H] of the payload
        //totalFileSize: 4 bytes, little endian
        //crc16 of the file: [crc16L, crc16H]
        //resNameLen
        //resName
        newBytes[0] = (byte) 0xBC;
        newBytes[1] = (byte) 0x31;
        // The length field counts everything after the 6-byte header: for name "ab", 18 - 6 = 12,
        // so bytes 2-3 are 0C 00.
        int len = newBytes.length -6;
        newBytes[2] = (byte) (len & 0xFF);
        newBytes[3] = (byte) ((len & 0xFF00) >> 8);

        newBytes[6] = 1;

        int fileSize = fileBytes.length;
        // File size goes out low byte first: 5000 bytes (0x1388) becomes 88 13 00 00.
        newBytes[7] = (byte) (fileSize & 0xFF);
        newBytes[8] = (byte) ((fileSize & 0xFF00) >> 8);
        newBytes[9] = (byte) ((fileSize & 0xFF0000) >> 16);
        newBytes[10] = (byte) ((fileSize & 0xFF000000) >> 24);

        // This CRC covers the whole file and is stored low byte first; it is separate from the
        // payload CRC in bytes 4-5.
        int crc16 = BtDataUtil.calcCrc16ReturnInt(fileBytes);
        newBytes[11] = (byte) ((crc16 & 0xFF));
        newBytes[12] = (byte) ((crc16 & 0xFF00) >> 8);
        newBytes[13] = 0;
        newBytes[14] = 0;

        int resLen = name.getBytes().length;
        newBytes[15] = (byte) resLen;
        //填充名字
        System.arraycopy(name.getBytes(), 0, newBytes,16, resLen);
        //计算crc
        byte[] tempBytes = new byte[newBytes.length - 6];
        // The payload CRC covers byte 6 to the end, flag through name, so it can only be computed
        // after the name is copied in.
        System.arraycopy(newBytes, 6, tempBytes, 0, tempBytes.length);

        crc16 = BtDataUtil.calcCrc16ReturnInt(tempBytes);

        newBytes[4] = (byte) (crc16 & 0xFF);
        newBytes[5] = (byte) ((crc16 & 0xFF00) >> 8);

        // The finished frame travels to setDialPushSize inside pushPara.
        pushPara.setInitData(newBytes);

        CYLog.log("dataBytes = " + BtDataUtil.byte2HexStr(newBytes));

        // A size announcement that is not sent fails the push. Slices start flowing only when the
        // band answers ops type 0x31 with error code 0; registering before the announcement is sent
        // keeps that answer from being missed.
        BtManager.getInstance().registerWristbandCallback(wristbandDataCallback);
        sdk.cy.part_sdk.manager.command.CommandSendResult result = WristbandCommandManager.setDialPushSize(pushPara);
        CYLog.log("表盘推送大小的结果是:" + result);
        // codeFailure also unregisters the callback that was registered just above.
        if (result != sdk.cy.part_sdk.manager.command.CommandSendResult.SUCCESSFUL) {
            this.codeFailure(-1);
            return;
        }
    }

    /**
     * Static, so every instance shares this payload size per pack.
     */
    static int partByKB = 1024;

    /**
     * Worked example: a 2500-byte file gives packs with payloads of 1024, 1024 and 452 bytes, or
     * 1032, 1032 and 460 bytes with the 8-byte header. With an MTU of 244 these split into 5, 5
     * and 2 slices, 12 in total. A slice never spans two packs, so the last slice of each pack may
     * be short.
     */
    private void cutData() {

        //split the file into 1 KB packs, then each pack by MTU
        partByteByMtu.clear();

        List<byte[]> resPartBytes = new ArrayList<>();

        int len = fileBytes.length;
        int cutSize = partByKB;
        // Ceiling of len / 1024: 2048 gives 2 packs, 2049 gives 3.
        int count = len / cutSize + (len % cutSize != 0 ? 1:0);

        byte[] partBytes = null;
        for (int i = 0; i < count; i++) {
            int everyCutSize = partByKB;
            int curLen = len - i * partByKB;
            if (curLen < partByKB) {
                everyCutSize = curLen;
            }

            // Pack layout is BC 32, a 2-byte length, a 2-byte CRC of the payload, a 2-byte
            // sequence number and then the payload.
            partBytes = new byte[ 8 + everyCutSize];

            System.arraycopy(fileBytes, partByKB * i, partBytes, 8, everyCutSize);
            //header
            partBytes[0] = (byte) 0xBC;
            partBytes[1] = (byte) 0x32;
            // Length covers the payload plus the sequence number but not the CRC: 1024 payload
            // bytes give 1026 (0x0402), stored as 02 04.
            int totalSize = everyCutSize + 2;
            partBytes[2] = (byte) (totalSize & 0xFF);
            partBytes[3] = (byte) ((totalSize & 0xFF00) >> 8);

            // Sequence numbers start at 1 and are stored low byte first, so the first pack carries
            // 01 00.
            partBytes[6] = (byte) ((i+1) & 0xFF);
            partBytes[7] = (byte) (((i+1) & 0xFF00) >> 8);

            // CRC is taken over the payload alone, without the sequence number.
            byte[] tempBytes = new byte[everyCutSize];
            System.arraycopy(partBytes, 8, tempBytes, 0, tempBytes.length);
            int crc16 = BtDataUtil.calcCrc16ReturnInt(tempBytes);
            partBytes[4] = (byte) (crc16 & 0xFF);
            partBytes[5] = (byte) ((crc16 & 0xFF00) >> 8);

            resPartBytes.add(partBytes);
        }

        int mtu = BtManager.getInstance().getMtu();

        for (byte[] dataByte: resPartBytes) {
            int sendLen = dataByte.length;
            int indexCount = sendLen / mtu + (sendLen % mtu != 0 ? 1:0);
            for (int index = 0; index < indexCount; index++) {
                int curLen = sendLen - mtu * index;
                int curMtu = mtu;
                if (curLen < mtu) {
                    curMtu = curLen;
                }
                byte[] copyByte = new byte[curMtu];
                System.arraycopy(dataByte, index * mtu, copyByte, 0, copyByte.length);
                partByteByMtu.add(copyByte);
            }
        }

        // Progress in next() is measured against this slice count, not the pack count.
        totalPackLen = partByteByMtu.size();
    }


    /**
     * 读取文件
     * @param filePath 文件路径
     * @return 文件字节数组
     */
    private byte[] readFile(String filePath) {
        InputStream inputStream = null;
        try {
            // startPush treats each null return here as failure -1.
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }

            File file = new File(filePath);
            if (file.exists()) {
                if (file.length() < 1) {
                    return null;
                }

                inputStream = new FileInputStream(file);

                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                return buffer;
            }else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Sends one slice per call and moves the index on. Progress after a call is slices sent over
     * total slices: 3 of 12 gives 0.25. Once resetAndClear has nulled fileBytes, a call returns
     * without sending anything.
     */
    public void next() {

        if (fileBytes == null || fileBytes.length < 1) {
            CYLog.log("没有调用开始" );
            return;
        }

        int curIndex = currentTransportPackIndex;

        CYLog.log("开始下一包表盘:" + curIndex +"///"+totalPackLen);
        // The end pack goes out on the call after the final slice, so one more next() is needed
        // once all slices are sent.
        if (curIndex >= totalPackLen) {
            CYLog.log("传输完成:");

            setDialFileWriting(false);
            BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);

            // The fixed end frame is written raw on the same characteristic, not through the
            // command manager.
            byte[] endPack = BtDataUtil.hexStr2Byte("bc330000ffff");
            BtManager.getInstance().getBaseConnService().sendByByte(uuidService, uuidWrite, endPack);
            this.codeSuccess();

            return;
        }

        byte[] curPack = partByteByMtu.get(curIndex);
        BtManager.getInstance().getBaseConnService().sendByByte(uuidService, uuidWrite, curPack);

        currentTransportPackIndex++;
        if (dialOrWallPushCallback != null) {
            float progress = currentTransportPackIndex / (totalPackLen * 1.0f);
            dialOrWallPushCallback.onProgress(progress);
        }
    }

    /**
     * Acts only on a WristbandDialPushSizeResult with ops type 0x31; other data and timeouts
     * change nothing here.
     */
    WristbandDataCallback wristbandDataCallback = new WristbandDataCallback() {
        @Override
        public void onGetData(WristbandData wristbandData) {
            if (wristbandData instanceof WristbandDialPushSizeResult) {
                WristbandDialPushSizeResult result = (WristbandDialPushSizeResult) wristbandData ;
                if (result.getOpsType() == 0x31) {
                    if (result.getErrorCode() == 0) {
                        CYLog.log("可以推送表盘了:");

                        setDialFileWriting(true);

                        // The index is reset before the first slice, so a repeated go-ahead starts
                        // again from slice 0.
                        currentTransportPackIndex = 0;
                        next();
                    }else {
                        CYLog.log("暂时不能推送表盘");

                        // The band's own nonzero code is passed to onFailure instead of -1.
                        codeFailure(result.getErrorCode());
                    }
                }
            }
        }

        @Override
        public void onTimeOut(WristbandTimeout wristbandTimeout) {

        }
    };

    /**
     * Clearing the helper's pushing flag lets a new push start, also from inside onFailure, since
     * the callback is unregistered before it. codeSuccess() skips the unregister because next() has
     * already done it.
     */
    private void codeFailure(int errorCode) {
        // Resetting first makes a next() call that comes after the failure return without sending.
        this.resetAndClear();

        WristbandDialPushHelper.getInstance().setPushing(false);
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);

        if (dialOrWallPushCallback != null) {
            dialOrWallPushCallback.onFailure(errorCode);
        }
    }

    private void codeSuccess() {
        this.resetAndClear();

        WristbandDialPushHelper.getInstance().setPushing(false);

        if (dialOrWallPushCallback != null) {
            dialOrWallPushCallback.onSuccess();
        }
    }

    /**
     * Keeps the slice list and the user callback; cutData rebuilds the list on the next start.
     */
    private void resetAndClear() {
        fileBytes = null;
        currentTransportPackIndex = 0;
        totalPackLen = 0;
    }

}
