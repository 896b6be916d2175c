/*
 * Reports data-link events through EventUtil only while CtGlobalDataCenter.isOpenDatalink is on.
 * Each event id is basic_ plus the lower-cased EventType name, and its parameters are the caller's
 * extra map as strings plus resultCode and isFirstStart.
 */
package com.uc108.mobile.basicexperience;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.basecontent.utils.EventUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据链路埋点，仅在数据链路开关打开时上报
 */
public class BasicEventUtil {
    public static boolean isInTcyApp = false;
    public static boolean isFirstStart = false;

    public static void onPoint(EventType type) {
        onPoint(type, new CommonData());
    }

    /**
     * data must be non-null; a null extraMap is allowed.
     */
    public static void onPoint(EventType type, CommonData data) {
        if (!CtGlobalDataCenter.isOpenDatalink) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (data.extraMap != null) {
            // Keys and values go through String.valueOf, so null becomes the text "null".
            // resultCode and isFirstStart are put afterwards and overwrite extra entries with the
            // same keys.
            for (Object key : data.extraMap.keySet()) {
                params.put(String.valueOf(key), String.valueOf(data.extraMap.get(key)));
            }
        }
        params.put("resultCode", String.valueOf(data.resultCode));
        params.put("isFirstStart", String.valueOf(isFirstStart));
        // For example, GAME_CRASH is sent as basic_game_crash.
        EventUtil.onEvent("basic_" + type.name().toLowerCase(), params);
    }
}
