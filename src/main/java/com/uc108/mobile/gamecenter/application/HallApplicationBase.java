/*
 * Serves as the hall app's Tinker application delegate. In onCreate it prepares shared preferences
 * and the global context, and in the main or patch process it installs Tinker and makes itself the
 * default uncaught-exception handler. It registers global receivers that show an in-game share
 * dialog or shut the game down, plus a game-notice receiver in the main process only. It runs SDK
 * setup only after privacy consent and hooks Breakpad native-crash reports. Java crashes go
 * through uncaughtException, which reports them, saves the trace text, hands off to Tinker and
 * kills the process. Receivers act on the current PlatformActivity and do nothing when none is
 * open.
 */
package com.uc108.mobile.gamecenter.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.ct108.breakpad.BreakpadInit;
import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CommonUtils;
import com.uc108.gamecenter.commonutils.utils.LogUtil;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.receiver.GameNoticeReceiver;
import com.uc108.mobile.gamecenter.tinker.HallTinkerManager;
import com.uc108.mobile.gamecenter.util.HallSPHelper;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.runtime.PlatformActivity;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class HallApplicationBase extends DefaultApplicationLike implements Thread.UncaughtExceptionHandler {

    /**
     * Passes the Tinker launch parameters to the base class unchanged.
     */
    public HallApplicationBase(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public HallApplicationBase getInstance() {
        return this;
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        //you must install multiDex whatever tinker is installed!
        MultiDex.install(base);
        if (!TinkerServiceInternals.isInTinkerPatchServiceProcess(this.getApplication())
                && !TinkerServiceInternals.isInMainProcess(this.getApplication())) {
            // ignore
            return;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //本地sp初始化（底层埋点上传数据时，在进程中，调用的sp,需要提前将sp通过CtSharedPreferencesHelper 初始化）
        CtSharedPreferencesHelper.init(getApplication());
        // A missing "basic_event_switch" counts as true, so data links stay open until the stored
        // value is false.
        boolean isOpenBasicEvent = HallSPHelper.getInstance().getBooleanValue("basic_event_switch", true);
        if (isOpenBasicEvent) {
            CtGlobalDataCenter.isOpenDatalink = true;
        } else {
            CtGlobalDataCenter.isOpenDatalink = false;
        }

        // Must be set before ApplicationSdkInit, exit() and showGameDialog, which all read
        // applicationContext.
        CtGlobalDataCenter.applicationContext = getApplication();
        LogUtil.e("HallApplication onCreate");
        LogUtil.d("init HallApplication 1");
        CtGlobalDataCenter.isWhiteStyle = true;

        // Registered before installTinker so that the Tinker manager holds this delegate when the
        // install runs.
        HallTinkerManager.setTinkerApplicationLike(this);
        // Other processes skip Tinker and keep the platform's default uncaught-exception handler.
        if (TinkerServiceInternals.isInMainProcess(getApplication()) || TinkerServiceInternals.isInTinkerPatchServiceProcess(getApplication())) {
            HallTinkerManager.initFastCrashProtect();
            HallTinkerManager.setUpgradeRetryEnable(true);

            HallTinkerManager.installTinker(this);

            // From here on, uncaughtException below handles every uncaught Java exception in this
            // process.
            Thread.setDefaultUncaughtExceptionHandler(this);

        }

        // Both of these receivers are registered in every process, unlike the game-notice receiver
        // that follows.
        registerShareInGameBroadcast();

        registerShutGameBroadcast();

        if (TinkerServiceInternals.isInMainProcess(getApplication())) {
            HallBroadcastManager.init(CtGlobalDataCenter.applicationContext);
            registerGameBroadCast();
        }


        //判断隐私政策通过时候，初始化sdk
        boolean isAgreePrivacy = HallhomeConfigManager.getinstance().getBooleanValue("key_agreewith_privacy_tcychannel", false);
        // A missing consent flag counts as false, so a fresh install skips SDK init here, and
        // nothing in this method tries it again.
        if(isAgreePrivacy){
            ApplicationSdkInit.getInstance().sdkInitInApplication(getApplication());
        }


        // Breakpad starts in every process, and the crash listener is attached right after.
        BreakpadInit.getInstance().initBreakpad();
        //监听break pad回调
        BreakpadInit.getInstance().setCrashListener(new BreakpadInit.NativeCrash() {
            @Override
            public void onNativeCrash() {
                Log.i("tcyapp_crash", "breakpad catch crash");
                // Sent for every native crash, whatever the game state.
                EventUtil.onEvent("tcy_platform_native_crash");
                Map map = new HashMap<>();
                try {
                    // Crash details and game-crash events are sent only when the plugin game state
                    // is 1. In any other state only the event above goes out.
                    if (GameUtils.getPluginGameState() == 1) {
                        Hashtable<String, String> crashInfoMap = PlatformActivity.getCrashInfo();
                        if (crashInfoMap != null) {
                            Iterator iterator = crashInfoMap.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                if (entry.getKey() != null) {
                                    map.put(entry.getKey(), entry.getValue());
                                }
                            }
                        }
                        CommonData commonData = new CommonData();
                        commonData.extraMap = map;
                        // Game-crash points always carry the fixed result code 1000.
                        commonData.resultCode = 1000;
                        BasicEventUtil.onPoint(EventType.GAME_CRASH, commonData);
                        EventUtil.onEventCustom("tcy_platform_game_crash", map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void initPushSdk() {

    }

    private void registerShutGameBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.TAG_SHUT_GAME);
        BroadcastReceiver shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // When no game activity is open, the shutdown broadcast is ignored.
                if (PlatformActivity.getActivity() == null) {
                    return;
                }
                shutdownGame();
            }
        };
        BroadcastManager.getInstance().registerGlobalReceiver(shareReceiver, filter);
    }

    private void registerGameBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.TAG_GAME_ENTER_PLAYTOGETHERROOM);
        GameNoticeReceiver gameNoticeReceiver = new GameNoticeReceiver();
        BroadcastManager.getInstance().registerGlobalReceiver(gameNoticeReceiver, filter);
        // The same receiver object is also handed to HallBroadcastManager for its show-dialog
        // broadcasts.
        HallBroadcastManager.registerShowDialogReceiver(gameNoticeReceiver);
    }

    private void registerShareInGameBroadcast() {
        //游戏中共享
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.TAG_GET_SHARE_WHEN_IN_GAME);
        BroadcastReceiver shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PlatformActivity.getActivity() == null) {
                    return;
                }
                // The "content" extra is passed through as the dialog text without a check; it can
                // be null if the sender left it out.
                showGameDialog(intent.getStringExtra("content"));
            }
        };
        BroadcastManager.getInstance().registerGlobalReceiver(shareReceiver, filter);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Steps run in order: log, Umeng report, build the trace text, send the crash event, write
        // the file, pass to Tinker, and then kill the process. Anything placed after exit() would
        // never run.
        LogUtil.e(ex);
        // stats
        MobclickAgent.reportError(getApplication(), ex);
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        // After the full trace, walks getCause() until null and prints each cause's own trace as
        // well.
        Throwable t = ex.getCause();
        while (t != null) {
            t.printStackTrace(pw);
            t = t.getCause();
        }
        // Closing flushes the PrintWriter into sw before toString reads it.
        pw.close();
        String crashInfo = sw.toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put("crash_info", crashInfo);
        EventUtil.onEvent("tcyapp_crash", params);
        // 写内容到文件
        CommonUtils.saveCrashInfo2File(crashInfo);
        // Tinker gets the exception before exit, because exit ends the process at once.
        HallTinkerManager.uncaughtException(thread, ex);
        exit();
    }

    /**
     * Umeng's onKillProcess runs first so it can finish its work, and only then is the process
     * killed. It reads applicationContext, which onCreate sets.
     */
    public static void exit() {
        MobclickAgent.onKillProcess(CtGlobalDataCenter.applicationContext);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 游戏中弹出广播提示
     */
    private void showGameDialog(String dialogGameContent) {
        // The title comes from resources through the global context, but the dialog itself is
        // built on the current PlatformActivity, which the receiver has already checked is
        // non-null.
        String dialog_title = CtGlobalDataCenter.applicationContext.getString(R.string.dialog_title_tips);

        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(
                PlatformActivity.getActivity()).setTitle(dialog_title)
                .setCancelable(true).setDescription(dialogGameContent)
                .setPositiveButton(R.string.confirm, null);

        builder.create().show();
    }

    private void shutdownGame() {
        // The Handler posts to the calling thread's Looper. The activity is looked up when the
        // task runs, 1000 ms later, not when the broadcast arrived, and may have closed since.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlatformActivity.getActivity() != null) {
                    PlatformActivity.getActivity().terminateRuntime();
                }
            }
        }, 1000);
    }
}
