/*
 * Runs the startup permission flow in two steps: requestPermissions shows a guide dialog, and only
 * that dialog's callback starts the system permission request through the helper. The activity
 * must forward its onRequestPermissionsResult to this class so the helper can finish. On success,
 * the Callback given to the constructor receives onSuccess.
 */
package com.cymevo.m.hallhomemodule.util;

import android.app.Activity;

import com.uc108.mobile.ctpermission.DefaultPermissionsAdapter;
import com.uc108.mobile.ctpermission.PermissionCallback;
import com.uc108.mobile.ctpermission.PermissionDialogUtil;
import com.uc108.mobile.ctpermission.PermissionHelper;

/**
 * 启动时的权限申请：先弹引导框，再弹系统权限框
 */
public class PermissionLogic {

    public interface Callback {
        void onSuccess();
    }

    private final Activity activity;
    private final PermissionHelper permissionHelper;

    public PermissionLogic(Activity activity, final Callback callback) {
        this.activity = activity;
        permissionHelper = new PermissionHelper(activity, new DefaultPermissionsAdapter(activity, new PermissionCallback() {
            @Override
            public void requestPermissionsSuccess() {
                // Only success is passed on; Callback has no method for refusal.
                callback.onSuccess();
            }
        }));
    }

    public void requestPermissions() {
        PermissionDialogUtil.getInstance(activity).showFirstDialog(activity, null, new PermissionDialogUtil.Callback() {
            @Override
            public void onCallback() {
                permissionHelper.requestPermissions();
            }
        });
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
