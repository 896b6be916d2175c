/*
 * A vertical, centered layout that switches between a spinner and a message. setNoLoading shows
 * only the spinner and drops click handling. setReload shows only the message and makes the whole
 * view a tap target for retrying.
 */
package com.uc108.mobile.basecontent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 空页面：加载中，或加载失败时点击重新加载
 */
public class EmptyView extends LinearLayout {
    private final ProgressBar loading;
    private final TextView message;

    /**
     * Only the (Context, AttributeSet) constructor exists. Both children stay visible, with empty
     * text, until one of the two mode methods runs.
     */
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        loading = new ProgressBar(context);
        message = new TextView(context);
        addView(loading);
        addView(message);
    }

    /** 加载中：转圈，不可点击 */
    public void setNoLoading() {
        loading.setVisibility(View.VISIBLE);
        message.setVisibility(View.GONE);
        // The listener and clickable are cleared together so taps do nothing while loading;
        // setOnClickListener in setReload makes the view clickable again.
        setOnClickListener(null);
        setClickable(false);
    }

    /** 加载失败：显示提示，点击重新加载 */
    public void setReload(int textId, OnClickListener listener) {
        loading.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
        message.setText(textId);
        setOnClickListener(listener);
    }
}
