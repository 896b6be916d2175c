/*
 * Passes on the API addresses from DomainManager, so they stay null until DomainManager.init has
 * run.
 */
package com.uc108.gamecenter.commonutils.utils;

import com.cymevo.m.cthttp.domain.DomainManager;

public class RequestUtils {
    public static final boolean IS_RELEASE = false;

    public static String getUserUrl() {
        return DomainManager.getInstance().getUserUrl();
    }

    public static String getFeedback2Url() {
        return DomainManager.getInstance().getFeedback2Url();
    }
}
