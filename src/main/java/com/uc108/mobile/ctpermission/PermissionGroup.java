/*
 * Ready-made permission arrays for phone state, storage read and write, and fine and coarse
 * location, for use in adapter permission lists. RequestCode holds one request code.
 */
package com.uc108.mobile.ctpermission;

import android.Manifest;

public class PermissionGroup {
    public static final String[] PERMISSION_PHONE = {
            Manifest.permission.READ_PHONE_STATE
    };
    public static final String[] PERMISSION_FILE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public static final String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static class RequestCode {
        public static final int CODE_FIRST = 1001;
    }
}
