/*
 * Allows a DialogBean to show only when its activity is set and not finishing.
 */
package com.uc108.mobile.dialogmanager;

import com.uc108.mobile.dialogmanager.bean.DialogBean;

public class DialogUtil {

    /** 界面已在关闭时不再弹窗 */
    public static boolean needShowDialog(DialogBean bean) {
        return bean.getActivity() != null && !bean.getActivity().isFinishing();
    }
}
