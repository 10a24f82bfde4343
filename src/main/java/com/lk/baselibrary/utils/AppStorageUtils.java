package com.lk.baselibrary.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用私有目录下的文件位置，以及与相册之间的拷贝。
 */
public class AppStorageUtils {

    /**
     * 保存设备标识文件 userId.json 的目录：<filesDir>/deviceId。
     */
    public static File getDeviceIdDir(Context context) {
        File dir = new File(context.getFilesDir(), "deviceId");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 应用外部私有目录下的 type 子目录，不可用时用内部 files 目录。
     */
    public static File getAppFilesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type == null ? "" : type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 系统选图。
     */
    public static Intent createImagePickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * 把 uri 的内容拷贝到缓存目录，返回文件路径；失败时返回 null。
     */
    public static String copyUriToCacheFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            copy(in, os);
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Android 10 起把文件复制进系统相册（Pictures），成功返回 true；更早的系统不复制，返回 false。
     */
    public static boolean publishFileToGallery(Context context, File file, String mimeType) {
        if (file == null || !file.exists() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        if (mimeType == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            mimeType = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            if (mimeType == null) {
                mimeType = "image/*";
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri target = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (target == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream os = context.getContentResolver().openOutputStream(target)) {
            if (os == null) {
                return false;
            }
            copy(in, os);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
