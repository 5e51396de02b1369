/*
 * Turns a WristbandLang choice into the language code text the wristband receives, as bytes. The
 * private constructor builds a fixed map, once, that links each supported WristbandLangEnum to a
 * short code. packWriteData looks the chosen enum up in that map. It falls back to "en" when the
 * input is null or its enum has no entry.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.util.HashMap;

import sdk.cy.part_data.data.wristband.lang.WristbandLang;
import sdk.cy.part_data.enums.wristband.WristbandLangEnum;

/**
 * 手环语言配置
 */

class WristbandLangPacker implements BaseWristbandPacker<WristbandLang> {

    private static WristbandLangPacker wristbandLangPacker = new WristbandLangPacker();

    public static WristbandLangPacker getInstance() {
        return wristbandLangPacker;
    }

    /**
     * The map is filled only in the constructor and never changed afterwards, so every lookup sees
     * the same eighteen entries.
     */
    private HashMap<WristbandLangEnum, String> langByteHashMap = new HashMap<>();

    private WristbandLangPacker() {
        /**
         * 初始化 HashMap
         */
        langByteHashMap.put(WristbandLangEnum.LANG_EN, "en");
        langByteHashMap.put(WristbandLangEnum.LANG_FR, "fr");
        langByteHashMap.put(WristbandLangEnum.LANG_ES, "es");
        langByteHashMap.put(WristbandLangEnum.LANG_CN, "zh");
        langByteHashMap.put(WristbandLangEnum.LANG_RU, "ru");
        langByteHashMap.put(WristbandLangEnum.LANG_JA, "ja");
        langByteHashMap.put(WristbandLangEnum.LANG_PT, "pt");
        langByteHashMap.put(WristbandLangEnum.LANG_DE, "de");
        langByteHashMap.put(WristbandLangEnum.LANG_IT, "it");
        langByteHashMap.put(WristbandLangEnum.LANG_AR, "ar");
        langByteHashMap.put(WristbandLangEnum.LANG_CN_HK_TW, "zh-Hans");
        langByteHashMap.put(WristbandLangEnum.LANG_TH, "th");
        langByteHashMap.put(WristbandLangEnum.LANG_KO, "ko");
        langByteHashMap.put(WristbandLangEnum.LANG_PL, "pl");
        langByteHashMap.put(WristbandLangEnum.LANG_FA, "pr");
        langByteHashMap.put(WristbandLangEnum.LANG_TR, "tk");
        langByteHashMap.put(WristbandLangEnum.LANG_NL, "du");
        langByteHashMap.put(WristbandLangEnum.LANG_IW, "he");
    }

    @Override
    public byte[] packWriteData(WristbandLang wristbandLang) {
        // A null enum inside a non-null WristbandLang also falls back, because containsKey(null)
        // is false when no null key was put.
        if (wristbandLang == null || langByteHashMap == null || !langByteHashMap.containsKey(wristbandLang.getWristbandLangEnum())) {
            return "en".getBytes();
        }
        // String.getBytes() uses the platform default charset. The stored codes are plain ASCII
        // letters and hyphens, so each character encodes to one byte, and "zh-Hans" becomes seven
        // bytes.
        return langByteHashMap.get(wristbandLang.getWristbandLangEnum()).getBytes();
    }
}
