package com.lk.baselibrary.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TongxinCrashHandlerTest {

    private Thread.UncaughtExceptionHandler saved;

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void writesTheCrashLogAndHandsTheCrashOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        saved = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        TongxinCrashHandler.getInstance().init(context);
        assertSame(TongxinCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        File dir = new File(context.getFilesDir(), "appLog/crash");
        FileUtilsHelper.clear(dir);
        IllegalStateException crash = new IllegalStateException("boom", new RuntimeException("root cause"));
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        File[] logs = dir.listFiles();
        assertNotNull(logs);
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("tongxinCarash"));
        String text = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("appVersion:" + context.getPackageName() + "_"));
        assertTrue(text.contains("errorMsg:"));
        assertTrue(text.contains("java.lang.IllegalStateException: boom"));
        assertTrue(text.contains("root cause"));
    }

    private static class FileUtilsHelper {
        static void clear(File dir) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }
}
