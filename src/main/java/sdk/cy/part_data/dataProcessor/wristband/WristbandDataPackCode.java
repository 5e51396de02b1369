/*
 * Builds the bytes of one outgoing packet. It looks up the numeric code registered for the
 * command, then lays out the code, an optional operation-type byte and the payload. A failed
 * lookup is logged and turns into a null result.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.ble.wristband.WristbandCommandContainer;
import sdk.cy.part_data.ble.wristband.WristbandDataOpsType;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_data.exception.WristbandCommandNotFoundException;
import sdk.cy.part_extra.log.CYLog;

/**
 * 单包封包：[指令码][操作类型(有则带)][数据体]。
 * 按原样拼接，不补齐、不加校验。
 * 指令未注册时返回 null（发送层据此返回 NOT_FOUND）。
 */
class WristbandDataPackCode {

    public byte[] packSinglePackData(WristbandCommandEnum commandEnum) {
        // Uses an empty payload, so the packet is only the command byte.
        return packSinglePackData(commandEnum, null, new byte[0]);
    }

    public byte[] packSinglePackData(WristbandCommandEnum commandEnum, byte[] data) {
        return packSinglePackData(commandEnum, null, data);
    }

    public byte[] packSinglePackData(WristbandCommandEnum commandEnum, WristbandDataOpsType opsType, byte[] data) {
        int code;
        try {
            // The container throws when the command is not registered. That path logs the message
            // and returns null instead of propagating the exception.
            code = WristbandCommandContainer.getInstance().get(commandEnum);
        } catch (WristbandCommandNotFoundException e) {
            CYLog.log(e.getMessage());
            return null;
        }
        // The header is 1 or 2 bytes. For example, a 5-byte payload gives a 6-byte packet without
        // opsType and a 7-byte packet with it.
        int head = opsType == null ? 1 : 2;
        byte[] pack = new byte[head + data.length];
        // The code is cast to byte, so only its low 8 bits are sent.
        pack[0] = (byte) code;
        if (opsType != null) {
            pack[1] = (byte) opsType.getType();
        }
        // Copies the payload after the header unchanged, with no length prefix or checksum.
        System.arraycopy(data, 0, pack, head, data.length);
        return pack;
    }
}
