/*
 * Base class for a channel ad plugin. The Context form of onApplicationCreate fills the protected
 * ad ids from the channel configuration so subclasses can use them. The abstract methods cover
 * application and activity lifecycle, loading, showing and destroying ads by type, and exit.
 */
package com.ct108.mobile;

import android.app.Application;
import android.content.Context;

import com.ct108.channelutils.ChannelConfigurator;

import org.json.JSONObject;

import java.util.Hashtable;

/**
 * 渠道广告插件的基类，广告 id 取自渠道配置
 */
public abstract class CtGGProtocol {
    protected String appid;
    protected String rwdID;
    protected String interstitialID;
    protected String bannerID;
    protected String splashID;
    protected String singleNewsFeedBig;
    protected String singleNewsFeedSmall;
    protected String singleNewsFeedPhotos;

    /**
     * Each id uses optString, so a key absent from the configuration becomes an empty string
     * rather than an error. getChannel itself throws if the configuration cannot be read at all.
     */
    public void onApplicationCreate(Context context) {
        JSONObject channel = ChannelConfigurator.getInstance().getChannel();
        appid = channel.optString("ad_appid");
        rwdID = channel.optString("ad_rwd_id");
        interstitialID = channel.optString("ad_interstitial_id");
        bannerID = channel.optString("ad_banner_id");
        splashID = channel.optString("ad_splash_id");
        singleNewsFeedBig = channel.optString("ad_newsfeed_big_id");
        singleNewsFeedSmall = channel.optString("ad_newsfeed_small_id");
        singleNewsFeedPhotos = channel.optString("ad_newsfeed_photos_id");
    }

    /**
     * A separate abstract overload; whether it also fills the ids depends on the subclass calling
     * the Context version.
     */
    public abstract void onApplicationCreate(Application application);

    public abstract void initWithCallback(Context context, CtGGCallbackListener listener);

    protected abstract void showDebugLog(String message);

    public abstract boolean onBackPressed();

    public abstract void onActivityCreate(Context context);

    public abstract void onActivityStart(Context context);

    public abstract void onActivityResume(Context context);

    public abstract void onActivityPause(Context context);

    public abstract void onActivityStop(Context context);

    public abstract void onActivityDestory(Context context);

    public abstract void loadCtGG(int adType, Hashtable<String, String> hashtable);

    public abstract void showCtGG(int adType, Hashtable<String, String> hashtable);

    public abstract void destoryCtGG(int adType, Hashtable<String, String> hashtable);

    public abstract void onExit();

    public abstract boolean isSupportAdtype(int type);
}
