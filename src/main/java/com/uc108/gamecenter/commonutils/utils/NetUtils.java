/*
 * Classifies the active network into the codes listed on getNetWorkType, using the system
 * connectivity service through the application context.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class NetUtils {
    /** 1 移动网络(4G), 2 其他移动网络, 3 wifi, 4 无网络 */
    public static int getNetWorkType() {
        NetworkInfo info = activeNetwork();
        // Both a missing active network and one that is not connected count as 4.
        if (info == null || !info.isConnected()) {
            return 4;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 3;
        }
        // Every other connected network lands here: an LTE subtype gives 1, and any other subtype,
        // including non-mobile types, gives 2.
        return info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ? 1 : 2;
    }

    public static boolean hasNetWork() {
        return getNetWorkType() != 4;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) CtGlobalDataCenter.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
