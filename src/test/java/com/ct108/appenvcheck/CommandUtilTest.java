/*
 * Robolectric tests for the CommandUtil singleton: system property lookup, shell commands with
 * pipes, and output too long for a pipe buffer on stdout or stderr.
 */
package com.ct108.appenvcheck;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandUtilTest {

    @Test
    public void readsSystemPropertiesAndRunsShellCommands() {
        CommandUtil util = CommandUtil.getSingleInstance();
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), util.getProperty("ro.build.version.sdk"));
        // An unknown property reads as an empty string, not null.
        assertEquals("", util.getProperty("no.such.property"));
        // The string goes to a shell, so the pipe runs; echo's trailing newline is kept.
        assertEquals("hello world\n", util.exec("echo hello | sed 's/$/ world/'"));
    }

    @Test(timeout = 10000)
    public void outputPastThePipeBufferIsReadWhole() {
        CommandUtil util = CommandUtil.getSingleInstance();
        assertEquals(200000, util.exec("head -c 200000 /dev/zero | tr '\\0' a").length());
        // Only stdout is returned; the 200000 stderr bytes must not block or appear.
        assertEquals("done\n", util.exec("head -c 200000 /dev/zero >&2; echo done"));
    }
}
