/*
 * Keeps one shared table that maps each WristbandCommandEnum to its numeric wristband code from
 * WristbandCommandByte, and answers lookups in both directions. The single instance is built when
 * the class loads, and its constructor fills the map through initLoad; getInstance only hands out
 * that instance. Lookup by command is a hash lookup that throws when the command has no entry.
 * Lookup by code scans every entry and returns null when none matches. The map is written only
 * during construction.
 */
package sdk.cy.part_data.ble.wristband;

import java.util.HashMap;
import java.util.Map;

import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_data.exception.WristbandCommandNotFoundException;

public class WristbandCommandContainer {
    /**
     * Created in the static initializer, so the table is complete before getInstance can return
     * it, and it is built once per class loader.
     */
    private static WristbandCommandContainer wristbandCommandContainer = new WristbandCommandContainer();
    /**
     * Maps each command to its code. Values are distinct among the current entries, which is what
     * lets get(int) give a single answer. If a duplicate value were added, the key returned would
     * depend on HashMap iteration order.
     */
    private HashMap<WristbandCommandEnum, Integer> commandContainer = new HashMap<>();

    private WristbandCommandContainer(){
        commandContainer.clear();
        initLoad();
    }

    public static WristbandCommandContainer getInstance(){
        return wristbandCommandContainer;
    }

    /**
     * Throws WristbandCommandNotFoundException for any command that initLoad did not register,
     * including null. In that case the message reads "not found command:null".
     */
    public int get(WristbandCommandEnum command) throws WristbandCommandNotFoundException {
        // This check must come before get. Unboxing the null that HashMap returns for a missing
        // key would throw NullPointerException instead of the declared exception.
        if(!commandContainer.containsKey(command)){
            throw new WristbandCommandNotFoundException("not found command:"+command);
        }
        return commandContainer.get(command);
    }

    // Reverse lookup: returns the command mapped to the given code, or null if none
    public WristbandCommandEnum get(int value){
        // Linear scan over all entries. For example, get(0x03) returns DEVICE_BATTERY and
        // get(0x30) returns null.
        for(Map.Entry<WristbandCommandEnum, Integer> entry: commandContainer.entrySet()){
            // The int value is autoboxed to Integer, so equals compares the numbers. Callers must
            // pass the unsigned code, for example 255 rather than a signed byte -1 for
            // RESTORE_FACTORY.
            if(entry.getValue().equals(value)){
                return entry.getKey();
            }
        }
        return null;
    }


    /**
     * Registers the command table. Any WristbandCommandEnum constant not put here makes
     * get(WristbandCommandEnum) throw and is never returned by get(int). Codes without an entry,
     * such as HEX_ALARM_CLOCk's 0x2324, make get(int) return null.
     */
    private void initLoad(){
        commandContainer.put(WristbandCommandEnum.BRIGHT_SCREEN,WristbandCommandByte.HEX_BRIGHT_SCREEN);
        // NOT_REMIND takes 0x06, the value also held by HEX_USER_INFO, so a reverse lookup of 0x06
        // yields NOT_REMIND.
        commandContainer.put(WristbandCommandEnum.NOT_REMIND,WristbandCommandByte.HEX_NOT_REMIND);
        commandContainer.put(WristbandCommandEnum.AUTH_BIND,WristbandCommandByte.HEX_AUTH_BIND);
        commandContainer.put(WristbandCommandEnum.DEVICE_BATTERY,WristbandCommandByte.HEX_DEVICE_BATTERY);
        commandContainer.put(WristbandCommandEnum.DEVICE_TYPE,WristbandCommandByte.HEX_DEVICE_TYPE);
        commandContainer.put(WristbandCommandEnum.DATE_TIME,WristbandCommandByte.HEX_DATE_TIME);
        commandContainer.put(WristbandCommandEnum.RE_BOOT,WristbandCommandByte.HEX_RE_BOOT);
        commandContainer.put(WristbandCommandEnum.RESTORE_FACTORY,WristbandCommandByte.HEX_RESTORE_FACTORY);

        commandContainer.put(WristbandCommandEnum.LONG_SIT_SET,WristbandCommandByte.HEX_LONG_SIT_SET);
        commandContainer.put(WristbandCommandEnum.LONG_SIT_GET,WristbandCommandByte.HEX_LONG_SIT_GET);
        commandContainer.put(WristbandCommandEnum.DRINK_WATER_SET,WristbandCommandByte.HEX_DRINK_WATER_SET);
        commandContainer.put(WristbandCommandEnum.DRINK_WATER_GET,WristbandCommandByte.HEX_DRINK_WATER_GET);
        commandContainer.put(WristbandCommandEnum.FIND_DEVICE,WristbandCommandByte.HEX_FIND_DEVICE);

        commandContainer.put(WristbandCommandEnum.TARGET,WristbandCommandByte.HEX_TARGET);
        commandContainer.put(WristbandCommandEnum.CLOCK_SET,WristbandCommandByte.HEX_CLOCK_SET);
        commandContainer.put(WristbandCommandEnum.CLOCK_GET,WristbandCommandByte.HEX_CLOCK_GET);
        commandContainer.put(WristbandCommandEnum.DEVICE_FUNCTION,WristbandCommandByte.HEX_DEVICE_FUNCTION);
        commandContainer.put(WristbandCommandEnum.DEVICE_CAMREA,WristbandCommandByte.HEX_DEVICE_CAMREA);
        commandContainer.put(WristbandCommandEnum.TIME_UNIT_USER,WristbandCommandByte.HEX_TIME_UNIT_USER);
        commandContainer.put(WristbandCommandEnum.END_CALL,WristbandCommandByte.HEX_END_CALL);

        commandContainer.put(WristbandCommandEnum.MUSIC_CONTROL,WristbandCommandByte.HEX_MUSIC_CONTROL);
        commandContainer.put(WristbandCommandEnum.MUSIC_SWITCH,WristbandCommandByte.HEX_MUSIC_SWITCH);
        commandContainer.put(WristbandCommandEnum.FIND_PHONE,WristbandCommandByte.HEX_FIND_PHONE);

        commandContainer.put(WristbandCommandEnum.TIMING_HR_SWITCH,WristbandCommandByte.HEX_TIMING_HR_SWITCH);
        commandContainer.put(WristbandCommandEnum.WEATHER_SWITCH,WristbandCommandByte.HEX_WEATHER_SWITCH);
        commandContainer.put(WristbandCommandEnum.WEATHER_DATA,WristbandCommandByte.HEX_WEATHER_DATA);
        commandContainer.put(WristbandCommandEnum.DEVICE_ADV_NAME,WristbandCommandByte.HEX_DEVICE_ADV_NAME);
        commandContainer.put(WristbandCommandEnum.DEVICE_REAL_NAME,WristbandCommandByte.HEX_DEVICE_REAL_NAME);
        commandContainer.put(WristbandCommandEnum.DEVICE_LANG,WristbandCommandByte.HEX_DEVICE_LANG);


        commandContainer.put(WristbandCommandEnum.TOTAL_SPORT,WristbandCommandByte.HEX_TOTAL_SPORT);
        commandContainer.put(WristbandCommandEnum.TOTAL_SLEEP,WristbandCommandByte.HEX_TOTAL_SLEEP);
        commandContainer.put(WristbandCommandEnum.PART_SPORT,WristbandCommandByte.HEX_PART_SPORT);
        commandContainer.put(WristbandCommandEnum.TIMING_HR,WristbandCommandByte.HEX_TIMING_HR);
        commandContainer.put(WristbandCommandEnum.TIMING_DATA,WristbandCommandByte.HEX_TIMING_DATA);

        // SCREEN_LIVE is paired with HEX_SCREEN_OFF (0x1f), so get(0x1f) returns SCREEN_LIVE.
        commandContainer.put(WristbandCommandEnum.SCREEN_LIVE,WristbandCommandByte.HEX_SCREEN_OFF);
        commandContainer.put(WristbandCommandEnum.START_SYNC_DATA,WristbandCommandByte.HEX_START_SYNC_DATA);
        commandContainer.put(WristbandCommandEnum.STOP_SYNC_DATA,WristbandCommandByte.HEX_STOP_SYNC_DATA);
        commandContainer.put(WristbandCommandEnum.GET_ALL_DIAL,WristbandCommandByte.HEX_GET_ALL_DIAL);

        commandContainer.put(WristbandCommandEnum.SET_CURRENT_DIAL,WristbandCommandByte.HEX_SET_CURRENT_DIAL);
        commandContainer.put(WristbandCommandEnum.DELETE_PUSH_DIAL,WristbandCommandByte.HEX_DELETE_PUSH_DIAL);
        commandContainer.put(WristbandCommandEnum.DFU_CFG,WristbandCommandByte.HEX_DFU_CFG);
        commandContainer.put(WristbandCommandEnum.START_MEASURE,WristbandCommandByte.HEX_START_MEASURE);
        commandContainer.put(WristbandCommandEnum.STOP_MEASURE,WristbandCommandByte.HEX_STOP_MEASURE);
    }
}
