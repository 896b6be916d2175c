/*
 * Singleton over the hall_sp preferences file. It exposes only boolean reads with a caller-given
 * default and has no write method.
 */
package com.uc108.mobile.gamecenter.util;

import android.content.Context;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

public class HallSPHelper {
    private static class Holder {
        private static final HallSPHelper INSTANCE = new HallSPHelper();
    }

    public static HallSPHelper getInstance() {
        return Holder.INSTANCE;
    }

    private final CtSharedPreferencesHelper helper = new CtSharedPreferencesHelper("hall_sp", Context.MODE_PRIVATE);

    public boolean getBooleanValue(String key, boolean defValue) {
        return helper.getBooleanValue(key, defValue);
    }
}
