// Stand-in for the game runtime's host activity (an engine host, not rebuilt): it knows whether it runs and can be ended.
package com.uc108.mobile.runtime;

import android.app.Activity;
import android.os.Bundle;

import java.util.Hashtable;

public class PlatformActivity extends Activity {
    private static PlatformActivity activity;
    /** what the runtime reports about its last crash */
    public static final Hashtable<String, String> crashInfo = new Hashtable<>();

    public static PlatformActivity getActivity() {
        return activity;
    }

    public static Hashtable<String, String> getCrashInfo() {
        return crashInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }

    public void terminateRuntime() {
        finish();
    }
}
