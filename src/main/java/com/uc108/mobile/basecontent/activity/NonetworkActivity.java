/*
 * Shows one centered text view saying the network is unavailable and asking the user to check WLAN
 * or mobile data settings. It builds the view in code and has no layout resource or actions.
 */
package com.uc108.mobile.basecontent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 无网络说明页
 */
public class NonetworkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("当前网络不可用，请检查 WLAN 或移动数据设置");
        setContentView(textView);
    }
}
