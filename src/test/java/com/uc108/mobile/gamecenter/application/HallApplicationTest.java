/*
 * Checks HallApplication, the application class Robolectric creates for these tests: the global
 * state it sets, the consent gate on SDK set-up, its receivers for the in-game share and shut-game
 * broadcasts, and the default uncaught-exception handler that writes a crash file and kills the
 * process. A PlatformActivity controller is kept in the game field so tearDown destroys any game
 * screen a test leaves open.
 */
package com.uc108.mobile.gamecenter.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;

import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;
import com.facebook.soloader.SoLoader;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CommonUtils;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.runtime.PlatformActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HallApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<PlatformActivity> game;

    @After
    public void tearDown() {
        // Null when a test builds no game, or destroys it itself and clears the field, so nothing
        // is destroyed twice.
        if (game != null) {
            game.destroy();
        }
    }

    private SharedPreferences hallConfig() {
        // Same preferences file, opened in mode 0, that HomeActivityTest reads the logout flag
        // from.
        return app.getSharedPreferences("hall_config", 0);
    }

    @Test
    public void onCreateRunsTheSdkSetUpOnlyWithConsent() {
        assertTrue(app instanceof HallApplication);
        assertSame(app, CtGlobalDataCenter.applicationContext);
        assertTrue(CtGlobalDataCenter.isOpenDatalink);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof HallApplicationBase);
        // no consent: the SDK set-up (which clears the first-start flag) did not run
        assertFalse(hallConfig().contains("is_first_start_app"));

        SoLoader.setInTestMode();
        HallhomeConfigManager.getinstance().setBooleanValue("key_agreewith_privacy_tcychannel", true);
        // With consent now stored, a HallApplicationBase built by hand runs onCreate, which writes
        // the first-start flag as false; the default true makes a missing write fail.
        new HallApplicationBase(app, 0, false, 0, 0, null).onCreate();
        assertFalse(hallConfig().getBoolean("is_first_start_app", true));
    }

    @Test
    public void shareInGameShowsTheDialogOverTheGame() {
        // With no PlatformActivity open the share broadcast shows no dialog; once one is set up,
        // the same broadcast shows an alert whose message is the sent content.
        app.sendBroadcast(new Intent(BroadcastActions.TAG_GET_SHARE_WHEN_IN_GAME).putExtra("content", "好友邀请你一起玩"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        game = Robolectric.buildActivity(PlatformActivity.class).setup();
        app.sendBroadcast(new Intent(BroadcastActions.TAG_GET_SHARE_WHEN_IN_GAME).putExtra("content", "好友邀请你一起玩"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("好友邀请你一起玩", shadowOf(dialog).getMessage().toString());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void shutGameEndsTheRuntimeASecondLater() {
        game = Robolectric.buildActivity(PlatformActivity.class).setup();
        app.sendBroadcast(new Intent(BroadcastActions.TAG_SHUT_GAME));
        // Right after the broadcast the game is still running; it is finishing only after one more
        // second, so the end is posted with a 1 s delay.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(game.get().isFinishing());

        // the game closes within the second: nothing is left to end
        app.sendBroadcast(new Intent(BroadcastActions.TAG_SHUT_GAME));
        // The second broadcast posts another delayed end; the activity is destroyed and the field
        // cleared before that second passes, so the delayed step runs with no game open and
        // tearDown has nothing left to destroy.
        shadowOf(Looper.getMainLooper()).idle();
        game.destroy();
        game = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void uncaughtExceptionLeavesTheCrashTextAndExits() throws Exception {
        // The installed default handler is invoked directly; the crash file in filesDir must hold
        // both the outer exception and its cause, and the process must be marked killed.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("outer", new ArithmeticException("inner cause")));
        String crash = new String(Files.readAllBytes(new File(app.getFilesDir(), CommonUtils.CRASH_FILE).toPath()), StandardCharsets.UTF_8);
        assertTrue(crash.contains("IllegalStateException: outer"));
        assertTrue(crash.contains("ArithmeticException: inner cause"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
