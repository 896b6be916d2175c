/*
 * Forwards analytics events to the Umeng MobclickAgent, passing the application context that
 * CtGlobalDataCenter holds at the moment of each call.
 */
package com.uc108.mobile.basecontent.utils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件，交给友盟
 */
public class EventUtil {

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(CtGlobalDataCenter.applicationContext, eventId);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(CtGlobalDataCenter.applicationContext, eventId, params);
    }

    /**
     * params is copied into a HashMap<String, Object>, the type onEventObject takes, so values
     * keep their own types instead of becoming strings. A null params throws NullPointerException
     * in that copy.
     */
    public static void onEventCustom(String eventId, Map<String, ?> params) {
        MobclickAgent.onEventObject(CtGlobalDataCenter.applicationContext, eventId, new HashMap<String, Object>(params));
    }
}
