/*
 * Parcelable download task holding a name, whether it is an engine rather than a game, and a
 * running flag. The parcel order is name, isEngine, isRunning, with booleans written as 1 or 0,
 * and the reading constructor follows the same order. equals is not overridden, so list lookups
 * match only the same object.
 */
package com.uc108.mobile.gamelibrary.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个下载任务：游戏或引擎
 */
public class DownloadTask implements Parcelable {
    public String name;
    public boolean isEngine;
    public boolean isRunning;

    public DownloadTask(String name, boolean isEngine) {
        this.name = name;
        this.isEngine = isEngine;
    }

    protected DownloadTask(Parcel in) {
        name = in.readString();
        isEngine = in.readInt() == 1;
        isRunning = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(isEngine ? 1 : 0);
        dest.writeInt(isRunning ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadTask> CREATOR = new Creator<DownloadTask>() {
        @Override
        public DownloadTask createFromParcel(Parcel in) {
            return new DownloadTask(in);
        }

        @Override
        public DownloadTask[] newArray(int size) {
            return new DownloadTask[size];
        }
    };
}
