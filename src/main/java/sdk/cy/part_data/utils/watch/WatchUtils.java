/*
 * Builds outgoing watch frames from a header constant and a command payload.
 */
package sdk.cy.part_data.utils.watch;

import java.util.Locale;

public class WatchUtils {

    public static final String _APP_DEV_ = "$LHBT APP DEV";
    public static final String _DEV_APP_ = "$LHBT DEV APP";
    public static final String _D_A_ = "$LHBT D A";
    public static final String _A_D_ = "$LHBT A D";

    public static String packCommand(String header, String content) {
        // For packCommand(_APP_DEV_, "X0,GET,0") this gives "$LHBT APP DEV 0 8 X0,GET,0#";
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%s 0 %d %s#", header, content.length(), content);
    }

    public static String packCommand(String header) {
        return header;
    }

    public static final String HEX_DEVICE_BASE_INFO = " 0 8 X0,GET,0#";

    public static void main(String[] args) {
        System.out.println(packCommand(WatchUtils._APP_DEV_, "X0,GET," + 0));
    }
}
