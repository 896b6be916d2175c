/*
 * Reads the device IMEI through TelephonyManager, using the application context from
 * CtGlobalDataCenter. It returns null instead of throwing when the phone-state permission is
 * missing.
 */
package com.uc108.mobile.tcy.userlibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class UserUtils {

    /** 没有电话权限或取不到时返回 null */
    public static String getImei() {
        Context context = CtGlobalDataCenter.applicationContext;
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
            return null;
        }
    }
}
