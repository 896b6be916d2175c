/*
 * Hall facade that forwards plugin setup, application SDK init and exit to the classes that do
 * them. It also builds the common request headers and reads the user id from the current profile.
 */
package com.uc108.mobile.api.hall;

import android.app.Activity;
import android.app.Application;

import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.ChannelUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.mobile.api.constants.Constants;
import com.uc108.mobile.gamecenter.application.ApplicationSdkInit;
import com.uc108.mobile.gamecenter.application.HallApplicationBase;

import java.util.HashMap;
import java.util.Map;

public class HallApi {

    public void initTcyPluginWrapper(Activity activity, TcySDKListener listener) {
        TcyPluginWrapper.init(activity, listener);
    }

    public void sdkInitInApplication(Application application) {
        ApplicationSdkInit.getInstance().sdkInitInApplication(application);
    }

    public void exit() {
        HallApplicationBase.exit();
    }

    /** 大厅接口的公共请求头 */
    public Map<String, String> getRequestHeader() {
        // AppId, AppVersion and Channel are always present. Channel comes from the bundled config
        // and is empty when the key is missing.
        Map<String, String> header = new HashMap<>();
        header.put("AppId", String.valueOf(Constants.getAppId()));
        header.put("AppVersion", PackageUtilsInCommon.getVersionName());
        header.put("Channel", ChannelUtils.getTcyChannel());
        String token = ProfileManager.getInstance().getUserIdentity().getAccessToken();
        // Authorization is added only when an access token exists, so a request without one
        // carries no such header.
        if (token != null) {
            header.put("Authorization", token);
        }
        return header;
    }

    public int getUserId() {
        return ProfileManager.getInstance().getUserIdentity().getUserId();
    }
}
