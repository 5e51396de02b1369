/*
 * Pushes a firmware file to the wristband over its own GATT service. startPush reads the file and
 * cuts it into framed blocks of up to 1024 bytes, each split again to the connection MTU. It then
 * builds a 15-byte init frame for WristbandCommandManager.setOtaPushSize and registers
 * wristbandDataCallback for the replies. An accepting ops type 2 reply sets the writing flag and
 * sends the first chunk; each later next() call sends one chunk and reports progress, and after
 * the last chunk sends an end frame and clears the flag. An ops type 4 reply then ends the push
 * with success, or with failure if the flag is still set; either way the counters are reset, the
 * helper's pushing flag is cleared and the callback is unregistered.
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
import sdk.cy.part_data.data.wristband.dial.WristbandDialPushSizeResult;
import sdk.cy.part_data.data.wristband.ota.WristbandOtaPushPara;
import sdk.cy.part_data.data.wristband.timeout.WristbandTimeout;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_sdk.callback.WristbandDataCallback;
import sdk.cy.part_sdk.callback.WristbandDialOrWallPushCallback;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;
import sdk.cy.part_sdk.manager.core.BtManager;

/**
 * partByKB is static, so one block size is shared by every instance. The three UUID fields are set
 * at construction: next() and the end frames write to uuidWrite directly, while the init frame
 * goes through WristbandCommandManager.
 */
public class CyOtaImpl {


    /*
     *  ota固件大小的分包令
     * */
    static int partByKB = 1024;
    /*
     * 服务 uuid
     * */
    UUID uuidService = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");

    /*
     * 写 uuid
     * */
    UUID uuidWrite = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");

    /*
     * 通知 uuid
     * */
    UUID uuidNotify = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");

    /**
     * 总包数
     */
    private int totalPackLen = 0;

    /**
     * 当前待/正在传输包的索引
     */
    private int currentTransportPackIndex = 0;
    /**
     * 要传输的文件的字节数组
     */
    private byte[] fileBytes = null;

    /**
     * Set when the device accepts the init frame, and cleared when next() sends the end frame or a
     * new push starts. An ops type 4 reply that arrives while it is set counts as a failure.
     */
    private boolean otaFileWriting = false;

    public boolean isOtaFileWriting() {
        return otaFileWriting;
    }

    public void setOtaFileWriting(boolean otaFileWriting) {
        this.otaFileWriting = otaFileWriting;
    }

    /**
     * dial 数据推送监听，每次数据推送前设置
     */
    private WristbandDialOrWallPushCallback dialOrWallPushCallback = null;

    /**
     * 设置分包发送
     *
     * @param otaPushPara                 包信息
     * @param wristbandDialPushCallback 回调
     */
    public void startPush(WristbandOtaPushPara otaPushPara, WristbandDialOrWallPushCallback wristbandDialPushCallback) {
        // The callback is replaced on every push and may be null, in which case no progress or
        // result is reported.
        this.dialOrWallPushCallback = wristbandDialPushCallback;
        // A push cut off by a dropped link leaves the flag set; the init frame's write must not
        // send a chunk.
        setOtaFileWriting(false);
        CYLog.log("ota文件路径 = " + otaPushPara.getFilePath());
        fileBytes = readFile(otaPushPara.getFilePath());
        // A missing, empty or unreadable file fails at once with -1, before the data callback is
        // registered or any frame is built.
        if (fileBytes == null) {
            CYLog.log("ota文件为空，推送失败");
            codeFailure(-1);
            return;
        }
        // cutData builds the chunk list and totalPackLen from fileBytes and the current MTU, so it
        // must follow the read.
        cutData();

        //按照协议 生成初始化包指令

        // 1. 先做一个长度为15的空byte数组
        byte[] dataBytes = new byte[15];
        // 2. 填入参数
        //  开始标识0xBC
        dataBytes[0] = (byte) 0xBC;
        //  操作码 0x02：OTA 初始化包
        dataBytes[1] = (byte) 0x02;
        //  数据内容长度（L）=L1+L2
        int initLen = dataBytes.length - 6;
        // Frame header: start byte, opcode, a 2-byte little-endian length of everything after byte
        // 5, then a 2-byte CRC. Here the length is 15 - 6 = 9, stored as 09 00.
        dataBytes[2] = (byte) (initLen & 0xff);
        dataBytes[3] = (byte) ((initLen >> 8) & 0xff);
        // 合并数据区 L1 :
        //		OTA 升级文件类型（1 byte） bin文件类型是1
        dataBytes[6] = (byte) (0x01);
        //		OTA 升级文件总长度（4 bytes）
        int fileLen = fileBytes.length;
        // Little-endian file length: a 5000-byte file (0x1388) gives 88 13 00 00.
        dataBytes[7] = (byte) ((fileLen) & 0xff);
        dataBytes[8] = (byte) ((fileLen >> 8) & 0xff);
        dataBytes[9] = (byte) ((fileLen >> 16) & 0xff);
        dataBytes[10] = (byte) ((fileLen >> 24) & 0xff);
        //		OTA升级文件 CRC-16 校验码（2 bytes）
        int crc16 = BtDataUtil.calcCrc16ReturnInt(fileBytes);
        dataBytes[11] = (byte) (crc16 & 0xff);
        dataBytes[12] = (byte) ((crc16 >> 8) & 0xff);
        //		OTA 固件升级数据包总个数 （2 bytes）
        int ackCount = BtDataUtil.fileTotal(fileBytes);
        dataBytes[13] = (byte) (ackCount & 0xff);//低位
        dataBytes[14] = (byte) ((ackCount >> 8) & 0xff);//高位
        //		数据内容校验码（ 2 bytes）
        byte[] crcBytes = new byte[dataBytes.length - 6];
        // The CRC covers bytes 6 to 14, so it must be computed after every payload byte above is
        // written; bytes 4 and 5 are outside it.
        System.arraycopy(dataBytes, 6, crcBytes, 0, crcBytes.length);
        int contentCrc16 = BtDataUtil.calcCrc16ReturnInt(crcBytes);
        dataBytes[4] = (byte) (contentCrc16 & 0xff);
        dataBytes[5] = (byte) ((contentCrc16 >> 8) & 0xff);

        // Registering before the size command goes out lets a reply that arrives at once still
        // reach wristbandDataCallback.
        BtManager.getInstance().registerWristbandCallback(wristbandDataCallback);
        otaPushPara.setInitData(dataBytes);
        CYLog.log("dataBytes = " + BtDataUtil.byte2HexStr(dataBytes));
        CYLog.log("ota推送大小的结果是:" + WristbandCommandManager.setOtaPushSize(otaPushPara));
    }

    /**
     * MTU-sized chunks in send order, indexed by currentTransportPackIndex; totalPackLen counts
     * these chunks, not the 1024-byte blocks.
     */
    private List<byte[]> partByteByMtu = new ArrayList<>();

    /**
     * 对要推送的字节数组按照 partByKB 大小进行拆分，再按 mtu 分包
     */
    private void cutData() {
        // Cleared first so a new push does not append to the previous file's chunks.
        partByteByMtu.clear();

        byte[] oldData = fileBytes;

        List<byte[]> partByKBList = new ArrayList<>();

        int oldAllLen = oldData.length;
        // Ceiling division: a 2500-byte file gives 2 full blocks plus a 452-byte remainder, so
        // partCount is 3.
        int partCount = oldAllLen / partByKB;
        if (oldAllLen % partByKB != 0) {
            partCount += 1;
        }

        for (int i = 0; i < partCount; i++) {
            int newLen = partByKB;
            int interceptLen = oldAllLen - partByKB * i;
            if (interceptLen < partByKB) {
                newLen = interceptLen;
            }

            // Each block frame is 8 header bytes plus payload; bytes 6 and 7 carry the block
            // number, starting at 1, in little-endian order.
            byte[] newData = new byte[newLen + 8];
            System.arraycopy(oldData, partByKB * i, newData, 8, newLen);

            newData[0] = (byte) (0xbc & 0xff);
            newData[1] = (byte) (0x03 & 0xff);

            // The length counts the block number plus the payload, so a full block gives 1032 - 6
            // = 1026.
            int contentSize = newData.length - 6;
            newData[2] = (byte) (contentSize & 0xff);
            newData[3] = (byte) ((contentSize >> 8) & 0xff);

            newData[6] = (byte) ((i + 1) & 0xff);
            newData[7] = (byte) (((i + 1) >> 8) & 0xff);

            // 数据内容的 crc
            byte[] crcBytes = new byte[newData.length - 8];
            // Unlike the init frame's CRC, this one skips the block number and covers only the
            // payload from byte 8.
            System.arraycopy(newData, 8, crcBytes, 0, crcBytes.length);
            int contentCrc16 = BtDataUtil.calcCrc16ReturnInt(crcBytes);
            // 写入校验码
            newData[4] = (byte) (contentCrc16 & 0xff);
            newData[5] = (byte) ((contentCrc16 >> 8) & 0xff);

            partByKBList.add(newData);
        }

        //按 mtu 分包
        int mtu = BtManager.getInstance().getMtu();
        for (byte[] kbBytes : partByKBList) {
            int allLen = kbBytes.length;
            // Chunks never span two blocks: with an MTU of 244, a 1032-byte frame splits into four
            // 244-byte chunks and one of 56. An MTU of 0 would throw ArithmeticException here.
            int mtuNum = allLen / mtu;
            if (allLen % mtu != 0) {
                mtuNum += 1;
            }
            for (int i = 0; i < mtuNum; i++) {
                int newLen = mtu;
                if (allLen - mtu * i < mtu) {
                    newLen = allLen - mtu * i;
                }
                byte[] newBytes = new byte[newLen];
                System.arraycopy(kbBytes, mtu * i, newBytes, 0, newLen);

                partByteByMtu.add(newBytes);
            }
        }
        totalPackLen = partByteByMtu.size();
    }

    /**
     * 读取本地文件
     *
     * @param filePath 文件路径
     * @return 文件内容，失败时为 null
     */
   private byte[] readFile(String filePath) {
        // Returns null for an empty path, a missing or zero-length file, or an IOException. The
        // buffer is sized by available() and filled by a single read() call, and the finally block
        // closes the stream again even after the close on success.
        InputStream is = null;
        try {
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            File file = new File(filePath);
            if (!file.exists() || file.length() < 1) {
                return null;
            }
            is = new FileInputStream(file);
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 开始传输索引包
     */
    public void next() {
        // Guards calls made before startPush or after a reset, both of which leave fileBytes null.
        if (fileBytes == null || fileBytes.length < 1) {
            CYLog.log("没有调用开始");
            return;
        }

        int curIndex = currentTransportPackIndex;
        CYLog.log("开始下一包ota:" + curIndex + "///" + totalPackLen);
        // Past the last chunk, the end frame is sent and the writing flag cleared. The index is
        // not reset, so each further call sends the end frame again until codeSuccess or
        // codeFailure resets the state.
        if (curIndex >= totalPackLen) {
            CYLog.log("传输完成:");
            byte[] overData = BtDataUtil.hexStr2Byte("bc0400000000ffff");
            BtManager.getInstance().getBaseConnService().sendByByte(uuidService, uuidWrite, overData);
            setOtaFileWriting(false);
            return;
        }
        byte[] curPack = partByteByMtu.get(curIndex);
        BtManager.getInstance().getBaseConnService().sendByByte(uuidService, uuidWrite, curPack);
        currentTransportPackIndex = currentTransportPackIndex + 1;

        //推送进度值
        if (dialOrWallPushCallback != null) {
            // Progress uses the index after the increment: with 10 chunks the first send reports
            // 0.1 and the last reports 1.0, before the end frame goes out.
            float progress = currentTransportPackIndex / (totalPackLen * 1.0f);
            dialOrWallPushCallback.onProgress(progress);
        }
    }

    private void codeFailure(int code) {
        // State is reset and the callback unregistered before onFailure runs. A new startPush made
        // from inside the callback is therefore not wiped afterwards.
        resetAndClear();
        WristbandOtaHelper.getInstance().setPushing(false);
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);

        if (dialOrWallPushCallback != null) {
            dialOrWallPushCallback.onFailure(code);
        }
    }

    private void codeSuccess() {
        resetAndClear();
        WristbandOtaHelper.getInstance().setPushing(false);
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);

        if (dialOrWallPushCallback != null) {
            dialOrWallPushCallback.onSuccess();
        }
    }

    /**
     * 重置数据
     */
    private void resetAndClear() {
        // partByteByMtu is left as is: next() cannot reach it once fileBytes is null, and the next
        // cutData clears it.
        fileBytes = null;
        currentTransportPackIndex = 0;
        totalPackLen = 0;
    }


    /** -------------------------------------------------------------------------------------------------------------- */

    WristbandDataCallback wristbandDataCallback = new WristbandDataCallback() {
        // Only WristbandDialPushSizeResult replies act on the push; any other data is ignored.
        @Override
        public void onGetData(WristbandData wristbandData) {

            if (wristbandData instanceof WristbandDialPushSizeResult) {

                WristbandDialPushSizeResult dialPushSizeResult = (WristbandDialPushSizeResult) wristbandData;
                CYLog.log("ota 接收数据===" + dialPushSizeResult.toString());
                // Ops type 2 answers the init frame: error code 0 starts sending from chunk 0, and
                // any other code ends the push with that code.
                if (dialPushSizeResult.getOpsType() == 2) {
                    if (dialPushSizeResult.getErrorCode() == 0) {
                        CYLog.log("可以推送ota固件了了:");
                        setOtaFileWriting(true);
                        currentTransportPackIndex = 0;
                        next();
                    } else {
                        CYLog.log("暂时不能推送ota");
                        // 结束
                        codeFailure(dialPushSizeResult.getErrorCode());
                    }

                } else if (dialPushSizeResult.getOpsType() == 4) {

                    // Ops type 4 answers the end frame; if chunks were still being written, the
                    // push fails with -1 instead of being acknowledged.
                    if (isOtaFileWriting()) {
                        codeFailure(-1);
                        return;
                    }

                    // The acknowledgement frame is sent before codeSuccess unregisters the
                    // callback.
                    byte[] overData = BtDataUtil.hexStr2Byte("bc050000ffff");
                    BtManager.getInstance().getBaseConnService().sendByByte(uuidService, uuidWrite, overData);
                    codeSuccess();
                }
            }
        }

        // Timeouts are ignored, so a device that never replies leaves the push pending.
        @Override
        public void onTimeOut(WristbandTimeout wristbandTimeout) {

        }
    };

}
