/*
 * Holds the backend base URL and builds the Privacy_ and User_ file-config URLs, choosing a CN or
 * EN key suffix from the device language on every call.
 */
package com.app.cy.mtkwatch.netModule;

import com.app.cy.mtkwatch.utils.LanguageUtil;

public class NetCfg {
    private NetCfg() {

    }

    public static final int pageSize = 15;
    /**
     * Not final, so it can be reassigned at runtime; the getters below and NetManager read it on
     * each call, so a change affects the next request.
     */
    public static String domainUrl = "http://api.example:10090";


    public static String getDomainUrl() {
        return domainUrl;
    }

    public static final String getPrivacyUrl() {
        String url = domainUrl + "/api/fileConfig/getByKey?key=Privacy_";
        if (LanguageUtil.isCN()) {
            url += "CN";
        } else {
            url += "EN";
        }
        return url;
    }

    public static final String getUserUrl() {
        String url = domainUrl + "/api/fileConfig/getByKey?key=User_";
        if (LanguageUtil.isCN()) {
            url += "CN";
        } else {
            url += "EN";
        }
        return url;
    }

}
