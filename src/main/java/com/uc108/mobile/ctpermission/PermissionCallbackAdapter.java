/*
 * Abstract adapter that gives PermissionHelper its necessary and optional permission lists and its
 * request code. For each matched result it receives one call: success or one of the four failure
 * callbacks below.
 */
package com.uc108.mobile.ctpermission;

/**
 * PermissionHelper 的权限清单与结果回调
 */
public abstract class PermissionCallbackAdapter implements PermissionCallback {

    /** 必须的权限：拒绝后不能继续 */
    public abstract String[] getNecessaryPermissions();

    /** 可选的权限：拒绝后仍可继续 */
    public abstract String[] getUnNecessaryPermissions();

    /**
     * Must return the same code on every call, because PermissionHelper uses it both to send the
     * request and to match the result.
     */
    public abstract int getPermissionsRequestCode();

    /** 必须权限被拒绝，还可以再次申请 */
    public abstract void requestNecessaryPermissionsFail(String[] permission);

    /** 必须权限被拒绝且不再询问，需到系统设置开启；unNessary: 同时被拒绝的可选权限 */
    public abstract void requestNecessaryPermissionRationale(String[] permission, String[] unNessary);

    /** 可选权限被拒绝且不再询问 */
    public abstract void requestUnNecessaryPermissionRationale(String[] permission);

    /** 可选权限被拒绝，还可以再次申请 */
    public abstract void requestUnNecessaryPermissionsFail(String[] permission);
}
