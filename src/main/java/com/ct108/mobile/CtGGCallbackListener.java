/*
 * Ad event callback that drops the ad type: the three-argument form passes the event code and
 * message to the two-argument method that subclasses implement.
 */
package com.ct108.mobile;

/**
 * 广告事件回调。插件回调 (事件码, 广告类型, 信息)，应用实现 (事件码, 信息)
 */
public abstract class CtGGCallbackListener {

    public void onAdCallBack(int adCallbackType, int adType, String message) {
        onAdCallBack(adCallbackType, message);
    }

    protected abstract void onAdCallBack(int errorCode, String errorMessage);
}
