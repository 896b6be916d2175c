// Stand-in for the Mi ad SDK (an ad service, not rebuilt).
package com.miui.zeus.mimo.sdk.ad;

import android.view.View;

public interface IAdWorker {
    void load(String adId);

    void loadAndShow(String adId);

    void show();

    void recycle();

    View updateAdView(View convertView, int index);
}
