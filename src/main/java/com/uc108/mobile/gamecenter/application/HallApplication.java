/*
 * Tinker entry application that passes TINKER_ENABLE_ALL and the name of the class holding the
 * real logic. The class is named as a string, so moving or renaming it requires changing the
 * string.
 */
package com.uc108.mobile.gamecenter.application;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 应用入口：由 Tinker 加载，实际逻辑在 HallApplicationBase
 */
public class HallApplication extends TinkerApplication {

    public HallApplication() {
        super(TinkerApplication.TINKER_ENABLE_ALL, "com.uc108.mobile.gamecenter.application.HallApplicationBase");
    }
}
