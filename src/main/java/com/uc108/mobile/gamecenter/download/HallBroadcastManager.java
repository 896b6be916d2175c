/*
 * Download-related broadcast plumbing with two action names: one for pausing on mobile network and
 * one for clearing that notice on wifi. init starts NetworkBroadcastReceiver's network tracking,
 * registerShowDialogReceiver listens for both actions on the application context, and an instance
 * method sends ordered broadcasts.
 */
package com.uc108.mobile.gamecenter.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.uc108.mobile.broadcast.BroadcastManager;

/**
 * 下载相关的广播：网络变化监听与暂停下载提示
 */
public class HallBroadcastManager {
    public static final String ON_MOBILE_NETWORK_PAUSE_DOWNLOAD = "ON_MOBILE_NETWORK_PAUSE_DOWNLOAD";
    public static final String ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG = "ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG";

    private static class Holder {
        private static final HallBroadcastManager INSTANCE = new HallBroadcastManager();
    }

    public static HallBroadcastManager getInstance() {
        return Holder.INSTANCE;
    }

    /** 主进程调用：开始监听网络变化 */
    public static void init(Context context) {
        NetworkBroadcastReceiver.initNetWorkInfo(context);
    }

    /**
     * Registers through BroadcastManager, so the receiver is attached to the application context.
     * GameNoticeReceiver handles exactly these two actions.
     */
    public static void registerShowDialogReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ON_MOBILE_NETWORK_PAUSE_DOWNLOAD);
        filter.addAction(ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG);
        BroadcastManager.getInstance().registerGlobalReceiver(receiver, filter);
    }

    public void sendOrderedBroadcast(Context context, Intent intent) {
        // A null permission means receivers need no permission. Ordered delivery lets each
        // receiver in turn pass results on or abort.
        context.sendOrderedBroadcast(intent, null);
    }
}
