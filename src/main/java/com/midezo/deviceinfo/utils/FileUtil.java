package com.midezo.deviceinfo.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves a download in steps. Each saveFile call writes the next part of the stream to
 * dir/fileName (the first call starts a new file) and tells the handler: what 1 with
 * "progress,savedBytes" (progress from 0 to 1), what 3 with the file path when it is complete,
 * what 2 with a message when it fails. The caller asks for the next part while progress is below 1.
 */
public class FileUtil {

    private static final int PART_SIZE = 256 * 1024;

    private static FileUtil instance;

    public static synchronized FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    public synchronized void saveFile(boolean isFirst, InputStream inStream, String dirFile, String fileName,
                                      int totalLength, Handler handler) {
        if (inStream == null) {
            send(handler, 2, "下载失败");
            return;
        }
        File dir = new File(dirFile);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        boolean finished = false;
        try (FileOutputStream out = new FileOutputStream(file, !isFirst)) {
            byte[] buffer = new byte[8192];
            int written = 0;
            while (written < PART_SIZE) {
                int len = inStream.read(buffer);
                if (len == -1) {
                    finished = true;
                    break;
                }
                out.write(buffer, 0, len);
                written += len;
            }
        } catch (IOException e) {
            send(handler, 2, "下载失败");
            return;
        }
        long saved = file.length();
        if (totalLength > 0 && saved >= totalLength) {
            finished = true;
        }
        if (finished) {
            try {
                inStream.close();
            } catch (IOException ignored) {
            }
            send(handler, 1, "1," + saved);
            send(handler, 3, file.getAbsolutePath());
        } else {
            float progress = totalLength > 0 ? (float) saved / totalLength : 0f;
            send(handler, 1, progress + "," + saved);
        }
    }

    private void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            handler.sendMessage(msg);
        }
    }
}
