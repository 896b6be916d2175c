/*
 * Requests whichever of the adapter's necessary and optional permissions are not yet granted. It
 * then sorts the denied ones from the result into four lists, split by necessity and by whether
 * the system would still show its dialog. requestPermissions comes first; the owning Activity must
 * pass its onRequestPermissionsResult here, where the adapter's request code is matched and
 * exactly one outcome is reported to the adapter.
 */
package com.uc108.mobile.ctpermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动态申请 adapter 给出的权限，并把结果分为必须与可选两类回调给 adapter
 */
public class PermissionHelper {

    /**
     * One constant for each of the adapter's four failure callbacks, in the same four cases.
     */
    public enum DialogType {
        NECESSARY_FAIL,
        NECESSARY_RATIONALE,
        UNNECESSARY_FAIL,
        UNNECESSARY_RATIONALE
    }

    private final Activity mActivity;
    private final PermissionCallbackAdapter mAdapter;

    public PermissionHelper(Activity activity, PermissionCallbackAdapter adapter) {
        mActivity = activity;
        mAdapter = adapter;
    }

    /** 申请还没有授予的权限；全部已授予时直接成功 */
    public void requestPermissions() {
        // Necessary and optional lists are checked together, so a permission listed in both is
        // requested twice.
        List<String> lacks = new ArrayList<>();
        for (String permission : allPermissions()) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        // When nothing is missing, success is reported at once and no system dialog or result
        // callback follows.
        if (lacks.isEmpty()) {
            mAdapter.requestPermissionsSuccess();
        } else {
            mActivity.requestPermissions(lacks.toArray(new String[0]), mAdapter.getPermissionsRequestCode());
        }
    }

    /**
     * @return requestCode 是否是本次申请的请求码
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A code from another request returns false so the caller can hand it to other handlers.
        if (requestCode != mAdapter.getPermissionsRequestCode()) {
            return false;
        }
        // Only membership in the necessary list decides the category; any other denied permission,
        // even one absent from the optional list, counts as optional.
        List<String> necessary = Arrays.asList(mAdapter.getNecessaryPermissions());
        List<String> necessaryFail = new ArrayList<>();
        List<String> necessaryRationale = new ArrayList<>();
        List<String> unNecessaryFail = new ArrayList<>();
        List<String> unNecessaryRationale = new ArrayList<>();
        // permissions and grantResults are read in parallel by index. If the arrays are empty,
        // every list stays empty and the final branch reports success.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // 不再询问时 shouldShowRequestPermissionRationale 为 false，只能去系统设置开启
            boolean canAskAgain = mActivity.shouldShowRequestPermissionRationale(permissions[i]);
            if (necessary.contains(permissions[i])) {
                (canAskAgain ? necessaryFail : necessaryRationale).add(permissions[i]);
            } else {
                (canAskAgain ? unNecessaryFail : unNecessaryRationale).add(permissions[i]);
            }
        }
        // Only the highest-ranked non-empty case is reported. For example, with necessary A denied
        // with do-not-ask, necessary C plainly denied and optional B denied, only
        // requestNecessaryPermissionRationale([A], [B]) runs and C is not reported.
        if (!necessaryRationale.isEmpty()) {
            // Both optional lists are merged so this one callback also receives every optional
            // denial.
            List<String> unNecessary = new ArrayList<>(unNecessaryFail);
            unNecessary.addAll(unNecessaryRationale);
            mAdapter.requestNecessaryPermissionRationale(toArray(necessaryRationale), toArray(unNecessary));
        } else if (!necessaryFail.isEmpty()) {
            mAdapter.requestNecessaryPermissionsFail(toArray(necessaryFail));
        } else if (!unNecessaryRationale.isEmpty()) {
            mAdapter.requestUnNecessaryPermissionRationale(toArray(unNecessaryRationale));
        } else if (!unNecessaryFail.isEmpty()) {
            mAdapter.requestUnNecessaryPermissionsFail(toArray(unNecessaryFail));
        } else {
            mAdapter.requestPermissionsSuccess();
        }
        // True even when a failure was reported; it only means the code matched.
        return true;
    }

    /**
     * Builds a new list on each call. The Arrays.asList result is copied first because it is
     * fixed-size and addAll on it would throw. A null array from the adapter throws
     * NullPointerException.
     */
    private List<String> allPermissions() {
        List<String> all = new ArrayList<>(Arrays.asList(mAdapter.getNecessaryPermissions()));
        all.addAll(Arrays.asList(mAdapter.getUnNecessaryPermissions()));
        return all;
    }

    private static String[] toArray(List<String> list) {
        return list.toArray(new String[0]);
    }
}
