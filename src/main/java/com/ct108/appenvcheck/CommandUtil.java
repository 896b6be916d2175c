package com.ct108.appenvcheck;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class CommandUtil {
    private CommandUtil() {
    }

    /**
     * The holder class is loaded, and INSTANCE built, only on the first getSingleInstance call, so
     * creation is lazy and needs no locking.
     */
    private static class SingletonHolder {
        private static final CommandUtil INSTANCE = new CommandUtil();
    }

    public final static CommandUtil getSingleInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Reads a system property by reflection because SystemProperties is not part of the public
     * SDK. Returns null if the lookup yields null or throws, and every Throwable is swallowed.
     */
    public String getProperty(String key) {
        String result = null;
        try {
            Class<?> spClazz = Class.forName("android.os.SystemProperties");
            Method method = spClazz.getMethod("get", String.class);
            Object value = method.invoke(null, key);
            if (null != value)
                result = (String) value;
        } catch (Throwable e) {

        }
        return result;
    }

    public String exec(String cmd) {
        Process process = null;
        BufferedOutputStream bOut = null;
        BufferedInputStream bIn = null;
        String result = null;
        try {
            // Starts a plain shell and feeds cmd on its stdin, so sh applies its own quoting,
            // pipes and redirections to it.
            process = Runtime.getRuntime().exec("sh");
            bOut = new BufferedOutputStream(process.getOutputStream());
            bIn = new BufferedInputStream(process.getInputStream());

            // stderr is not collected, so the shell sends it to /dev/null instead of filling an
            // unread pipe.
            bOut.write("exec 2>/dev/null\n".getBytes());
            bOut.write(cmd.getBytes());
            bOut.write('\n');
            bOut.flush();
            // Closing stdin gives the shell end of input, so it exits after the one command.
            // Without this, waitFor would wait for more input.
            bOut.close();

            // stdout is read to its end before waiting, so the shell never blocks on a full pipe.
            result = getStrFromBufferInputSteam(bIn);

            process.waitFor();
        } catch (Exception e) {

        } finally {
            if (null != bOut) {
                try {
                    bOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != bIn) {
                try {
                    bIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != process)
                process.destroy();
        }
        // Null if starting the shell or writing the command throws. Only stdout is collected.
        return result;
    }

    private static String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            return "";
        }
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            int count = 0;
            // Reading stops at end of stream. The bytes are decoded once, with the default charset,
            // so a character split between two reads stays whole.
            while ((count = bufferedInputStream.read(buffer)) > 0) {
                result.write(buffer, 0, count);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
