/*
 * Success callback that PermissionHelper calls when no requested permission remains ungranted.
 */
package com.uc108.mobile.ctpermission;

public interface PermissionCallback {
    void requestPermissionsSuccess();
}
