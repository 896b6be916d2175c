/*
 * Reacts to network-type changes reported by connectivity broadcasts by resuming or pausing
 * downloads. A switch to type 3 (Wi-Fi per the inline comment) resumes downloads and sends an
 * ordered broadcast that closes the pause dialog. A switch into type 1 or 2 pauses every download
 * and, if any task was running, broadcasts the list of tasks. Two static fields hold the state:
 * initNetWorkInfo seeds them and registers the receiver, and each broadcast compares the new type
 * against them and then updates them.
 */
package com.uc108.mobile.gamecenter.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.uc108.gamecenter.commonutils.utils.LogUtil;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.EngineUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkBroadcastReceiver {
    /**
     * Last type seen on any broadcast, including 4 (no network); only the Wi-Fi check compares
     * against it, so a 3 → 4 → 3 sequence resumes downloads again.
     */
    private static int lastNetworkType;
    /**
     * Last type other than 4, so a 2 → 4 → 2 drop keeps this at 2 and the return to 2 is not
     * treated as a new switch to mobile, and nothing is paused a second time.
     */
    private static int lastNetworkTypeNotWithNoneNet;

    /**
     * 注册系统广播接收者 监听网络变化
     */
    public static void initNetWorkInfo(Context context) {

        //缓存初始网络状态
        lastNetworkType = NetUtils.getNetWorkType();
        // Both fields start at the same type, so the first broadcast is compared against the state
        // at registration.
        lastNetworkTypeNotWithNoneNet = NetUtils.getNetWorkType();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastManager.getInstance().registerGlobalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //sdk 初始化结束之前不处理网络变化
                if (!ApiManager.getHallHomeApi().getIsInitSdkFinish())
                    return;

                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                    int nowType = NetUtils.getNetWorkType();
                    LogUtil.e("nowType:" + nowType + " lastNetworkType:" + lastNetworkType + " lastNetworkTypeNotWithNoneNet:" + lastNetworkTypeNotWithNoneNet);
                    // This branch is checked first, so when the new type is 3 the mobile branch
                    // cannot run on the same broadcast.
                    if (lastNetworkType != 3 && nowType == 3) { //变为wifi，当前有wifi
                        //1.恢复原来设置为自动下载的任务
                        EngineUtils.startOrResumeDownloadIfNeed();
                        //2.底层下载任务中处于后台的，可静默下载的任务，继续自动下载
                        GameDownloadManager.getInstance().checkSilentDownload();
                        //发送关闭暂停弹窗的广播
                        Intent waitForWifi = new Intent("ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG");
                        HallBroadcastManager.getInstance().sendOrderedBroadcast(context, waitForWifi);
                    } else if (lastNetworkTypeNotWithNoneNet != 2 && lastNetworkTypeNotWithNoneNet != 1 &&
                            (nowType == 2 || nowType == 1)) { //变为移动网络
                        //1.获取当前正在下载的任务，用于提示用户
                        List allRunningTasks = GameDownloadManager.getInstance().getRunningTasks();
                        //2.暂停下载，包括引擎下载以及底层下载
                        EngineUtils.pauseEngineDownload();
                        // The running-task list was taken before these pause calls, so it names
                        // the tasks that this switch interrupted.
                        GameDownloadManager.getInstance().pauseAll();
                        LogUtil.e("runningtasks: " + allRunningTasks.size());
                        //3.弹紧急通知
                        if (!allRunningTasks.isEmpty()) {
                            Intent intent2MobileNet = new Intent("ON_MOBILE_NETWORK_PAUSE_DOWNLOAD");
                            // The cast assumes getRunningTasks returns an ArrayList of Parcelable
                            // items; any other list type throws ClassCastException here.
                            intent2MobileNet.putParcelableArrayListExtra("tasks", (ArrayList) allRunningTasks);
                            HallBroadcastManager.getInstance().sendOrderedBroadcast(context, intent2MobileNet);
                        }
                    }
                    // Reached on every connectivity broadcast after SDK init, whichever branch
                    // ran; broadcasts ignored before init leave both fields at their older values.
                    lastNetworkType = nowType;
                    //4 为无网络
                    if (nowType != 4)
                        lastNetworkTypeNotWithNoneNet = nowType;
                }
            }
        }, intentFilter);

        LogUtil.e("lastNetworkType:" + lastNetworkType + " lastNetworkTypeNotWithNoneNet:" + lastNetworkTypeNotWithNoneNet);
    }
}
