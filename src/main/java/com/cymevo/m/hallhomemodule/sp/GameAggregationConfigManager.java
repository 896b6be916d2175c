/*
 * Keeps one process-wide store of game-aggregation hall settings under the name
 * SP_GAME_SIMPLE_NAME. Every typed get and set call forwards directly to a single
 * CtSharedPreferencesHelper. The instance is created lazily on the first getInstance call, so all
 * callers share the same helper. The two public key constants name entries that screens read and
 * write, such as the last permission-request time.
 */
package com.cymevo.m.hallhomemodule.sp;

import android.content.Context;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import java.util.Set;

/**
 * Description: 游戏聚合大厅配置
 */

public class GameAggregationConfigManager {
    /**
     * The nested holder class is loaded only when getInstance first reads it. Java class
     * initialisation then creates the instance exactly once, lazily, without explicit locking.
     */
    private static class GameAggregationConfigManagerHolder{
        public static GameAggregationConfigManager instance=new GameAggregationConfigManager();
    }
    public static GameAggregationConfigManager getInstance() {
        return GameAggregationConfigManagerHolder.instance;
    }
    private static String SP_GAME_SIMPLE_NAME="game_aggregation_simple";
    private CtSharedPreferencesHelper ctSharedPreferencesHelper;
    /**
     * The constructor is private, so getInstance is the only way to get the manager. The helper is
     * bound to the store name once here and reused by every accessor.
     */
    private GameAggregationConfigManager(){
        ctSharedPreferencesHelper=new CtSharedPreferencesHelper(SP_GAME_SIMPLE_NAME, Context.MODE_APPEND);
    }

    /**第一次启动游戏聚合大厅弹窗**/
    public static final String FIRST_START_GAME_AGGREGATION="first_game_aggregation";
    /**上次动态申请权限的时间**/
    public static final String LAST_SHOW_PERMISSION_TIME="last_show_permission_time";

    public String getStringValue(String key) {
        return ctSharedPreferencesHelper.getStringValue(key);
    }

    public void setStringValue(String key, String value) {
        ctSharedPreferencesHelper.setStringValue(key, value);
    }

    public int getIntValue(String key) {
        return ctSharedPreferencesHelper.getIntValue(key);
    }

    public int getIntValue(String key, int def) {
        return ctSharedPreferencesHelper.getIntValue(key, def);
    }

    public void setIntValue(String key, int value) {
        ctSharedPreferencesHelper.setIntValue(key, value);
    }

    public boolean getBooleanValue(String key) {
        return ctSharedPreferencesHelper.getBooleanValue(key);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return ctSharedPreferencesHelper.getBooleanValue(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        ctSharedPreferencesHelper.setBooleanValue(key, value);
    }
    public Set<String> getSetStringValue(String key)
    {
        return ctSharedPreferencesHelper.getStringSetValue(key);
    }
    public void setStringSetValue(String key,Set<String> value)
    {
        ctSharedPreferencesHelper.setStringSetValue(key,value);
    }

    public void setLongValue(String key, long value){
        ctSharedPreferencesHelper.setLongValue(key, value);
    }

    /**
     * SplashActivity reads this with LAST_SHOW_PERMISSION_TIME as epoch milliseconds, and
     * setLongValue writes it with System.currentTimeMillis().
     */
    public long getLongValue(String key) {
        return ctSharedPreferencesHelper.getLongValue(key);
    }
}
