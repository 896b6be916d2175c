// Stand-in for the one-click phone-login SDK (sign-in service, not served): its set-up always reports failure.
package com.ct108.sdk.ct108sdk_login_phone_auth;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class CtAuthHelper {

    public CtAuthHelper(Application application) {
    }

    public void initSDK(Application application, String appId, String appKey, CtAppInfoResultListener listener) {
        Map<String, Object> result = new HashMap<>();
        result.put("message", "phone-login service not available");
        listener.onRequestFail(result);
    }
}
