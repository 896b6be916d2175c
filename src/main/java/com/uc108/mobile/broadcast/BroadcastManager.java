/*
 * Lazily created singleton, built in its holder class on first getInstance, that registers
 * receivers on the application context from CtGlobalDataCenter. Registrations are therefore tied
 * to the application, not to any activity or fragment.
 */
package com.uc108.mobile.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * 全局广播：接收者注册在 Application 上
 */
public class BroadcastManager {
    private static class Holder {
        private static final BroadcastManager INSTANCE = new BroadcastManager();
    }

    public static BroadcastManager getInstance() {
        return Holder.INSTANCE;
    }

    public void registerGlobalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        CtGlobalDataCenter.applicationContext.registerReceiver(receiver, filter);
    }

    /** owner: 注册方（如 Fragment），接收者同样注册在 Application 上 */
    public void registerGlobalReceiver(Object owner, BroadcastReceiver receiver, IntentFilter filter) {
        registerGlobalReceiver(receiver, filter);
    }
}
