/*
 * Adapts the permission flow to a caller's PermissionCallback using a fixed policy. No permission
 * is treated as necessary, and the phone, file and location groups are all reported as unnecessary
 * under request code CODE_FIRST. Outcomes for unnecessary permissions, whether denied or needing a
 * rationale, are passed on as success, so the caller continues either way. Outcomes for necessary
 * permissions instead show a PermissionDialogUtil dialog on the activity, with the permissions
 * turned into a readable label by getPermissionString.
 */
package com.uc108.mobile.ctpermission;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: DefaultPermissionsAdapter 对加入的权限进行区分（没有做定制化设计)
 */
public class DefaultPermissionsAdapter extends PermissionCallbackAdapter {

    private Activity mActivity;
    private PermissionCallback mCallback;

    /**
     * Both arguments are checked up front because each later callback dereferences one or the
     * other; a null raises IllegalStateException at construction instead.
     */
    public DefaultPermissionsAdapter(Activity activity, PermissionCallback callback) {
        if (callback == null || activity == null) {
            throw new IllegalStateException("PermissionCallback 或者 Activity 不能为空 ");
        }
        mActivity = activity;
        mCallback = callback;
    }

    @Override
    public String[] getNecessaryPermissions() {
        return new String[]{};
    }

    @Override
    public String[] getUnNecessaryPermissions() {
        // Concatenates the three groups in the order phone, file, location into one array, keeping
        // every entry of each group as it is.
        List<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(PermissionGroup.PERMISSION_PHONE));
        list.addAll(Arrays.asList(PermissionGroup.PERMISSION_FILE));
        list.addAll(Arrays.asList(PermissionGroup.PERMISSION_LOCATION));
        String[] unNecessary = new String[list.size()];
        return list.toArray(unNecessary);
    }

    @Override
    public int getPermissionsRequestCode() {
        return PermissionGroup.RequestCode.CODE_FIRST;
    }

    @Override
    public void requestPermissionsSuccess() {
        mCallback.requestPermissionsSuccess();
    }

    @Override
    public void requestNecessaryPermissionsFail(String[] permission) {
        PermissionDialogUtil.getInstance(mActivity).showPermissionDialog(PermissionHelper.DialogType.NECESSARY_FAIL, getPermissionString(permission));
    }

    @Override
    public void requestNecessaryPermissionRationale(String[] permission, String[] unNessary) {
        PermissionDialogUtil.getInstance(mActivity).showPermissionDialog(PermissionHelper.DialogType.NECESSARY_RATIONALE, getPermissionString(permission));
    }

    @Override
    public void requestUnNecessaryPermissionRationale(String[] permission) {
        //        此方法是函数回调，提醒 不用处理
        mCallback.requestPermissionsSuccess();
    }

    @Override
    public void requestUnNecessaryPermissionsFail(String[] permission) {
        mCallback.requestPermissionsSuccess();
    }


    /**
     * Maps each entry to a quoted label followed by the joiner 和, matching only the first element
     * of the phone or file group; any other entry adds nothing. Example: {PERMISSION_PHONE[0],
     * PERMISSION_FILE[0]} builds "手机/电话权限"和"存储权限"和, and the trailing 和 is then cut. Null, empty or
     * unmatched input gives an empty string.
     */
    private String getPermissionString(String[] permission) {
        if (permission == null || permission.length <= 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (String per : permission) {
                if (TextUtils.equals(PermissionGroup.PERMISSION_PHONE[0], per)) {
                    builder.append("\"手机/电话权限\"");
                    builder.append("和");
                }

                if (TextUtils.equals(PermissionGroup.PERMISSION_FILE[0], per)) {
                    builder.append("\"存储权限\"");
                    builder.append("和");
                }

            }
            // drop the trailing separator
            if (builder.length() > 0) {
                // The joiner is a single char, so removing the last char removes exactly the
                // trailing 和.
                builder.replace(builder.length() - 1, builder.length(), "");
            }
            return builder.toString();
        }
    }


}
