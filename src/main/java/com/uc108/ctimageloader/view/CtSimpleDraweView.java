/*
 * A SimpleDraweeView subclass with only the attribute constructor used for XML inflation, so it
 * can be declared in layouts.
 */
package com.uc108.ctimageloader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class CtSimpleDraweView extends SimpleDraweeView {

    public CtSimpleDraweView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
