/*
 * Context lookups and stream reading; the lookups require CtGlobalDataCenter.applicationContext to
 * be set.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

    public static DisplayMetrics displayMetrics() {
        return CtGlobalDataCenter.applicationContext.getResources().getDisplayMetrics();
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时返回 null
     */
    public static String getMetaInfoDataString(String key) {
        Context context = CtGlobalDataCenter.applicationContext;
        try {
            // Without GET_META_DATA, metaData would be absent. getString returns null for a
            // missing key or for a value that is not a string, such as a numeric meta-data value.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 把流读到结尾，按 UTF-8 解成字符串
     */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Copies 4 KB chunks until read reports end of stream. The stream is not closed here; the
        // callers here close it with try-with-resources.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        // Decodes all collected bytes at once, so a multibyte UTF-8 character split across two
        // chunks still decodes correctly.
        return out.toString("UTF-8");
    }
}
