/*
 * Hall home screen that shows a single centered text label built in code, with no layout resource.
 */
package com.cymevo.m.hallhomemodule.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 大厅首页，登录成功后打开
 */
public class HallHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("游戏大厅");
        setContentView(textView);
    }
}
