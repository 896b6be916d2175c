/*
 * Log wrappers gated by one static flag that starts true, so setIsDebug(false) silences all four
 * methods. d and both e forms use the fixed tag, while i takes its own.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "tcyapp";
    private static boolean isDebug = true;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, msg);
    }

    public static void e(Throwable tr) {
        if (isDebug) Log.e(TAG, "", tr);
    }
}
