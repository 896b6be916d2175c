/*
 * Adapts the Mimo ad SDK to CtGGProtocol: onApplicationCreate(Application) initialises the SDK,
 * then initWithCallback builds one ad worker per format, each bound to a container view on the
 * activity, with a listener that turns SDK callbacks into an event code and ad type code sent
 * through channelAdResult. loadCtGG and showCtGG pick a worker by ad type code and start a load or
 * load-and-show, and reward video and interstitial are shown as soon as they load. The activity,
 * the splash container and the callback listener are shared fields, so initWithCallback must run
 * before any load or show.
 */
package com.ct108.mobile.gg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ct108.channelutils.ChannelConfigurator;
import com.ct108.channelutils.JsonUtil;
import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGProtocol;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.Hashtable;

public class CtGGSdkPlugin extends CtGGProtocol {

    /**
     * Set by initWithCallback and used by every init method to build views and workers.
     */
    private Activity activity;
    private CtGGCallbackListener channelAdCallbackListener;

    /**
     * Each worker is created once in initWithCallback and reused for every later load; loadCtGG
     * calls them without null checks and relies on its catch to turn a missing worker into event
     * 2.
     */
    private IAdWorker mSpashWorker;
    private ViewGroup viewGroup;
    private IAdWorker mBannerAd;
    private IAdWorker mSingleNewsFeedAd;
    private IAdWorker mInterstitialAd;
    private IRewardVideoAdWorker iRewardVideoAdWorker;
    private boolean isInitSuccess = false;
    /**
     * Reports reward video events under ad type code 3, the same code loadCtGG uses to pick this
     * worker; failures use event 2, as the other failure paths in this class do.
     */
    private MimoRewardVideoListener mimoRewardVideoListener = new MimoRewardVideoListener() {

        @Override
        public void onVideoStart() {
            showDebugLog("onVideoStart");
            channelAdResult(6, 3, "", null);
        }

        @Override
        public void onVideoPause() {
            showDebugLog("onVideoPause");
            channelAdResult(9, 3, "", null);
        }

        @Override
        public void onVideoComplete() {
            showDebugLog("onVideoComplete");
            channelAdResult(7, 3, "", null);
        }

        @Override
        public void onAdPresent() {
            showDebugLog("onAdPresent");
        }

        @Override
        public void onAdClick() {
            showDebugLog("onAdClick");
            channelAdResult(4, 3, "", null);

        }

        @Override
        public void onAdDismissed() {
            showDebugLog("onAdDismissed");
            channelAdResult(5, 3, "", null);
        }

        @Override
        public void onAdFailed(String message) {
            showDebugLog("onAdFailed:" + message);
            channelAdResult(2, 3, message, null);
        }

        @Override
        public void onAdLoaded(int count) {
            showDebugLog("onAdLoaded:" + count);
            // A load that returns no ads is reported as a failure instead of being shown; with a
            // count of 2, for example, the ad is shown at once, so a successful load started in
            // loadCtGG goes straight to display.
            if (count <= 0) {
                channelAdResult(2, 3, "back ad:null", null);
            } else {
                try {
                    Log.e("lwj_mi", "show");
                    iRewardVideoAdWorker.show();
                } catch (Exception e) {
                    Log.e("lwj_mi", e.toString());
                    channelAdResult(2, 3, "load ad error", null);
                }

            }

        }

        @Override
        public void onStimulateSuccess() {

        }

    };

    @Override
    public void initWithCallback(Context context, CtGGCallbackListener channelAdCallbackListener) {
        this.channelAdCallbackListener = channelAdCallbackListener;
        // The cast throws an uncaught ClassCastException if the context is not an Activity;
        // activity must be set before the init calls below, because each of them builds views on
        // it.
        activity = (Activity) context;

        onActivityCreate(activity);

        initSplash();
        initSingleNewsFeed();
        initBanner();
        initInterstitial();

        try {
            // The worker is built on the application context. If this fails it stays null, so a
            // later type 3 load throws inside loadCtGG and is reported as event 2.
            iRewardVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(activity.getApplication(),
                    rwdID, AdType.AD_REWARDED_VIDEO);
            iRewardVideoAdWorker.setListener(mimoRewardVideoListener);
        } catch (Exception e) {
            showDebugLog("iRewardVideoAdWorker init error");
        }
    }

    @Override
    protected void showDebugLog(String message) {
        Log.e("lwj_mi", message);
    }

    private void initSplash() {
        try {
            // The splash container fills the screen but starts GONE; showCtGG with type 7 makes it
            // visible, and the dismiss and failure callbacks hide it again.
            viewGroup = new RelativeLayout(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.setVisibility(View.GONE);
            activity.addContentView(viewGroup, layoutParams);
            // The splash listener reports under type code 7, the code showCtGG accepts; onAdLoaded
            // sends nothing, so a splash only ever reports dismissal or failure.
            mSpashWorker = AdWorkerFactory.getAdWorker(activity, viewGroup, new MimoAdListener() {
                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdPresent() {
                    showDebugLog("onAdPresent");
                }

                @Override
                public void onAdClick() {
                    showDebugLog("onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    showDebugLog("onAdDismissed");
                    // viewGroup is dropped once the activity is destroyed
                    if (viewGroup != null) {
                        viewGroup.setVisibility(View.GONE);
                    }
                    channelAdResult(5, 7, null, null);
                }

                @Override
                public void onAdFailed(String s) {
                    showDebugLog("ad fail message : " + s);
                    // viewGroup is dropped once the activity is destroyed
                    if (viewGroup != null) {
                        viewGroup.setVisibility(View.GONE);
                    }
                    channelAdResult(2, 7, s, null);
                }

                @Override
                public void onAdLoaded(int size) {

                }
            }, AdType.AD_SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
            viewGroup.setVisibility(View.GONE);
        }
    }

    private void initSingleNewsFeed() {
        try {
            // A local container, captured by the listener below, receives the rendered feed view
            // when a load completes; exceptions during setup are dropped without a log.
            final ViewGroup viewGroup = new RelativeLayout(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            activity.addContentView(viewGroup, layoutParams);
            mSingleNewsFeedAd = AdWorkerFactory.getAdWorker(activity, viewGroup,
                    new MimoAdListener() {
                        @Override
                        public void onStimulateSuccess() {

                        }

                        @Override
                        public void onAdPresent() {
                            showDebugLog("onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            channelAdResult(4, 4, null, null);
                            showDebugLog("onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            channelAdResult(10, 4, null, null);
                            showDebugLog("onAdDismissed");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            channelAdResult(2, 4, null, null);
                            showDebugLog("onAdFailed");
                        }

                        @Override
                        public void onAdLoaded(int size) {
                            try {
                                // updateAdView builds the view for the loaded ad, which is then
                                // added to the container; every load in loadCtGG recycles this
                                // worker first.
                                viewGroup.addView(mSingleNewsFeedAd.updateAdView(null, 0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, AdType.AD_STANDARD_NEWSFEED);
        } catch (Exception exception) {
        }
    }

    private void initBanner() {
        try {
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, 200);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            activity.addContentView(relativeLayout, layoutParams);
            // Banner callbacks report under type code 1, the code loadCtGG uses for loadAndShow on
            // this worker.
            mBannerAd = AdWorkerFactory.getAdWorker(activity, relativeLayout, new MimoAdListener() {
                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onAdPresent() {
                    showDebugLog("onAdPresent");
                }

                @Override
                public void onAdClick() {
                    channelAdResult(4, 1, null, null);
                    showDebugLog("onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    channelAdResult(5, 1, null, null);
                    showDebugLog("onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    channelAdResult(2, 1, s, null);
                    showDebugLog("onAdFailed");
                }

                @Override
                public void onAdLoaded(int size) {
                    // A loaded banner reports event 1 and then event 3 for type 1, with no
                    // separate show call.
                    channelAdResult(1, 1, null, null);
                    channelAdResult(3, 1, null, null);
                }

            }, AdType.AD_BANNER);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initInterstitial() {
        try {
            // The interstitial uses the window's decor view as its container, not a view added by
            // this class.
            mInterstitialAd = AdWorkerFactory.getAdWorker(activity, (ViewGroup) activity.getWindow().getDecorView(),
                    new MimoAdListener() {
                        @Override
                        public void onStimulateSuccess() {
                        }

                        @Override
                        public void onAdPresent() {
                            showDebugLog("onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            channelAdResult(4, 2, null, null);
                            showDebugLog("onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            channelAdResult(5, 2, null, null);
                            showDebugLog("onAdDismissed");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            channelAdResult(2, 2, s, null);
                            showDebugLog("onAdFailed:" + s);
                        }

                        @Override
                        public void onAdLoaded(int size) {
                            try {
                                // The ad is shown as soon as it loads. Event 3 is sent only if
                                // show succeeds, while event 1 below is sent either way, so the
                                // order is 3 then 1, the reverse of the banner.
                                mInterstitialAd.show();
                                showDebugLog("onAdshow");
                                channelAdResult(3, 2, null, null);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            channelAdResult(1, 2, null, null);
                        }
                    }, AdType.AD_INTERSTITIAL);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
        try {
            // The super call goes to the base class's Context overload and bypasses this class's
            // empty override of it.
            super.onApplicationCreate(application.getApplicationContext());
            // The key and token are fixed literals and only appid varies; isInitSuccess is set
            // from this asynchronous callback, and a failed init leaves it unchanged.
            MimoSdk.init(application.getApplicationContext(), appid, "fake_app_key", "fake_app_token",
                    new IMimoSdkListener() {
                        @Override
                        public void onSdkInitSuccess() {
                            isInitSuccess = true;
                        }

                        @Override
                        public void onSdkInitFailed() {

                        }
                    });
        } catch (Exception e) {
            showDebugLog("init error");
            // If SDK init throws, the debug settings below are skipped.
            return;
        }
        try {
            // Debug and staging mode are switched on only when the channel configuration has
            // ad_debug equal to 1; any exception while reading it is ignored and leaves both off.
            if (JsonUtil.getInt(ChannelConfigurator.getInstance().getChannel(), "ad_debug") == 1) {
                MimoSdk.setDebug(true);
                MimoSdk.setStaging(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onApplicationCreate(Context context) {

    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press.
        return false;
    }

    @Override
    public void onActivityCreate(Context context) {
        showDebugLog("invoke onActivity");
    }

    @Override
    public void onActivityStart(Context context) {
        showDebugLog("invoke onActivityStart");
    }

    @Override
    public void onActivityResume(Context context) {
        showDebugLog("invoke onActivityResume");
    }

    @Override
    public void onActivityPause(Context context) {
        showDebugLog("invoke onActivityPause");
    }

    @Override
    public void onActivityStop(Context context) {
        showDebugLog("invoke onActivityStop");
    }

    @Override
    public void onActivityDestory(Context context) {
        // With the splash container cleared, the splash callbacks skip hiding it, and a later
        // showCtGG with type 7 throws inside its try and reports event 2.
        viewGroup = null;
        showDebugLog("invoke onActivityDestory");
    }

    @Override
    public void loadCtGG(int adType, Hashtable<String, String> hashtable) {
        showDebugLog("invoke loadChannelAd");
        try {
            isInitSuccess = false;
            if (adType == 2) {
                mInterstitialAd.load(interstitialID);
            } else if (adType == 1) {
                mBannerAd.loadAndShow(bannerID);
            } else if (adType == 4) {
                // Types 4, 5 and 6 share one news feed worker and differ only in placement id;
                // recycling first discards the previous feed before the new load.
                mSingleNewsFeedAd.recycle();
                mSingleNewsFeedAd.load(singleNewsFeedBig);
            } else if (adType == 5) {
                mSingleNewsFeedAd.recycle();
                mSingleNewsFeedAd.load(singleNewsFeedSmall);
            } else if (adType == 6) {
                mSingleNewsFeedAd.recycle();
                mSingleNewsFeedAd.load(singleNewsFeedPhotos);
            } else if (adType == 3) {
                // The reward worker loads only when it is not already ready. When it is ready, the
                // request is reported as event 2 and nothing is shown; a load that succeeds is
                // shown by onAdLoaded in the reward listener.
                iRewardVideoAdWorker.recycle();
                if (!iRewardVideoAdWorker.isReady()) {
                    iRewardVideoAdWorker.load();
                } else {
                    channelAdResult(2, adType, "iRewardVideoAdWorker IS not ready", null);
                }

            } else {
                // Types not handled above get event 11; any exception, such as one from a worker
                // left null by a failed init, gets event 2.
                channelAdResult(11, adType, "not support this type ad", null);
            }

        } catch (Exception e) {
            channelAdResult(2, adType, "mi ad init error", null);
            e.printStackTrace();
        }
    }

    @Override
    public void showCtGG(int adType, Hashtable<String, String> hashtable) {
        showDebugLog("invoke showChannelAd");
        // Only type 7 is handled; any other type returns without a callback.
        if (adType == 7) {
            try {
                viewGroup.setVisibility(View.VISIBLE);
                // The container is made visible before loadAndShow; if that throws, the container
                // stays visible and event 2 is reported.
                mSpashWorker.loadAndShow(splashID);

            } catch (Exception e) {
                channelAdResult(2, adType, "fail", null);
            }

        }
    }

    @Override
    public void destoryCtGG(int adType, Hashtable<String, String> hashtable) {
        // adType is ignored: banner and interstitial are both recycled, each in its own try so
        // that a failure in one still lets the other run, while the splash, news feed and reward
        // workers are left as they are.
        if (mBannerAd != null) {
            try {
                mBannerAd.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mInterstitialAd != null) {
            try {
                mInterstitialAd.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onExit() {
        // Only the activity reference is dropped; the workers and containers built from it are
        // kept.
        activity = null;
    }

    // Forwards an event code and ad type code to the registered listener.
    private void channelAdResult(int adCallbackType, int adType, String message, Hashtable<String, String> hashtable) {
        // The hashtable argument is not forwarded. channelAdCallbackListener is set only by
        // initWithCallback, so any callback that arrives before that throws NullPointerException.
        showDebugLog("invoke channelAdResult");
        channelAdCallbackListener.onAdCallBack(adCallbackType, adType, message);
    }

    private void initRWD() {
    }

    @Override
    public boolean isSupportAdtype(int type) {
        // Returns true only for types 1 and 2, although loadCtGG also dispatches types 3 to 6 and
        // showCtGG handles type 7.
        return type == 1 || type == 2;
    }

}
