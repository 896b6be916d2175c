/*
 * Base activity that paints the status bar white unless tinting is turned off, and keeps a static
 * flag recording whether the launch intent carried from_gamecenter.
 */
package com.uc108.mobile.basecontent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

public class BaseActivity extends Activity {
    /** 本次启动是否由游戏大厅拉起 */
    public static boolean isStartFromGameCenter;
    private boolean isTint = true;

    public static void checkStartFromGameCenter(Intent intent) {
        // A null intent or an absent from_gamecenter extra both give false. The flag is static, so
        // every activity sees the same value until the next check.
        isStartFromGameCenter = intent != null && intent.getBooleanExtra("from_gamecenter", false);
    }

    /**
     * 是否给状态栏着色，须在 super.onCreate 之前调用
     */
    public void setIsTint(boolean isTint) {
        this.isTint = isTint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTint) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }
}
