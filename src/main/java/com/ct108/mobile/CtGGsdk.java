/*
 * Static entry point for ads: one plugin instance is created when the class loads and each call is
 * passed to it. initWithCallback stores the app's listener and gives the plugin a private relay
 * listener instead. Plugin events therefore reach whichever app listener was registered last.
 */
package com.ct108.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ct108.mobile.gg.CtGGSdkPlugin;

import java.util.Hashtable;

/**
 * 广告 SDK 入口：创建渠道插件并转交调用
 */
public class CtGGsdk {
    /** showNoTsDialog 正常结束 */
    public static final int CODE_END_NORMALLY = 100;

    private static final CtGGProtocol plugin = new CtGGSdkPlugin();
    private static CtGGCallbackListener appListener;

    /** 转给应用的监听；应用没有传监听时丢弃事件 */
    private static final CtGGCallbackListener pluginListener = new CtGGCallbackListener() {
        @Override
        public void onAdCallBack(int adCallbackType, int adType, String message) {
            if (appListener != null) {
                appListener.onAdCallBack(adCallbackType, adType, message);
            }
        }

        // Left empty because the three-argument override above forwards straight to the app
        // listener and never calls this form.
        @Override
        protected void onAdCallBack(int errorCode, String errorMessage) {
        }
    };

    public static void initApplication(Context context) {
        plugin.onApplicationCreate((Application) context.getApplicationContext());
    }

    public static void initWithCallback(Activity activity, CtGGCallbackListener listener) {
        // Stored before the plugin init so events raised during init already reach the app.
        appListener = listener;
        plugin.initWithCallback(activity, pluginListener);
    }

    /**
     * 本渠道没有提示框，直接以 100 正常结束
     */
    public static void showNoTsDialog(CtGGCallbackListener listener) {
        // Uses the two-argument form directly; listener must not be null.
        listener.onAdCallBack(CODE_END_NORMALLY, "");
    }

    public static void loadCtGG(int adType, Hashtable<String, String> hashtable) {
        plugin.loadCtGG(adType, hashtable);
    }
}
