/*
 * Static registry holding one instance of each module API, created when the class loads and shared
 * by every caller. State kept in an API, such as HallHomeApi's init-finished flag, is therefore
 * seen by all callers.
 */
package com.uc108.mobile.api.apimanager;

import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.gameaggregation.GameAggregationApi;
import com.uc108.mobile.api.hall.HallApi;
import com.uc108.mobile.api.hallhome.HallHomeApi;

/**
 * 各模块对外接口的入口
 */
public class ApiManager {
    private static final AccountApi accountApi = new AccountApi();
    private static final HallApi hallApi = new HallApi();
    private static final GameAggregationApi gameAggregationApi = new GameAggregationApi();
    private static final HallHomeApi hallHomeApi = new HallHomeApi();

    public static AccountApi getAccountApi() {
        return accountApi;
    }

    public static HallApi getHallApi() {
        return hallApi;
    }

    public static GameAggregationApi getGameAggregationApi() {
        return gameAggregationApi;
    }

    public static HallHomeApi getHallHomeApi() {
        return hallHomeApi;
    }
}
