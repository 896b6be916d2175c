// Stand-in for the platform sign-in SDK's protocol: records an account switch; nobody gets signed in, so no answer comes.
package com.ct108.plugin;

import org.json.JSONObject;

public class AppProtocol {
    private static final AppProtocol INSTANCE = new AppProtocol();

    public static AppProtocol getInstance() {
        return INSTANCE;
    }

    public int lastSwitchType;
    public JSONObject lastSwitchInfo;

    public void accountSwitch(int type, JSONObject info) {
        lastSwitchType = type;
        lastSwitchInfo = info;
    }
}
