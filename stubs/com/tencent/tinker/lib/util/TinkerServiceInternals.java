// Stand-in for the hot-patch host Tinker (not served): tells the app's processes apart by process name.
package com.tencent.tinker.lib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class TinkerServiceInternals {

    public static boolean isInMainProcess(Context context) {
        return context.getPackageName().equals(processName(context));
    }

    public static boolean isInTinkerPatchServiceProcess(Context context) {
        // The patch process name is fixed here as the package name plus ":patch", while Tinker
        // reads it from the patch service's declared process.
        return (context.getPackageName() + ":patch").equals(processName(context));
    }

    private static String processName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
