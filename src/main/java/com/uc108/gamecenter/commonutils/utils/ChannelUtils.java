/*
 * Channel lookups: two values come from manifest meta-data and are null when missing. The third
 * comes from the bundled configuration, where a missing key gives an empty string.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;

import com.ct108.channelutils.ChannelConfigurator;

public class ChannelUtils {

    public static String getUmengKey(Context context) {
        return Utils.getMetaInfoDataString("UMENG_APPKEY");
    }

    public static String getUmengChannel() {
        return Utils.getMetaInfoDataString("UMENG_CHANNEL");
    }

    public static String getTcyChannel() {
        return ChannelConfigurator.getInstance().getChannel().optString("tcy_channel");
    }
}
