/*
 * Points a drawee view at a drawable resource through a Fresco controller, with animations playing
 * automatically.
 */
package com.uc108.ctimageloader;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.uc108.ctimageloader.view.CtSimpleDraweView;

public class HallFrescoImageLoader {

    /** 显示资源图片，动图自动播放 */
    public static void setGifRes(CtSimpleDraweView view, int resId) {
        // Passing the view's current controller lets Fresco reuse it when the view is bound again.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(UriUtil.getUriForResourceId(resId))
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }
}
