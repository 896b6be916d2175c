/*
 * Builds the channel privacy dialog without showing it, so the caller must call show. Its two
 * buttons report to the given listener, and agreeing first stores a flag in the hall home
 * settings.
 */
package com.uc108.mobile.api.gameaggregation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;
import com.uc108.mobile.api.hallhome.PrivacyDialogListener;

public class GameAggregationApi {

    /**
     * 渠道隐私政策弹窗；同意时记录 key_agreewith_privacy_tcychannel，SplashActivity 启动时读取
     */
    public Dialog showChannelPrivacyDialog(Activity activity, final PrivacyDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请您阅读并同意《服务条款》和《隐私政策》后开始使用。我们将按政策收集、使用您的设备信息，用于登录、下载与游戏服务。")
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before onComfirm so the agreement is already stored when the
                        // listener runs.
                        HallhomeConfigManager.getinstance().setBooleanValue("key_agreewith_privacy_tcychannel", true);
                        listener.onComfirm();
                    }
                })
                .create();
        // The back key and taps outside cannot dismiss the dialog, so the user has to press one of
        // the buttons.
        dialog.setCancelable(false);
        return dialog;
    }
}
