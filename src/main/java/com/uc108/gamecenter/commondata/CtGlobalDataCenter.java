/*
 * Mutable static fields shared across modules; applicationContext must be assigned before any
 * helper that reads it runs.
 */
package com.uc108.gamecenter.commondata;

import android.content.Context;

/**
 * 大厅全局数据
 */
public class CtGlobalDataCenter {
    public static Context applicationContext;
    public static boolean isShanYanInitSuccess = false;
    public static boolean isOpenDatalink = false;
    public static boolean isWhiteStyle = false;
}
