// Stand-in for the Mi ad SDK (an ad service, not rebuilt): set-up succeeds when an app id is given.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    private static boolean debug;
    private static boolean staging;

    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onSdkInitFailed();
        } else {
            listener.onSdkInitSuccess();
        }
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setStaging(boolean isStaging) {
        staging = isStaging;
    }
}
