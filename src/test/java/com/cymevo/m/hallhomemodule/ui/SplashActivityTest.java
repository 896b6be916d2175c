/*
 * Follows SplashActivity's start-up: the privacy dialog, the permission guide dialog, the system
 * permission request, then the start of HomeActivity. Other tests cover the cancel button that
 * kills the process, the permission prompt returning after two days, a permission result delivered
 * after recreation and the immediate finish when the task is brought to front. Each test chooses
 * its starting step by seeding the stored consent and the last permission-prompt time through
 * HallhomeConfigManager and GameAggregationConfigManager.
 */
package com.cymevo.m.hallhomemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.sp.GameAggregationConfigManager;
import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;
import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String CONSENT = "key_agreewith_privacy_tcychannel";
    private Application app;

    @Before
    public void setUp() {
        // Set before any activity is built, as in HomeActivityTest, since this flow ends by
        // opening the home screen.
        SoLoader.setInTestMode();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchAgreeRequestsPermissionsThenOpensHome() {
        // With no stored consent, setup ends with the privacy AlertDialog showing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        // The positive button stores consent; idle() then runs posted work, after which the latest
        // dialog is the permission guide.
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HallhomeConfigManager.getinstance().getBooleanValue(CONSENT, false));

        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.tvOpen).performClick();
        // Only the first requested permission is granted and every other one denied; HomeActivity
        // still starts, so partial refusal does not hold the launch.
        String[] requested = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[requested.length];
        results[0] = android.content.pm.PackageManager.PERMISSION_GRANTED;
        for (int i = 1; i < results.length; i++) {
            results[i] = android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, requested, results);

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the next launch goes straight on: no dialog, no permission request within two days
        ShadowDialog.reset();
        // Consent and the prompt time stored by the first launch carry over, so this launch shows
        // nothing, requests nothing and starts HomeActivity directly.
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(next).getLastRequestedPermission());
        assertEquals(HomeActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelExitsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(HallhomeConfigManager.getinstance().getBooleanValue(CONSENT, false));
    }

    @Test
    public void permissionsAskedAgainAfterTwoDays() {
        HallhomeConfigManager.getinstance().setBooleanValue(CONSENT, true);
        GameAggregationConfigManager.getInstance().setLongValue(GameAggregationConfigManager.LAST_SHOW_PERMISSION_TIME,
                System.currentTimeMillis() - 172800000L);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvOpen));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void permissionResultAfterRecreationGoesHome() {
        HallhomeConfigManager.getinstance().setBooleanValue(CONSENT, true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOpen).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // recreate() destroys the activity and builds a new instance; the result of the old
        // instance's request goes to the new one, and new int[n] is all zeros, which is
        // PERMISSION_GRANTED for every entry.
        SplashActivity recreated = controller.recreate().get();
        recreated.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        assertEquals(HomeActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void broughtToFrontClosesAtOnce() {
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT the splash finishes during setup, showing no dialog
        // and starting nothing.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        SplashActivity splash = controller.setup().get();
        assertTrue(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
