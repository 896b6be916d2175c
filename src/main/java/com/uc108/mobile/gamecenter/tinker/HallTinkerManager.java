/*
 * Static holder of hot-fix settings: the Tinker application-like object, an installed flag, and
 * switches for upgrade retry and fast-crash protection. installTinker stores the object only on
 * its first call; later calls log and return. setTinkerApplicationLike can still replace the
 * object at any time. uncaughtException only logs the thread name and the protection switch.
 */
package com.uc108.mobile.gamecenter.tinker;

import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.uc108.gamecenter.commonutils.utils.LogUtil;

/**
 * 热修复的设置与状态
 */
public class HallTinkerManager {
    private static DefaultApplicationLike applicationLike;
    private static boolean isInstalled = false;
    private static boolean upgradeRetryEnable = false;
    private static boolean fastCrashProtect = false;

    public static void setTinkerApplicationLike(DefaultApplicationLike like) {
        applicationLike = like;
    }

    public static void initFastCrashProtect() {
        fastCrashProtect = true;
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        upgradeRetryEnable = enable;
    }

    public static void installTinker(DefaultApplicationLike like) {
        if (isInstalled) {
            LogUtil.e("install tinker, but has installed, ignore");
            return;
        }
        applicationLike = like;
        isInstalled = true;
    }

    public static void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.e("tinker uncaughtException in " + thread.getName() + ", fastCrashProtect=" + fastCrashProtect);
    }
}
