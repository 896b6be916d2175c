// Stand-in for the platform sign-in SDK's wrapper: keeps the listener it is given; it never signs anyone in.
package com.ct108.plugin;

import android.content.Context;

import com.ct108.plugin.callback.TcySDKListener;

public class TcyPluginWrapper {
    /** the listener the sign-in SDK would answer through; a null listener keeps the previous one */
    public static TcySDKListener listener;

    public static void init(Context context, TcySDKListener sdkListener) {
        if (sdkListener != null) {
            listener = sdkListener;
        }
    }
}
