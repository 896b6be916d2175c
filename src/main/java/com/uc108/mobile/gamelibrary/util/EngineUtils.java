/*
 * Engine-task shortcuts on GameDownloadManager: resume restarts engine tasks parked by pause, and
 * pause parks the running ones.
 */
package com.uc108.mobile.gamelibrary.util;

import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

/**
 * 游戏引擎的下载
 */
public class EngineUtils {

    /** 继续被暂停的引擎下载 */
    public static void startOrResumeDownloadIfNeed() {
        GameDownloadManager.getInstance().resume(true);
    }

    public static void pauseEngineDownload() {
        GameDownloadManager.getInstance().pause(true);
    }
}
