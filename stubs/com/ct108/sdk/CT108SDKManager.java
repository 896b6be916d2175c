// Stand-in for the platform SDK manager (sign-in service, not served): initialising its plug-ins does nothing.
package com.ct108.sdk;

import android.app.Application;

public class CT108SDKManager {
    private static final CT108SDKManager INSTANCE = new CT108SDKManager();

    public static CT108SDKManager getInstance() {
        return INSTANCE;
    }

    public void initPlugin(Application application) {
    }
}
