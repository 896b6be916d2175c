/*
 * Holds one flag shared across threads; volatile, so a value set on one thread is visible to
 * readers on any other without locking.
 */
package com.uc108.mobile.api.hallhome;

public class HallHomeApi {
    private volatile boolean isInitSdkFinish;

    /** ApplicationSdkInit 执行完毕后为 true */
    public boolean getIsInitSdkFinish() {
        return isInitSdkFinish;
    }

    public void setIsInitSdkFinish(boolean finish) {
        isInitSdkFinish = finish;
    }
}
