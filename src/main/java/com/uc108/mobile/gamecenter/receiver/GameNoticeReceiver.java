/*
 * Receiver for the two HallBroadcastManager download actions. On the mobile-network pause it posts
 * one notification listing the paused task names, and on the wifi action it cancels that
 * notification. Both branches use the fixed id PAUSE_NOTICE_ID, so a new pause notice replaces the
 * old one and the cancel removes whichever is showing. Any other action does nothing.
 */
package com.uc108.mobile.gamecenter.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamelibrary.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 切到移动网络暂停下载时的通知，回到 wifi 时关闭
 */
public class GameNoticeReceiver extends BroadcastReceiver {
    /**
     * The wifi branch cancels this same id.
     */
    public static final int PAUSE_NOTICE_ID = 1001;
    private static final String CHANNEL_ID = "download_notice";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (HallBroadcastManager.ON_MOBILE_NETWORK_PAUSE_DOWNLOAD.equals(intent.getAction())) {
            // The sender must put a tasks extra of DownloadTask parcelables; if it is missing, the
            // loop throws NullPointerException. The tasks arrive as new objects made from the
            // parcel.
            ArrayList<DownloadTask> tasks = intent.getParcelableArrayListExtra("tasks");
            List<String> names = new ArrayList<>();
            for (DownloadTask task : tasks) {
                names.add(task.name);
            }
            // Notification channels exist from Android O; creating the same id on every broadcast
            // still leaves a single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载提醒", NotificationManager.IMPORTANCE_HIGH));
            }
            // The channel-id builder constructor exists only from O, so older versions use the
            // context-only one.
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
            // Names are joined with the Chinese enumeration comma, so tasks A and B show as "A、B".
            Notification notification = builder.setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle("已切换到移动网络，下载已暂停")
                    .setContentText(TextUtils.join("、", names))
                    .build();
            manager.notify(PAUSE_NOTICE_ID, notification);
        } else if (HallBroadcastManager.ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG.equals(intent.getAction())) {
            manager.cancel(PAUSE_NOTICE_ID);
        }
    }
}
