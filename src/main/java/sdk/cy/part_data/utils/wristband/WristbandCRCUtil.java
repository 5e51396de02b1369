/*
 * Computes the CRC-8 used to check band message packets.
 */
package sdk.cy.part_data.utils.wristband;

/**
 * 手环消息包校验
 */
public class WristbandCRCUtil {

    /**
     * CRC-8（多项式 0x07，初值 0x00，不反转）
     */
    public static byte getCrc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                // Masks to 8 bits after every shift so the register never grows past one byte.
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return (byte) crc;
    }
}
