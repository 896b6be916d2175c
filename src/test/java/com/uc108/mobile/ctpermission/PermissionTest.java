/*
 * Exercises PermissionHelper and its adapters: which permissions a request asks for and under what
 * request code, how onRequestPermissionsResult sorts refusals into adapter callbacks, and the
 * dialogs DefaultPermissionsAdapter and PermissionDialogUtil show and what their buttons do. Each
 * test works on a plain Activity built in setUp and counts success callbacks in the successes
 * field. Permission state comes from the application shadow's grantPermissions and the package
 * manager shadow's rationale flag.
 */
package com.uc108.mobile.ctpermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.runtime.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private Activity activity;
    /**
     * Number of success callbacks; JUnit makes a new instance per test, so it starts at 0 in each.
     */
    private int successes;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PermissionHelper defaultHelper() {
        // Default adapter whose only success action is to increment successes.
        return new PermissionHelper(activity, new DefaultPermissionsAdapter(activity, new PermissionCallback() {
            @Override
            public void requestPermissionsSuccess() {
                successes++;
            }
        }));
    }

    @Test
    public void refusedOptionalPermissionsStillSucceed() {
        // A permission granted beforehand is left out of the list the helper requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionHelper helper = defaultHelper();
        helper.requestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionGroup.RequestCode.CODE_FIRST, request.requestCode);
        assertFalse(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));

        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // A result under another request code (42) is not handled: false is returned and success
        // stays 0; the same all-denied result under the helper's own code returns true and counts
        // one success.
        assertFalse(helper.onRequestPermissionsResult(42, request.requestedPermissions, denied));
        assertEquals(0, successes);
        assertTrue(helper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied));
        assertEquals(1, successes);
    }

    @Test
    public void allGrantedSucceedsWithoutAsking() {
        List<String> all = new ArrayList<>();
        // Granting every permission of the phone, file and location groups means the helper
        // requests nothing and reports success at once.
        for (String[] group : new String[][]{PermissionGroup.PERMISSION_PHONE, PermissionGroup.PERMISSION_FILE, PermissionGroup.PERMISSION_LOCATION}) {
            all.addAll(Arrays.asList(group));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all.toArray(new String[0]));
        defaultHelper().requestPermissions();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, successes);
    }

    @Test
    public void refusedNecessaryPermissionsSplitIntoFailAndRationale() {
        final List<String> calls = new ArrayList<>();
        // Logs each callback with the first entry of its arrays; CAMERA is the necessary
        // permission, RECORD_AUDIO the optional one, 7 the request code.
        PermissionCallbackAdapter adapter = new PermissionCallbackAdapter() {
            public String[] getNecessaryPermissions() { return new String[]{Manifest.permission.CAMERA}; }
            public String[] getUnNecessaryPermissions() { return new String[]{Manifest.permission.RECORD_AUDIO}; }
            public int getPermissionsRequestCode() { return 7; }
            public void requestPermissionsSuccess() { calls.add("success"); }
            public void requestNecessaryPermissionsFail(String[] p) { calls.add("necessaryFail " + p[0]); }
            public void requestNecessaryPermissionRationale(String[] p, String[] u) { calls.add("necessaryRationale " + p[0] + " " + u[0]); }
            public void requestUnNecessaryPermissionRationale(String[] p) { calls.add("unnecessaryRationale " + p[0]); }
            public void requestUnNecessaryPermissionsFail(String[] p) { calls.add("unnecessaryFail " + p[0]); }
        };
        PermissionHelper helper = new PermissionHelper(activity, adapter);
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // Traced in order: both denied with no rationale flag gives necessaryRationale; both
        // denied after CAMERA's flag is set gives necessaryFail; CAMERA granted with RECORD_AUDIO
        // denied gives unnecessaryRationale; both granted gives success.
        helper.onRequestPermissionsResult(7, both, denied);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        helper.onRequestPermissionsResult(7, both, denied);
        helper.onRequestPermissionsResult(7, both, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        helper.onRequestPermissionsResult(7, both, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals(Arrays.asList(
                "necessaryRationale " + Manifest.permission.CAMERA + " " + Manifest.permission.RECORD_AUDIO,
                "necessaryFail " + Manifest.permission.CAMERA,
                "unnecessaryRationale " + Manifest.permission.RECORD_AUDIO,
                "success"), calls);
    }

    @Test
    public void necessaryFailDialogFinishesTheActivity() {
        // PermissionCallback is taken as a lambda here, so it has a single abstract method,
        // requestPermissionsSuccess.
        DefaultPermissionsAdapter adapter = new DefaultPermissionsAdapter(activity, () -> successes++);
        adapter.requestNecessaryPermissionsFail(new String[]{PermissionGroup.PERMISSION_PHONE[0], PermissionGroup.PERMISSION_FILE[0]});
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The description names each refused permission's group in quotes, joined in the order
        // given; the confirm button reads as plain confirmation.
        assertEquals("您拒绝了\"手机/电话权限\"和\"存储权限\"权限，无法正常使用", text(dialog, R.id.tv_description));
        assertEquals("确定", text(dialog, R.id.btn_positive));

        // Confirming the fail dialog only finishes the activity; no settings page is opened.
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void necessaryRationaleDialogOpensTheSettingsPage() {
        DefaultPermissionsAdapter adapter = new DefaultPermissionsAdapter(activity, () -> successes++);
        adapter.requestNecessaryPermissionsFail(new String[]{PermissionGroup.PERMISSION_PHONE[0]});
        // the same activity's dialog is reused and rewritten
        adapter.requestNecessaryPermissionRationale(new String[]{PermissionGroup.PERMISSION_FILE[0]}, new String[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the file group appears and the button now offers to open settings, so nothing from
        // the earlier fail text remains.
        assertEquals("您拒绝了\"存储权限\"权限，请到系统设置开启权限", text(dialog, R.id.tv_description));
        assertEquals("前往开启", text(dialog, R.id.btn_positive));

        // Confirm opens this package's app-details settings page and also finishes the activity.
        dialog.findViewById(R.id.btn_positive).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionalRationaleOpensSettingsOnlyOutsideTheGame() {
        // Outside AppActivity, confirming the optional-rationale dialog opens settings for the
        // fixed package com.uc108.mobile.gamecenter rather than the activity's own, leaves the
        // activity running and runs the callback, which makes successes 1.
        PermissionDialogUtil.getInstance(activity).showPermissionDialog(PermissionHelper.DialogType.UNNECESSARY_RATIONALE, "\"存储权限\"", () -> successes++);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", "com.uc108.mobile.gamecenter", null), settings.getData());
        assertFalse(activity.isFinishing());

        // in the game the confirm callback alone handles it, also when the dialog is shown again
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity game = controller.get();
        // On an AppActivity the fail dialog is shown first and then rewritten as the rationale;
        // confirming starts nothing and only runs the callback, bringing successes to 2.
        PermissionDialogUtil.getInstance(game).showPermissionDialog(PermissionHelper.DialogType.UNNECESSARY_FAIL, "\"存储权限\"");
        PermissionDialogUtil.getInstance(game).showPermissionDialog(PermissionHelper.DialogType.UNNECESSARY_RATIONALE, "\"存储权限\"", () -> successes++);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(2, successes);
        controller.destroy();
    }

    @Test
    public void firstDialogFollowsOrientationAndRunsCallback() {
        // A horizontal orientation lays out the row holding tvOpen horizontally; a null callback
        // is accepted.
        PermissionDialogUtil.getInstance(activity).showFirstDialog(activity, Orientation.horizontal, null);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.tvOpen).getParent()).getOrientation());

        // A null orientation gives a vertical row; tapping tvOpen dismisses the dialog and runs
        // the callback once.
        PermissionDialogUtil.getInstance(activity).showFirstDialog(activity, null, () -> successes++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) dialog.findViewById(R.id.tvOpen).getParent()).getOrientation());
        dialog.findViewById(R.id.tvOpen).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, successes);
    }

    /**
     * Reads the text of the TextView with the given id inside the dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
