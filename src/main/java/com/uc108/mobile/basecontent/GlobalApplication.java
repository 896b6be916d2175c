/*
 * Holds process-wide static flags: a public first-start flag and a private destroyed flag written
 * through setIsDestroyed.
 */
package com.uc108.mobile.basecontent;

public class GlobalApplication {
    public static boolean isFirstStartApp = false;
    private static boolean isDestroyed = false;

    /** 大厅界面是否已全部销毁 */
    public static void setIsDestroyed(boolean destroyed) {
        isDestroyed = destroyed;
    }
}
