/*
 * Abstract pending dialog that carries a type, priority and host activity. Subclasses build the
 * Dialog, and showDialog shows it when one was built.
 */
package com.uc108.mobile.dialogmanager.bean;

import android.app.Activity;
import android.app.Dialog;

/**
 * 一个待显示的弹窗：类型、优先级（数字越小越优先）与所在界面
 */
public abstract class DialogBean {
    public enum DialogType {
        PRIVACY_DIALOG
    }

    private final DialogType type;
    private final int priority;
    private final Activity activity;

    public DialogBean(DialogType type, int priority, Activity activity) {
        this.type = type;
        this.priority = priority;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract Dialog createDialog();

    /**
     * Does not check the host activity itself; DialogUtil.needShowDialog makes that check. A null
     * from createDialog means nothing is shown.
     */
    public void showDialog() {
        Dialog dialog = createDialog();
        if (dialog != null) {
            dialog.show();
        }
    }
}
