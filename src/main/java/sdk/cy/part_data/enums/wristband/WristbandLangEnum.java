package sdk.cy.part_data.enums.wristband;

/**
 * @Description 语言枚举
 */
public enum WristbandLangEnum {
    /**
     * EN 英语…
     * CN Chinese Simplified 简体中文
     * ES Spanish 西班牙
     * FR French 法语
     * DE German 德国
     * TH Thai 泰语
     * AR Arabic 阿拉伯语
     * RU Russian 俄语
     * KO Korean 韩语
     * RO Romanian 罗马尼亚语
     * PT Portuguese 葡萄牙
     * IT Italian 意大利
     * PL Polish 波兰
     * JA Japanese 日本
     * HR Croatian 克罗地亚
     * EL Greek 希腊
     * UK Ukrainian
     * BG bulgarian
     * HY Armenian
     * IW Hebrew 希伯来语
     * MS Malay 马来西亚
     * TR Turkish  土耳其
     * IN Indonesian 印尼
     * NL Dutch        荷兰，尼德兰人的，荷兰人的，荷兰语的
     * HI Hindi        印地语
     * BN bangladesh   孟加拉
     * VI Vietnamese  越南
     * FA Farsi           波斯语
     * CN_HK_TW Chinese Traditional 繁体中文
     * FI Finnish        芬兰语
     * CS Czech          捷克语
     * HU Hungarian    匈牙利
     * NO Norwegian    挪威语
     * SK Slovak           斯洛伐克
     */

    LANG_EN,
    LANG_CN,
    LANG_ES,
    LANG_FR,
    LANG_DE,
    LANG_TH,
    LANG_AR,
    LANG_RU,
    LANG_KO,
    LANG_RO,
    LANG_PT,
    LANG_IT,
    LANG_PL,
    LANG_JA,
    LANG_HR,
    LANG_EL,
    LANG_UK,
    LANG_BG,
    LANG_HY,
    /**
     * IW and IN follow the legacy codes java.util.Locale used for Hebrew and Indonesian, not the
     * newer HE and ID.
     */
    LANG_IW,
    LANG_MS,
    LANG_TR,
    LANG_IN,
    LANG_NL,
    LANG_HI,
    LANG_BN,
    LANG_VI,
    LANG_FA,
    /**
     * Traditional Chinese is the only constant built from combined region codes rather than one
     * language code.
     */
    LANG_CN_HK_TW,
    LANG_FI,
    LANG_CS,
    LANG_HU,
    LANG_NO,
    LANG_SK

}
