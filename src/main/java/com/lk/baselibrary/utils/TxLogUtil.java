package com.lk.baselibrary.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.lk.baselibrary.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 本地运行日志，写在 <filesDir>/appLog 下：推送、页面日志按类型和日期分文件，视频通话日志按 imei 分文件，
 * 崩溃日志在 crash 子目录（由 TongxinCrashHandler 写）。写入在单独线程里按调用顺序进行。
 */
public class TxLogUtil {

    public enum LOGTYPE {
        LOG_MQTT("mqtt"),
        LOG_PAGE("page");

        private final String dir;

        LOGTYPE(String dir) {
            this.dir = dir;
        }
    }

    private static final String LOG_DIR = "appLog";
    private static final String VIDEO_DIR = "video";
    private static final String CRASH_DIR = "crash";

    private static volatile TxLogUtil instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TxLogUtil getInstance() {
        if (instance == null) {
            synchronized (TxLogUtil.class) {
                if (instance == null) {
                    instance = new TxLogUtil();
                }
            }
        }
        return instance;
    }

    private static File logRoot() {
        Context context = MyApplication.getContext();
        return context == null ? null : new File(context.getFilesDir(), LOG_DIR);
    }

    public void writeLog(String content, LOGTYPE type) {
        String day = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
        append(type.dir, type.dir + day + ".log", content);
    }

    public void writeVideoLog(String imei, String content) {
        append(VIDEO_DIR, "video_" + imei + ".log", content);
    }

    private void append(final String dirName, final String fileName, final String content) {
        final File root = logRoot();
        if (root == null) {
            return;
        }
        final String time = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(root, dirName);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                try (FileWriter writer = new FileWriter(new File(dir, fileName), true)) {
                    writer.write(time + " " + content + "\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 把视频通话日志（withCrash 时连同崩溃日志）打成 <cacheDir>/appLog.zip，没有日志时返回 null。
     * 会等待已提交的写入完成，请在子线程调用。
     */
    public File zipVideoLog(boolean withCrash) {
        File root = logRoot();
        if (root == null) {
            return null;
        }
        waitForWrites();
        File zipFile = new File(MyApplication.getContext().getCacheDir(), LOG_DIR + ".zip");
        int count = 0;
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            count += zipDir(zos, new File(root, VIDEO_DIR), VIDEO_DIR);
            if (withCrash) {
                count += zipDir(zos, new File(root, CRASH_DIR), CRASH_DIR);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (count == 0) {
            zipFile.delete();
            return null;
        }
        return zipFile;
    }

    private int zipDir(ZipOutputStream zos, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        byte[] buffer = new byte[8192];
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            zos.putNextEntry(new ZipEntry(prefix + "/" + file.getName()));
            try (InputStream in = new FileInputStream(file)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    zos.write(buffer, 0, len);
                }
            }
            zos.closeEntry();
            count++;
        }
        return count;
    }

    /**
     * 上报成功后删除全部本地日志。
     */
    public void deleteLog() {
        final File root = logRoot();
        if (root == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteDir(root.getAbsolutePath());
            }
        });
    }

    private void waitForWrites() {
        try {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
