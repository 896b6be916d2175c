/*
 * Typed get and set pairs over a named SharedPreferences file. Each call looks up the file from
 * the static application by name and mode, so helpers with the same name share data. Writes use
 * apply, which updates memory at once and saves to disk in the background, so a read right after a
 * write sees the new value.
 */
package com.uc108.mobile.sharedpreferences;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * One preferences file per helper. init must run before the first read or write.
 */
public class CtSharedPreferencesHelper {
    /**
     * Shared by every helper; until init runs, any read or write throws NullPointerException.
     */
    private static Application sApplication;
    private final String name;
    private final int mode;

    public static void init(Application application) {
        sApplication = application;
    }

    public CtSharedPreferencesHelper(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    private SharedPreferences sp() {
        return sApplication.getSharedPreferences(name, mode);
    }

    public String getStringValue(String key) {
        // Missing keys read as an empty string, int 0, long 0, false unless a default is given,
        // and a null string set.
        return sp().getString(key, "");
    }

    public void setStringValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    public int getIntValue(String key, int def) {
        return sp().getInt(key, def);
    }

    public void setIntValue(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public Set<String> getStringSetValue(String key) {
        return sp().getStringSet(key, null);
    }

    public void setStringSetValue(String key, Set<String> value) {
        sp().edit().putStringSet(key, value).apply();
    }

    public long getLongValue(String key) {
        return sp().getLong(key, 0L);
    }

    public void setLongValue(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
