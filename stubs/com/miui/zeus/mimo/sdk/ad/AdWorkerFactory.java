// Stand-in for the Mi ad SDK (an ad service, not rebuilt). Its workers serve a placeholder ad for any non-empty
// ad id while the device is online, and fail otherwise, answering through the listener they were given.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType adType) {
        return new AdWorker(context, container, listener, adType);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adId, AdType adType) {
        return new RewardVideoAdWorker(context, adId);
    }

    /** why a load fails, or null when it can be served */
    static String loadError(Context context, String adId) {
        // The stub decides at once, on the calling thread, from the network state and the id
        // alone, so any non-empty id loads whenever the device is online. The real Mi SDK requests
        // the ad from its servers instead.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return "network unavailable";
        }
        return TextUtils.isEmpty(adId) ? "empty ad id" : null;
    }

    static View placeholder(Context context, AdType adType) {
        // Builds a dark gray box reading AD and the type's name where the real SDK would show the
        // fetched ad's content.
        TextView view = new TextView(context);
        view.setText("AD " + adType.name());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    private static class AdWorker implements IAdWorker {
        private final Context context;
        private final ViewGroup container;
        private final MimoAdListener listener;
        private final AdType adType;
        private boolean loaded;
        private View shown;

        AdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType adType) {
            this.context = context;
            this.container = container;
            this.listener = listener;
            this.adType = adType;
        }

        @Override
        public void load(String adId) {
            String error = loadError(context, adId);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            loaded = true;
            listener.onAdLoaded(1);
        }

        @Override
        public void loadAndShow(String adId) {
            load(adId);
            if (loaded) {
                show();
            }
        }

        @Override
        public void show() {
            if (!loaded) {
                throw new IllegalStateException("no ad loaded");
            }
            shown = placeholder(context, adType);
            container.addView(shown);
            listener.onAdPresent();
        }

        @Override
        public void recycle() {
            if (shown != null) {
                container.removeView(shown);
                shown = null;
            }
            loaded = false;
        }

        @Override
        public View updateAdView(View convertView, int index) {
            return placeholder(context, adType);
        }
    }

    private static class RewardVideoAdWorker implements IRewardVideoAdWorker {
        private final Context context;
        private final String adId;
        private MimoRewardVideoListener listener;
        private boolean ready;

        RewardVideoAdWorker(Context context, String adId) {
            this.context = context;
            this.adId = adId;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            String error = loadError(context, adId);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            ready = true;
            listener.onAdLoaded(1);
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        /** the placeholder video plays through at once */
        @Override
        public void show() {
            if (!ready) {
                throw new IllegalStateException("no video loaded");
            }
            ready = false;
            listener.onAdPresent();
            listener.onVideoStart();
            listener.onVideoComplete();
            listener.onStimulateSuccess();
        }

        @Override
        public void recycle() {
            ready = false;
        }
    }
}
