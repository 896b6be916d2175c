/*
 * Singleton that tracks download tasks and their running state in memory. startDownload adds a
 * task once and marks it running. pause stops running tasks of one kind, engine or game, and parks
 * them in pausedTasks; resume restarts the parked tasks of that kind. pauseAll and
 * checkSilentDownload are the game-task shortcuts.
 */
package com.uc108.mobile.gamelibrary.download;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务的运行与暂停；网络原因暂停的任务在 wifi 下继续
 */
public class GameDownloadManager {
    private static class Holder {
        private static final GameDownloadManager INSTANCE = new GameDownloadManager();
    }

    public static GameDownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    private final List<DownloadTask> tasks = new ArrayList<>();
    /** 被暂停、可在 wifi 下静默继续的任务 */
    private final List<DownloadTask> pausedTasks = new ArrayList<>();

    public synchronized void startDownload(DownloadTask task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
        // Taking the task off the paused list keeps a later resume from starting it again.
        pausedTasks.remove(task);
        task.isRunning = true;
    }

    /** 正在下载的游戏任务 */
    public synchronized ArrayList<DownloadTask> getRunningTasks() {
        ArrayList<DownloadTask> running = new ArrayList<>();
        for (DownloadTask task : tasks) {
            // Running engine tasks are left out.
            if (task.isRunning && !task.isEngine) {
                running.add(task);
            }
        }
        return running;
    }

    public void pauseAll() {
        pause(false);
    }

    public void checkSilentDownload() {
        resume(false);
    }

    /** engine: 引擎任务还是游戏任务 */
    public synchronized void pause(boolean engine) {
        for (DownloadTask task : tasks) {
            // Only running tasks are parked, and a parked task is no longer running, so a second
            // pause does not add it twice.
            if (task.isRunning && task.isEngine == engine) {
                task.isRunning = false;
                pausedTasks.add(task);
            }
        }
    }

    public synchronized void resume(boolean engine) {
        // Iterates over a copy because startDownload removes entries from pausedTasks; looping
        // over the list itself would throw ConcurrentModificationException.
        for (DownloadTask task : new ArrayList<>(pausedTasks)) {
            if (task.isEngine == engine) {
                startDownload(task);
            }
        }
    }
}
