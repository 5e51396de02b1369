/*
 * Maps the device's default locale to the watch's language enum by testing the start of its string
 * form, with English as the fallback. isCN is a separate contains check for simplified Chinese.
 */
package com.app.cy.mtkwatch.utils;

import java.util.Locale;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_data.enums.wristband.WristbandLangEnum;

public class LanguageUtil {
    private LanguageUtil() {
    }

    /**
     * True for any default locale string holding zh_CN, such as zh_CN or zh_CN_#Hans; zh_TW gives
     * false.
     */
    public static boolean isCN() {
        String stringLocal = Locale.getDefault().toString();
        return stringLocal.contains("zh_CN");
    }

    public static WristbandLangEnum getLanguageEnum() {
        Locale locale = Locale.getDefault();
        // Locale.toString gives language_COUNTRY, such as es_MX, so each language-plus-underscore
        // test matches every country of that language. A bare language with no country, such as
        // es, has no underscore and falls through to English.
        String stringLocal = locale.toString();
        NpLog.log("语言" + ":->" + "locale/" + locale.getLanguage());
        NpLog.log("语言" + ":->" + "stringLocal/" + locale.toString());
        // Only mainland Chinese matches here. zh_TW and zh_HK reach the traditional Chinese value
        // below, and any other zh locale, such as zh_SG, ends as English.
        if (stringLocal.startsWith("zh_CN")) {
            return WristbandLangEnum.LANG_CN;
        }
        if (stringLocal.startsWith("es_")) {
            return WristbandLangEnum.LANG_ES;
        }
        if (stringLocal.startsWith("pt_")) {
            return WristbandLangEnum.LANG_PT;
        }
        if (stringLocal.startsWith("fr_")) {
            return WristbandLangEnum.LANG_FR;
        }
        if (stringLocal.startsWith("de_")) {
            return WristbandLangEnum.LANG_DE;
        }
        if (stringLocal.startsWith("ja_")) {
            return WristbandLangEnum.LANG_JA;
        }
        if (stringLocal.startsWith("ru_")) {
            return WristbandLangEnum.LANG_RU;
        }
        if (stringLocal.startsWith("pl_")) {
            return WristbandLangEnum.LANG_PL;
        }
        if (stringLocal.startsWith("ko_")) {
            return WristbandLangEnum.LANG_KO;
        }
        if (stringLocal.startsWith("zh_TW") || stringLocal.startsWith("zh_HK")) {
            return WristbandLangEnum.LANG_CN_HK_TW;
        }
        if (stringLocal.startsWith("ar_")) {
            return WristbandLangEnum.LANG_AR;
        }
        if (stringLocal.startsWith("th_")) {
            return WristbandLangEnum.LANG_TH;
        }
        if (stringLocal.startsWith("tr_")) {
            return WristbandLangEnum.LANG_TR;
        }
        if (stringLocal.startsWith("it_")) {
            return WristbandLangEnum.LANG_IT;
        }
        if (stringLocal.startsWith("fa_")) {
            return WristbandLangEnum.LANG_FA;
        }
        if (stringLocal.startsWith("nl_")) {
            return WristbandLangEnum.LANG_NL;
        }
        // Only the iw code is tested, so a Hebrew locale reported as he falls through to English.
        if (stringLocal.startsWith("iw_")) {
            return WristbandLangEnum.LANG_IW;
        }
        return WristbandLangEnum.LANG_EN;
    }
}
