/*
 * Carries a wristband reply about dial push size: an error code, an operation type and raw bytes,
 * with a toString that writes out every byte.
 */
package sdk.cy.part_data.data.wristband.dial;

import sdk.cy.part_data.data.wristband.WristbandData;

public class WristbandDialPushSizeResult extends WristbandData {
    private int errorCode;
    /**
     * Stays 0 until setOpsType is called.
     */
    private int opsType = 0;
    public byte[] data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getOpsType() {
        return opsType;
    }

    public void setOpsType(int opsType) {
        this.opsType = opsType;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("WristbandDialPushSizeResult{");
        sb.append("errorCode=").append(errorCode);
        sb.append(", opsType=").append(opsType);
        sb.append(", data=");
        // A null array prints as "null" and an empty one as "[]".
        if (data == null) sb.append("null");
        else {
            sb.append('[');
            // Bytes print as signed decimals, so {1, -2} gives "[1, -2]"; the separator is left
            // out before index 0.
            for (int i = 0; i < data.length; ++i)
                sb.append(i == 0 ? "" : ", ").append(data[i]);
            sb.append(']');
        }
        sb.append('}');
        return sb.toString();
    }
}
