/*
 * Hosts the login fragment in the content view. exit finishes this screen and then calls the hall
 * API's exit.
 */
package com.cymevo.m.hallhomemodule.ui;

import android.app.Activity;
import android.os.Bundle;

import com.uc108.mobile.api.apimanager.ApiManager;

/**
 * 游戏聚合大厅：承载登录页
 */
public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GameAggregationLoginFragment())
                    .commit();
        }
    }

    /** 关闭应用 */
    public void exit() {
        finish();
        ApiManager.getHallApi().exit();
    }
}
