/*
 * Static helpers for turning bytes into hex text and back, building integers in either byte order,
 * converting BCD and computing CRC-16 and the 1 KB packet count. None of them keep state.
 */
package sdk.cy.part_data.utils;

/**
 * 字节、十六进制、BCD、校验等数据工具
 */
public class BtDataUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转十六进制字符串（大写，无分隔符）
     */
    public static String byte2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift keeps negative bytes correct. For example, (byte) 0xAB
            // becomes "AB".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转字节数组，大小写均可；null 或奇数长度返回 null
     */
    public static byte[] hexStr2Byte(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Invalid hex digits make parseInt throw NumberFormatException. Values above 0x7F wrap
            // when cast, so "FF" becomes -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 无符号整数，高位在前（L→R）
     */
    public static int byte2IntLR(byte... data) {
        int value = 0;
        for (byte b : data) {
            // For example, {0x01, 0x02} gives 0x0102 = 258. With more than four bytes, the
            // earliest bytes are shifted out of the int.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * 无符号整数，低位在前（R→L，高位在后）
     */
    public static int byte2IntRL(byte... data) {
        int value = 0;
        for (int i = data.length - 1; i >= 0; i--) {
            // Walks the bytes from last to first, so {0x01, 0x02} gives 0x0201 = 513.
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    /**
     * 倒序后的新数组
     */
    public static byte[] reverse(byte[] data) {
        byte[] res = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            res[i] = data[data.length - 1 - i];
        }
        return res;
    }

    /**
     * BCD 转数值，每字节一位两位十进制数：0x23 → 23
     */
    public static byte[] bcdToNumber(byte[] bcd) {
        byte[] res = new byte[bcd.length];
        for (int i = 0; i < bcd.length; i++) {
            // Nibbles above 9 are not rejected. For example, 0x59 gives 59, but 0x5A gives 60.
            res[i] = (byte) (((bcd[i] >> 4) & 0x0F) * 10 + (bcd[i] & 0x0F));
        }
        return res;
    }

    /**
     * 数值转 BCD：23 → 0x23
     */
    public static byte[] numberToBCD(byte[] number) {
        byte[] res = new byte[number.length];
        for (int i = 0; i < number.length; i++) {
            int v = number[i] & 0xFF;
            // For example, 45 becomes 0x45. The value is read as unsigned first, so it does not
            // turn negative.
            res[i] = (byte) (((v / 10) << 4) | (v % 10));
        }
        return res;
    }

    /**
     * CRC-16 校验，CRC-16/CCITT-FALSE（多项式 0x1021，初值 0xFFFF）
     */
    public static int calcCrc16ReturnInt(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // Each byte is XORed into the high byte, then shifted eight times. The final mask
            // drops the bits that moved above 16.
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * 按 1KB 分包的包数（向上取整），与 OTA/表盘推送的分包一致
     */
    public static int fileTotal(byte[] data) {
        // Rounds up. For example, 1024 bytes give 1 packet, 1025 give 2 and an empty array gives
        // 0.
        return (data.length + 1023) / 1024;
    }
}
