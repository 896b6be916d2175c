/*
 * Returns 1 when PlatformActivity.getActivity gives an activity, otherwise 0.
 */
package com.uc108.mobile.gamelibrary.util;

import com.uc108.mobile.runtime.PlatformActivity;

public class GameUtils {

    /** 1: 插件游戏运行中，0: 没有 */
    public static int getPluginGameState() {
        return PlatformActivity.getActivity() != null ? 1 : 0;
    }
}
