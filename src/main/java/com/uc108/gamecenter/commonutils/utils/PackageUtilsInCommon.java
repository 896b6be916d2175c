/*
 * Reads this app's installed version name from the package manager, returning an empty string if
 * the package lookup fails.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class PackageUtilsInCommon {

    public static String getVersionName() {
        Context context = CtGlobalDataCenter.applicationContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
