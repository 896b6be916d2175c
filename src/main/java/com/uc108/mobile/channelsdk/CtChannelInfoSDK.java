/*
 * Singleton whose init reads the tcy_channel entry from ChannelConfigurator's channel data and
 * logs it only in debug. The value is not stored anywhere.
 */
package com.uc108.mobile.channelsdk;

import com.ct108.channelutils.ChannelConfigurator;
import com.uc108.gamecenter.commonutils.utils.LogUtil;

/**
 * 渠道信息：读取随包的渠道配置
 */
public class CtChannelInfoSDK {
    private static class Holder {
        private static final CtChannelInfoSDK INSTANCE = new CtChannelInfoSDK();
    }

    public static CtChannelInfoSDK getInstance() {
        return Holder.INSTANCE;
    }

    public void init(boolean isDebug) {
        String channel = ChannelConfigurator.getInstance().getChannel().optString("tcy_channel");
        if (isDebug) {
            LogUtil.d("CtChannelInfoSDK channel: " + channel);
        }
    }
}
