/*
 * Shared broadcast action strings; senders and receivers must match on these exact full values.
 */
package com.uc108.mobile.broadcast;

public class BroadcastActions {
    public static final String TAG_SHUT_GAME = "com.uc108.mobile.gamecenter.TAG_SHUT_GAME";
    public static final String TAG_GAME_ENTER_PLAYTOGETHERROOM = "com.uc108.mobile.gamecenter.TAG_GAME_ENTER_PLAYTOGETHERROOM";
    public static final String TAG_GET_SHARE_WHEN_IN_GAME = "com.uc108.mobile.gamecenter.TAG_GET_SHARE_WHEN_IN_GAME";
}
