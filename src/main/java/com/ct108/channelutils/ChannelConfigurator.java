/*
 * Loads the channel configuration bundled as a raw resource and keeps the parsed JSON object for
 * the life of the process, parsing it on the first getChannel call.
 */
package com.ct108.channelutils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.gamecenter.R;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * 随包发布的渠道配置 res/raw/channel_config.json
 */
public class ChannelConfigurator {
    private static class Holder {
        private static final ChannelConfigurator INSTANCE = new ChannelConfigurator();
    }

    public static ChannelConfigurator getInstance() {
        return Holder.INSTANCE;
    }

    private JSONObject channel;

    /**
     * Synchronized so concurrent first calls parse the file only once, and later calls return the
     * same object. A read or parse error becomes IllegalStateException and caches nothing, so the
     * next call tries again.
     */
    public synchronized JSONObject getChannel() {
        if (channel == null) {
            try (InputStream in = CtGlobalDataCenter.applicationContext.getResources().openRawResource(R.raw.channel_config)) {
                channel = new JSONObject(Utils.readString(in));
            } catch (Exception e) {
                throw new IllegalStateException("channel_config.json", e);
            }
        }
        return channel;
    }
}
