// Stand-in for breakpad's native library (can't be had): no native crash catcher is installed.
// A native crash would come back through BreakpadInit.onNativeCrash().
package com.ct108.breakpad;

class BreakpadNative {

    static void initBreakpadNative(String dumpDir) {
    }
}
