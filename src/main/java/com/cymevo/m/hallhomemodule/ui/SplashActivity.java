/*
 * Decides what happens when the splash screen starts. An intent brought to the front, or a return
 * carrying the YSDKAuthLogin transaction, only initialises the plugin wrapper and closes.
 * Otherwise the consent stored in HallhomeConfigManager picks the route. Without consent, a
 * privacy dialog must be confirmed first; with it, the CtGGsdk dialog runs, permissions are
 * requested at most once every two days, and then HomeActivity opens and the splash finishes. The
 * PermissionLogic instance is kept in a field so that permission results can be routed back to it.
 */
package com.cymevo.m.hallhomemodule.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGsdk;
import com.cymevo.m.hallhomemodule.sp.GameAggregationConfigManager;
import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;
import com.cymevo.m.hallhomemodule.util.PermissionLogic;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hallhome.PrivacyDialogListener;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

public class SplashActivity extends Activity {
    PermissionLogic permissionLogic;
    private final String wxTransaction="wx_transaction";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A brought-to-front intent means the activity already exists in the task, so the splash
        // only initialises the plugin and closes instead of running the start-up chain again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 点击图标进入应用
            ApiManager.getHallApi().initTcyPluginWrapper(this, null);
            finish();
            return;
        }
        BaseActivity.checkStartFromGameCenter(getIntent());
        // 微信登录返回时会先拉起该页面
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String transaction = extras.getString(wxTransaction);
            if (!TextUtils.isEmpty(transaction)) {
                if (TextUtils.equals(transaction, "YSDKAuthLogin")) {
                    ApiManager.getHallApi().initTcyPluginWrapper(this, null);
                    finish();
                    return;
                }
            }
        }
        // The read defaults to false, so a launch where the key was never written always goes
        // through the privacy dialog. The login fragment's checkbox writes the same key.
        boolean isAgreePrivacy = HallhomeConfigManager.getinstance().getBooleanValue("key_agreewith_privacy_tcychannel", false);

        if (isAgreePrivacy){
            doCtggsdkLogic();
        }else {
            showPrivacyDialog();
        }

    }

    private void doCtggsdkLogic() {
        CtGGsdk.initWithCallback(this, null);
        CtGGsdk.showNoTsDialog(new CtGGCallbackListener() {
            @Override
            protected void onAdCallBack(int errorCode, String errorMessage) {
                // Only code 100 continues to the permission step; with any other code the splash
                // stays open and nothing further is started here.
                switch (errorCode){
                    case 100:
                        // 正常结束
                        initPermissions();
                        break;
                }
            }
        });
    }

    private void initPermissions() {
        long lastShowTime=GameAggregationConfigManager.getInstance().getLongValue(GameAggregationConfigManager.LAST_SHOW_PERMISSION_TIME);
        // 距上次申请权限满两天才再次申请
        if (System.currentTimeMillis()-lastShowTime>=172800000L){
            // openHomeActivity runs only when PermissionLogic reports success; the system's answer
            // reaches it through onRequestPermissionsResult below.
            permissionLogic=new PermissionLogic(this,new PermissionLogic.Callback() {
                @Override
                public void onSuccess() {
                    openHomeActivity();
                }
            });
            permissionLogic.requestPermissions();
            GameAggregationConfigManager.getInstance().setLongValue(GameAggregationConfigManager.LAST_SHOW_PERMISSION_TIME,System.currentTimeMillis());
        }else {
            openHomeActivity();
        }
    }

    private void openHomeActivity() {
        // Initialises the plugin wrapper before HomeActivity starts and resets the global
        // destroyed flag; overridePendingTransition(0, 0) removes the switch animation.
        ApiManager.getHallApi().initTcyPluginWrapper(this, null);
        GlobalApplication.setIsDestroyed(false);
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    public void showPrivacyDialog() {
        // Built as a PRIVACY_DIALOG with 2 as the second argument. It is shown only if
        // DialogUtil.needShowDialog agrees; otherwise the splash stays open and nothing further
        // starts.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.PRIVACY_DIALOG, 2, SplashActivity.this) {
            @Override
            public Dialog createDialog() {
                return ApiManager.getGameAggregationApi().showChannelPrivacyDialog(SplashActivity.this, new PrivacyDialogListener() {
                    @Override
                    public void onCancel() {
                        // Declining the dialog leaves the app through exit().
                        exit();
                    }

                    @Override
                    public void onComfirm() {
                        // On confirm, the application-level SDK setup runs first, followed by the
                        // same chain that a launch with stored consent takes.
                        ApiManager.getHallApi().sdkInitInApplication((Application) CtGlobalDataCenter.applicationContext);
                        doCtggsdkLogic();
                    }
                });
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A recreated splash has no request of its own in flight.
        if (permissionLogic != null && permissionLogic.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Pauses every game download before finishing and handing over to the hall API's exit.
     */
    public void exit(){
        GameDownloadManager.getInstance().pauseAll();
        finish();
        ApiManager.getHallApi().exit();
    }
}
