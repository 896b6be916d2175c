/*
 * Initializes Fresco with the application context, which CtGlobalDataCenter must already hold.
 */
package com.uc108.ctimageloader;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * 图片加载（Fresco）
 */
public class HallImageLoader {
    private static class Holder {
        private static final HallImageLoader INSTANCE = new HallImageLoader();
    }

    public static HallImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    public void init() {
        // The guard makes repeated init calls harmless, because Fresco is initialized only on the
        // first one.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(CtGlobalDataCenter.applicationContext);
        }
    }
}
