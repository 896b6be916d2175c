/*
 * Small shared helpers: a click debounce kept in one static timestamp, the JSON extra info sent to
 * the login SDK, and writing crash text to a private file.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.os.SystemClock;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.constants.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CommonUtils {
    public static final String CRASH_FILE = "crash_info.txt";
    private static long lastClickTime;

    /**
     * 500 毫秒内的第二次点击算作快速重复点击
     */
    public static boolean isFastDouleClick() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is unaffected by wall-clock changes. The first click is never fast, and
        // each call updates the timestamp. Example: clicks at 1000 and 1400 return false then
        // true, and a third click at 2000, 600 after 1400, returns false.
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /**
     * 登录 SDK 的扩展信息：应用 id、版本与渠道
     */
    public static String getSdkLoginExtInfo() {
        JSONObject info = new JSONObject();
        try {
            // These lookups read the bundled channel config and throw IllegalStateException if it
            // cannot load; only JSONException is caught here.
            info.put("AppId", Constants.getAppId());
            info.put("AppVersion", PackageUtilsInCommon.getVersionName());
            info.put("Channel", ChannelUtils.getTcyChannel());
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return info.toString();
    }

    /**
     * 崩溃信息写到应用私有目录的 crash_info.txt
     */
    public static void saveCrashInfo2File(String crashInfo) {
        File file = new File(CtGlobalDataCenter.applicationContext.getFilesDir(), CRASH_FILE);
        // FileWriter without append replaces any earlier crash text; a write error is only logged.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(crashInfo);
        } catch (IOException e) {
            LogUtil.e(e);
        }
    }
}
