// Stand-in for the Mi ad SDK (an ad service, not rebuilt): the kinds of ad.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER,
    AD_INTERSTITIAL,
    AD_SPLASH,
    AD_STANDARD_NEWSFEED,
    AD_REWARDED_VIDEO
}
