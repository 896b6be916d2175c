/*
 * Runs the launch path once in a single test: the splash privacy dialog is accepted, the
 * permission guide opened, every requested permission reported granted, and the activity the
 * splash then starts is built from its intent and has its login button tapped. The looper is then
 * advanced 15 s and the latest toast printed. Nothing is asserted, so a broken step shows up as an
 * exception, such as a null dialog, request or intent.
 */
package com.uc108.mobile.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevo.m.hallhomemodule.ui.SplashActivity;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app as a user starts it, with Robolectric as its host: the Application, then the launcher, printing what each
 * screen shows. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        SoLoader.setInTestMode(); // the host's part: Fresco's native loader has no library folder here
        System.out.println("== Application " + RuntimeEnvironment.getApplication().getClass().getName() + " created");

        // In a fresh Robolectric environment no consent is stored, so the latest dialog after
        // setup is the privacy AlertDialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("== Splash: privacy dialog \"" + shadowOf(privacy).getTitle() + "\": " + shadowOf(privacy).getMessage());
        System.out.println("   buttons: " + privacy.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + " / " + privacy.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog guide = ShadowDialog.getLatestDialog();
        System.out.println("== Permission guide: " + texts(guide.getWindow().getDecorView()));
        guide.findViewById(com.uc108.mobile.ctpermission.R.id.tvOpen).performClick();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        System.out.println("== System prompt for " + String.join(", ", asked) + ": all granted");
        // new int[n] is all zeros, PERMISSION_GRANTED for every requested permission.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, new int[asked.length]);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is loaded from the intent's component name, and the same intent is passed in,
        // so the screen starts just as the splash asked.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + home.getClass().getSimpleName() + ": login screen " + texts(home.getWindow().getDecorView()));
        home.findViewById(com.cymevo.m.hallhomemodule.R.id.btn_login).performClick();
        System.out.println("   login tapped: the sign-in stand-in answers nobody; 15 s later...");
        // 15 s is the login timeout HomeActivityTest checks, so the printed toast is the failure
        // message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first walk in child order that brackets the text of each shown TextView; a hidden
     * TextView or a view that is neither a TextView nor a ViewGroup adds "". TextView is tested
     * first, so a TextView subclass is printed as text.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? "[" + ((TextView) view).getText() + "]" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
