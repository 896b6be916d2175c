/*
 * Singleton over the hall_config preferences file, accessed through CtSharedPreferencesHelper.
 * Boolean reads default to true, so a switch never written counts as on.
 */
package com.uc108.mobile.gamecenter.util;

import android.content.Context;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

public class HallConfigManager {
    private static class Holder {
        private static final HallConfigManager INSTANCE = new HallConfigManager();
    }

    public static HallConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Created on the first getInstance call. The file is opened on each call, so
     * CtSharedPreferencesHelper.init must have run before the first read or write.
     */
    private final CtSharedPreferencesHelper helper = new CtSharedPreferencesHelper("hall_config", Context.MODE_PRIVATE);

    /** 未写入过的开关为 true（如 is_first_start_app） */
    public boolean getBooleanValue(String key) {
        return helper.getBooleanValue(key, true);
    }

    public void setBooleanValue(String key, boolean value) {
        helper.setBooleanValue(key, value);
    }
}
