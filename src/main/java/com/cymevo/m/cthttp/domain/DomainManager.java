/*
 * Holds the user and feedback API base addresses read from manifest meta-data. init must run after
 * CtGlobalDataCenter.applicationContext is set. Before init, or when a key is missing, the getters
 * return null.
 */
package com.cymevo.m.cthttp.domain;

import com.uc108.gamecenter.commonutils.utils.Utils;

/**
 * 接口域名，取自 AndroidManifest 的 meta-data API_USER_URL、API_FEEDBACK2_URL
 */
public class DomainManager {
    private static class Holder {
        private static final DomainManager INSTANCE = new DomainManager();
    }

    public static DomainManager getInstance() {
        return Holder.INSTANCE;
    }

    private String userUrl;
    private String feedback2Url;

    public void init() {
        userUrl = Utils.getMetaInfoDataString("API_USER_URL");
        feedback2Url = Utils.getMetaInfoDataString("API_FEEDBACK2_URL");
    }

    public String getUserUrl() {
        return userUrl;
    }

    public String getFeedback2Url() {
        return feedback2Url;
    }
}
