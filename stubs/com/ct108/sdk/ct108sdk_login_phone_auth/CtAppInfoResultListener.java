// Stand-in for the one-click phone-login SDK's result listener (sign-in service, not served).
package com.ct108.sdk.ct108sdk_login_phone_auth;

import java.util.Map;

public interface CtAppInfoResultListener {
    void onRequestSuccess(Map<String, Object> map);

    void onRequestFail(Map<String, Object> map);
}
