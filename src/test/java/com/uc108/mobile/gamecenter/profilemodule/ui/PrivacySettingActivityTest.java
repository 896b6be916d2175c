/*
 * Robolectric test of PrivacySettingActivity's permission rows. With phone-state granted and
 * camera denied, the phone row must read 已开启 in gray and every other row 去设置 in green. Granting
 * camera and coarse location, then pausing and resuming, must flip those two rows, so the activity
 * is expected to recheck permissions on resume. Clicking the record row must open the system
 * app-details settings page for the app's package.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.profilemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @Test
    public void showsEachGroupAndOpensTheSettingsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric leaves permissions ungranted unless a test grants them, so the storage,
        // location and record rows need no deny call to start unset.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<PrivacySettingActivity> controller = Robolectric.buildActivity(PrivacySettingActivity.class).setup();
        PrivacySettingActivity activity = controller.get();
        int green = activity.getResources().getColor(R.color.privacy_permission_tab_text_green);
        int gray = activity.getResources().getColor(R.color.privacy_permission_tab_text_gray);

        assertRow(activity, R.id.mobile_permission_content, "已开启", gray);
        assertRow(activity, R.id.storage_permission_content, "去设置", green);
        assertRow(activity, R.id.location_permission_content, "去设置", green);
        assertRow(activity, R.id.camera_permission_content, "去设置", green);
        assertRow(activity, R.id.record_permission_content, "去设置", green);

        // one permission of a group is enough
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Drives onPause and onResume without recreating the activity, so the same views are read
        // again after the new grants.
        controller.pause().resume();
        assertRow(activity, R.id.camera_permission_content, "已开启", gray);
        assertRow(activity, R.id.location_permission_content, "已开启", gray);

        activity.findViewById(R.id.record_permission).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The expected package is com.uc108.mobile.gamecenter, although the activity and its R
        // class live in the profilemodule package. The Uri must therefore carry the app's package
        // name, not the module's.
        assertEquals(Uri.fromParts("package", "com.uc108.mobile.gamecenter", null), settings.getData());
    }

    /**
     * Checks both text and color, because granted and ungranted rows differ in both.
     */
    private static void assertRow(PrivacySettingActivity activity, int id, String text, int color) {
        TextView view = activity.findViewById(id);
        assertEquals(text, view.getText().toString());
        assertEquals(color, view.getCurrentTextColor());
    }
}
