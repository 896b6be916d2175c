// Stand-in for the platform sign-in SDK's callback (a sign-in service, not served).
package com.ct108.plugin.callback;

import java.util.Hashtable;

public interface TcySDKListener {
    void onCallback(int opCode, String msg, Hashtable<String, String> info);
}
