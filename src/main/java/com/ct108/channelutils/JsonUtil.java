/*
 * Thin wrapper over JSONObject.getInt, which throws JSONException when the key is missing or not
 * numeric.
 */
package com.ct108.channelutils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static int getInt(JSONObject json, String key) throws JSONException {
        return json.getInt(key);
    }
}
