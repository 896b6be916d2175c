/*
 * Shows whether each group of runtime permissions (phone, storage, location, camera and audio) is
 * granted, and opens the system app-details settings page when a row is tapped.
 * allPermissionDisplay recomputes every group's status text, once from initUi and again in each
 * onResume, so changes made in system settings show up when the user returns. onCreate finds the
 * views in initUi before initClickListener attaches listeners to them; reversing that order would
 * hit null fields.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.profilemodule.R;

public class PrivacySettingActivity extends BaseActivity {

    // 存储
    public static String[] permissionsStorage = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    // 手机
    public static String[] permissionsMobile = {
            Manifest.permission.READ_PHONE_STATE
    };

    // 录制音频
    public static String[] permissionsRecord = {
            Manifest.permission.RECORD_AUDIO
    };

    // 相机
    public static String[] permissionsCamera = {
            Manifest.permission.CAMERA
    };

    // 定位
    public static String[] permissionsPositioning = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private RelativeLayout storagePermission;
    private RelativeLayout networkPermission;
    private RelativeLayout mobilePermission;
    private RelativeLayout locationPermission;
    private RelativeLayout cameraPermission;
    private RelativeLayout recordPermission;

    private TextView cameraPermissionContent;
    private TextView locationPermissionContent;
    private TextView recordPermissionContent;
    private TextView storageText;
    private TextView mobileText;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsTint(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        initData();
        initUi();
        // initUi must run first, because the listeners are set on the row views it looks up.
        initClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from the settings page opened
        // by a row tap.
        allPermissionDisplay();
    }

    private void initData() {
    }

    private void initUi() {
        mobilePermission = findViewById(R.id.mobile_permission);
        storagePermission = findViewById(R.id.storage_permission);
        locationPermission = findViewById(R.id.location_permission);
        cameraPermission = findViewById(R.id.camera_permission);
        recordPermission = findViewById(R.id.record_permission);

        mobileText = findViewById(R.id.mobile_permission_content);
        storageText = findViewById(R.id.storage_permission_content);
        locationPermissionContent = findViewById(R.id.location_permission_content);
        cameraPermissionContent = findViewById(R.id.camera_permission_content);
        recordPermissionContent = findViewById(R.id.record_permission_content);

        // This first pass is repeated by onResume right after onCreate, so on first open the
        // status is computed twice.
        allPermissionDisplay();
    }

    private void allPermissionDisplay() {
        permissionDisplay(lacksPermissions(permissionsMobile), mobileText);
        permissionDisplay(lacksPermissions(permissionsStorage), storageText);
        permissionDisplay(lacksPermissions(permissionsPositioning), locationPermissionContent);
        permissionDisplay(lacksPermissions(permissionsCamera), cameraPermissionContent);
        permissionDisplay(lacksPermissions(permissionsRecord), recordPermissionContent);
    }

    /**
     * true shows the green "去设置" prompt; false shows the gray "已开启" label.
     */
    private void permissionDisplay(boolean islacksPermissions, TextView textView) {
        if (islacksPermissions) {
            textView.setText("去设置");
            textView.setTextColor(getResources().getColor(R.color.privacy_permission_tab_text_green));
        } else {
            textView.setText("已开启");
            textView.setTextColor(getResources().getColor(R.color.privacy_permission_tab_text_gray));
        }
    }

    private void initClickListener() {

        // All five rows open the same settings page; none requests its permission directly.
        storagePermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPermissionsMainager();
            }
        });

        mobilePermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPermissionsMainager();
            }
        });

        locationPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPermissionsMainager();
            }
        });

        cameraPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPermissionsMainager();
            }
        });

        recordPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPermissionsMainager();
            }
        });

    }

    /**
     * 判断权限集合：集合中的权限均未授予时返回 true
     */
    public boolean lacksPermissions(String[] permissions) {
        // The loop returns false at the first granted permission, so true means every permission
        // in the array is denied; for storage with READ granted and WRITE denied, the first check
        // returns false and the row shows "已开启". An empty array gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (!lacksPermission(permission)) {
                    return false;
                }
            }
        }

        return true;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        // Compares against PERMISSION_DENIED, so any state other than denied counts as present.
        return ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    private void goPermissionsMainager() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:<this app's package>" URI, which points the details screen at this
        // app.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

}
