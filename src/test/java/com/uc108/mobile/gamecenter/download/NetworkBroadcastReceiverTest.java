/*
 * Tests the download module's reaction to connectivity broadcasts: a switch to mobile pauses
 * running DownloadTasks and posts a pause notification, and a switch back to Wi-Fi resumes them
 * and cancels it. setUp marks SDK initialisation finished, starts on Wi-Fi and starts one task
 * built with false and one built with true. change() replaces the shadow's active network, sends
 * CONNECTIVITY_ACTION and drains the looper, so every assertion sees the receiver's finished work.
 */
package com.uc108.mobile.gamecenter.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.receiver.GameNoticeReceiver;
import com.uc108.mobile.gamelibrary.download.DownloadTask;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * The pause notification's text is this task's name.
     */
    private final DownloadTask game = new DownloadTask("欢乐斗地主", false);
    private final DownloadTask engine = new DownloadTask("engine", true);

    @Before
    public void setUp() {
        ApiManager.getHallHomeApi().setIsInitSdkFinish(true);
        change(ConnectivityManager.TYPE_WIFI);
        GameDownloadManager.getInstance().startDownload(game);
        GameDownloadManager.getInstance().startDownload(engine);
    }

    private void change(int type) {
        // A negative type means no network at all: the active network info is set to null.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mobilePausesAndNotifiesThenWifiResumes() {
        // Both tasks stop on mobile and the notice under PAUSE_NOTICE_ID shows the game task's
        // name; back on Wi-Fi both run again and that notice is gone.
        change(ConnectivityManager.TYPE_MOBILE);
        assertFalse(game.isRunning);
        assertFalse(engine.isRunning);
        Notification notice = shadowOf(notifications).getNotification(GameNoticeReceiver.PAUSE_NOTICE_ID);
        assertEquals("欢乐斗地主", shadowOf(notice).getContentText().toString());

        change(ConnectivityManager.TYPE_WIFI);
        assertTrue(game.isRunning);
        assertTrue(engine.isRunning);
        assertNull(shadowOf(notifications).getNotification(GameNoticeReceiver.PAUSE_NOTICE_ID));
    }

    @Test
    public void mobileAfterNoNetworkNotifiesOnce() {
        // Mobile, then notifications cleared, then no network, a restarted game task, then mobile
        // again: the game keeps running and no notification is posted for the second mobile
        // switch.
        change(ConnectivityManager.TYPE_MOBILE);
        notifications.cancelAll();
        change(-1);
        GameDownloadManager.getInstance().startDownload(game);
        change(ConnectivityManager.TYPE_MOBILE);
        assertTrue(game.isRunning);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void nothingHappensBeforeTheSdkSetUp() {
        // While SDK initialisation is marked unfinished, a switch to mobile neither pauses the
        // task nor posts any notification.
        ApiManager.getHallHomeApi().setIsInitSdkFinish(false);
        change(ConnectivityManager.TYPE_MOBILE);
        assertTrue(game.isRunning);
        assertEquals(0, shadowOf(notifications).size());
    }
}
