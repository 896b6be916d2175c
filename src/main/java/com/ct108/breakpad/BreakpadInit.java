/*
 * Sets up native crash capture and passes native crash notices to one listener, held by a lazily
 * created singleton. initBreakpad creates a dump folder under the app's files directory and gives
 * its absolute path to the native layer. onNativeCrash reads whichever listener setCrashListener
 * stored last.
 */
package com.ct108.breakpad;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import java.io.File;

/**
 * 原生崩溃捕获（breakpad）。崩溃时原生层调用 onNativeCrash
 */
public class BreakpadInit {
    private static class Holder {
        private static final BreakpadInit INSTANCE = new BreakpadInit();
    }

    public static BreakpadInit getInstance() {
        return Holder.INSTANCE;
    }

    public interface NativeCrash {
        void onNativeCrash();
    }

    private NativeCrash crashListener;

    public void initBreakpad() {
        // CtGlobalDataCenter.applicationContext must be set before this runs; mkdirs leaves an
        // existing folder untouched.
        File dumpDir = new File(CtGlobalDataCenter.applicationContext.getFilesDir(), "breakpad");
        dumpDir.mkdirs();
        BreakpadNative.initBreakpadNative(dumpDir.getAbsolutePath());
    }

    public void setCrashListener(NativeCrash listener) {
        crashListener = listener;
    }

    /** 原生层捕获到崩溃时调用 */
    static void onNativeCrash() {
        // With no listener registered, the crash notice is simply dropped here.
        NativeCrash listener = getInstance().crashListener;
        if (listener != null) {
            listener.onNativeCrash();
        }
    }
}
