/*
 * Starts the hall home screen. NEW_TASK lets a context that is not an activity, such as the
 * application, launch it.
 */
package com.cymevo.m.hallhomemodule.ui;

import android.content.Context;
import android.content.Intent;

public class UIHelper {

    /** 打开大厅首页 */
    public static void showHallHomeActivity(Context context) {
        Intent intent = new Intent(context, HallHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
