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
        assertEquals("", util.getProperty("no.such.property"));
        assertEquals("hello world\n", util.exec("echo hello | sed 's/$/ world/'"));
    }
}
