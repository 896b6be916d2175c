/*
 * App id from the channel configuration; optInt gives 0 if the key is missing or not numeric.
 */
package com.uc108.mobile.api.constants;

import com.ct108.channelutils.ChannelConfigurator;

public class Constants {

    /** 渠道配置中的应用 id */
    public static int getAppId() {
        return ChannelConfigurator.getInstance().getChannel().optInt("app_id");
    }
}
