/*
 * Process-wide boolean settings for the hall home module, backed by a private preferences file
 * named hallhome_config through one shared helper. GameAggregationApi stores the privacy agreement
 * flag here.
 */
package com.cymevo.m.hallhomemodule.util;

import android.content.Context;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

/**
 * 大厅首页配置，保存在 "hallhome_config"
 */
public class HallhomeConfigManager {
    private static class Holder {
        private static final HallhomeConfigManager instance = new HallhomeConfigManager();
    }

    public static HallhomeConfigManager getinstance() {
        return Holder.instance;
    }

    private final CtSharedPreferencesHelper ctSharedPreferencesHelper = new CtSharedPreferencesHelper("hallhome_config", Context.MODE_PRIVATE);

    public boolean getBooleanValue(String key, boolean defValue) {
        return ctSharedPreferencesHelper.getBooleanValue(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        ctSharedPreferencesHelper.setBooleanValue(key, value);
    }
}
