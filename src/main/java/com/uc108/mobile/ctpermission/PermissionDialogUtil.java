/*
 * Shows permission dialogs for one activity at a time. getInstance hands out a shared instance
 * tied to the activity by its hash code, and replaces it when a different activity asks. The
 * instance holds the activity weakly and keeps one AlertDialog, which the first
 * showPermissionDialog call builds and later calls refill with new text and button actions. The
 * positive button's action depends on the DialogType: it may just close the dialog, finish the
 * activity, or open the app's system settings page. showFirstDialog is separate and builds a fresh
 * orientation-specific guide dialog on the given activity each time.
 */
package com.uc108.mobile.ctpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class PermissionDialogUtil {

    /**
     * Fully qualified name of an activity class. In the UNNECESSARY_RATIONALE case, an activity of
     * this class or a subclass is not sent to system settings.
     */
    private String activityName = "com.uc108.mobile.runtime.AppActivity";
    private WeakReference<Activity> mActivity;
    /**
     * Created lazily by createPermissionDialog and reused for the life of this instance. The click
     * listeners read this field when clicked, by which time it has been assigned.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static PermissionDialogUtil mInstance;

    /**
     * Hash code, as a string, of the activity the current instance was built for. It is static so
     * getInstance can compare against it before any instance exists.
     */
    private static String currentActivityName;

    private PermissionDialogUtil(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (mActivity != null) {
            mActivity.clear();
            mActivity = null;
        }
        // Records the owner so getInstance can detect a different activity. The weak reference
        // does not keep the activity from being garbage collected.
        currentActivityName = activity.hashCode() + "";
        mActivity = new WeakReference<>(activity);
    }

    public static PermissionDialogUtil getInstance(Activity activity) {
        // A different activity, or the first call while currentActivityName is still null,
        // discards the old instance. The new instance then binds to this activity and starts
        // without a dialog.
        if (!TextUtils.equals("" + activity.hashCode(), currentActivityName)) {
            mInstance = null;
        }
        if (mInstance == null) {
            synchronized (PermissionDialogUtil.class) {
                if (mInstance == null) {
                    mInstance = new PermissionDialogUtil(activity);
                }
            }
        }

        return mInstance;
    }


    public void showPermissionDialog(PermissionHelper.DialogType type, String permission) {
        showPermissionDialog(type, permission, null);
    }

    public void showPermissionDialog(PermissionHelper.DialogType type, String permission, DialogConfirm confirm) {
        // Nothing is shown once the activity has been collected or is finishing, since the dialog
        // needs a live window.
        if (mActivity.get() == null || mActivity.get().isFinishing()){
            return;
        }

        // The first call builds the dialog. Later calls reuse it and only rewrite its texts and
        // rebind its buttons for the new type.
        if (dialog == null) {
            createPermissionDialog(type, permission, confirm);
        } else {
            updatePermissionDialog(type, permission, confirm);
        }
        dialog.show();
    }

    /**
     * Applies the same content rules as createPermissionDialog but looks the views up on the
     * existing dialog. The listeners are replaced so the button acts on the new type and confirm
     * rather than the ones captured at creation.
     */
    private void updatePermissionDialog(final PermissionHelper.DialogType type, String permission, DialogConfirm confirm) {
        TextView btn_positive = dialog.findViewById(R.id.btn_positive);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_description = dialog.findViewById(R.id.tv_description);
        ImageView closeButton = dialog.findViewById(R.id.closeButton);
        String title = "权限获取失败";
        String content = "";
        String btn_type = "";
        tv_title.setText(title);
        // Fail types get a message saying the app cannot be used normally and an OK button. Both
        // rationale types ask the user to enable the permission in system settings, with a
        // go-enable button. The permission label fills the %s.
        if (type == PermissionHelper.DialogType.NECESSARY_FAIL || type == PermissionHelper.DialogType.UNNECESSARY_FAIL) {
            content = String.format("您拒绝了%s权限，无法正常使用", permission);
            btn_type = "确定";
        } else {
            content = String.format("您拒绝了%s权限，请到系统设置开启权限", permission);
            btn_type = "前往开启";
        }
        tv_description.setText(content);
        btn_positive.setText(btn_type);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mActivity.get() == null) {
                    return;
                }
                // On the positive button, NECESSARY_FAIL finishes the activity,
                // NECESSARY_RATIONALE opens the settings page and then finishes, and
                // UNNECESSARY_FAIL only closes the dialog.
                if (type == PermissionHelper.DialogType.NECESSARY_FAIL) {
                    dialog.dismiss();
                    mActivity.get().finish();
                } else if (type == PermissionHelper.DialogType.NECESSARY_RATIONALE) {
                    dialog.dismiss();
                    openSystemSettings();
                    mActivity.get().finish();
                } else if (type == PermissionHelper.DialogType.UNNECESSARY_FAIL) {
                    dialog.dismiss();
                } else if (type == PermissionHelper.DialogType.UNNECESSARY_RATIONALE) {
                    // confirm runs before settings are considered. If activityName cannot be
                    // loaded, the exception is printed and settings are not opened.
                    if (confirm != null) {
                        confirm.onConfirm();
                    }
                    dialog.dismiss();
                    try {
                        Class<?> aClass = Class.forName(activityName);
                        if (!aClass.isAssignableFrom(mActivity.get().getClass())) {
                            openSystemSettings();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void createPermissionDialog(final PermissionHelper.DialogType type, String permission, DialogConfirm confirm) {
        // Uses the DialogTheme style and the tcy_layout_dialog layout, whose btn_positive,
        // closeButton, tv_title and tv_description views are filled below.
        builder = new AlertDialog.Builder(mActivity.get(), R.style.DialogTheme);
        View view = LayoutInflater.from(mActivity.get()).inflate(R.layout.tcy_layout_dialog, null);
        builder.setView(view);
        TextView btn_positive = view.findViewById(R.id.btn_positive);
        ImageView closeButton = view.findViewById(R.id.closeButton);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_description = view.findViewById(R.id.tv_description);
        String title = "权限获取失败";
        String content = "";
        String btn_type = "";
        tv_title.setText(title);
        if (type == PermissionHelper.DialogType.NECESSARY_FAIL || type == PermissionHelper.DialogType.UNNECESSARY_FAIL) {
            content = String.format("您拒绝了%s权限，无法正常使用", permission);
            btn_type = "确定";
        } else {
            content = String.format("您拒绝了%s权限，请到系统设置开启权限", permission);
            btn_type = "前往开启";

        }
        tv_description.setText(content);
        btn_positive.setText(btn_type);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        // Neither back nor an outside touch closes the dialog, so the close icon or the positive
        // button is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mActivity.get() == null) {
                    return;
                }
                if (type == PermissionHelper.DialogType.NECESSARY_FAIL) {
                    dialog.dismiss();
                    mActivity.get().finish();
                } else if (type == PermissionHelper.DialogType.NECESSARY_RATIONALE) {
                    dialog.dismiss();
                    openSystemSettings();
                    mActivity.get().finish();
                } else if (type == PermissionHelper.DialogType.UNNECESSARY_FAIL) {
                    dialog.dismiss();
                } else if (type == PermissionHelper.DialogType.UNNECESSARY_RATIONALE) {
                    if (confirm != null) {
                        confirm.onConfirm();
                    }
                    dialog.dismiss();

                    try {
                        Class<?> aClass = Class.forName(activityName);
                        if (!aClass.isAssignableFrom(mActivity.get().getClass())) {
                            openSystemSettings();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * 打开系统设置页面
     */
    public void openSystemSettings() {
        // Opens this app's details page in system settings, and NEW_TASK lets it start in its own
        // task. The weakly held activity must still exist here, which every caller in this class
        // checks before reaching this point.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.get().getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.get().startActivity(intent);
    }


    /**
     * 请求权限后的弹窗引导
     *
     * @param orientationO 用于区分横竖屏状态
     * @param callback     回调函数
     */
    public void showFirstDialog(Activity activity, Orientation orientationO, final Callback callback) {
        // Works on the activity argument rather than the stored one, so it does not depend on the
        // binding made by getInstance.
        if (activity == null) {
            throw new IllegalStateException("activity 不能为空");
        }
        Orientation orientation = orientationO;
        // Without an explicit orientation, a landscape configuration picks the horizontal layout
        // and anything else, including undefined, picks the vertical one.
        if (orientation == null) {
            int ore = activity.getResources().getConfiguration().orientation;
            if (ore == Configuration.ORIENTATION_LANDSCAPE) {
                orientation = Orientation.horizontal;
            } else {
                orientation = Orientation.vertical;
            }
        }
        int layoutId;
        if (orientation == Orientation.horizontal) {
            layoutId = R.layout.dialog_permission_horizontal;
        } else {
            layoutId = R.layout.dialog_permission_vertical;
        }
        View view = LayoutInflater.from(activity).inflate(layoutId, null, false);
        final Dialog dialog = new Dialog(activity);

        // Looks up the framework title and divider views by name and hides them. The null checks
        // skip whatever is not found.
        int divId = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
        int titleId = activity.getResources().getIdentifier("android:id/title", null, null);
        View divView = dialog.findViewById(divId);
        if (divView != null) {
            divView.setBackgroundColor(Color.TRANSPARENT);
            divView.setVisibility(View.GONE);
        }
        View titleView = dialog.findViewById(titleId);
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }


        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent window background means only the inflated layout's own drawing is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The cancel flags are set after show, so back and outside touches do not close the
        // dialog; the code here closes it only through tvOpen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvOpen = view.findViewById(R.id.tvOpen);
        // tvOpen dismisses the dialog first and then runs callback if one was given.
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCallback();
                }
            }
        });
    }


    /**
     * Called only for UNNECESSARY_RATIONALE when the positive button is tapped, before the dialog
     * closes and settings may open.
     */
    public interface DialogConfirm {
        void onConfirm();

    }

    /**
     * 回调
     */
    public interface Callback {
        /**
         * Invoked from showFirstDialog after tvOpen is tapped and the dialog is dismissed.
         */
        public void onCallback();
    }
}
