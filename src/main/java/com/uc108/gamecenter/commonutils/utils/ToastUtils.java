/*
 * Shows short or custom-length toasts using the application context.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.widget.Toast;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class ToastUtils {
    private static Toast toast;

    /**
     * 同一时间只显示一条：新的提示替换正在显示的提示
     */
    public static void showToastNoRepeat(String text) {
        // Cancelling the stored toast first stops quick calls from queueing messages. showToast
        // keeps no reference, so its toasts are never cancelled here.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(CtGlobalDataCenter.applicationContext, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(CtGlobalDataCenter.applicationContext, text, duration).show();
    }
}
