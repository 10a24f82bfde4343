/*
 * Turns bitmaps into JPEG bytes and into JPEG files in the app's external cache directory, handing
 * them back as byte arrays, paths or file Uris. Quality differs by use: 90 for plain conversion
 * and saving, 30 for compress, and 85 for the size-targeted compressBitmap. compress and
 * compressBitmap both write the same avatar file found through getTempDir, so each call replaces
 * the previous result. saveBitmapWithUri writes a separate touxiang file obtained from
 * getTempFile.
 */
package com.lk.chatlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * bitmap转换成二进制byte[]（用于HTTP请求的参数）
     *
     * @param bitmap
     * @return
     */
    public static byte[] getByteArrayFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        return baos.toByteArray();
    }

    /**
     * bitmap转换成二进制byte[]（用于HTTP请求的参数）
     *
     * @param absolutepath
     * @return
     */
    public static byte[] getByteArrayFromBitmap(String absolutepath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // decodeFile returns null when the path can't be decoded, so the next line needs a
        // readable image at absolutepath.
        Bitmap bitmap = BitmapFactory.decodeFile(absolutepath);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        return baos.toByteArray();
    }

    public static Uri saveBitmapWithUri(Bitmap bitmap) {
        File file = getTempFile();

        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // flush runs only when compress reports success. Exceptions are printed, and the
                // Uri is still returned, pointing at whatever getTempFile left in place.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                    outputStream.flush();
                }
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Uri.fromFile(file);
    }


    public static String compress(Bitmap bitmap) {

        File file = new File(getTempDir(), "avatar");
        try {
            if (!file.isFile()) {
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)) {
                    outputStream.flush();
                }
            } finally {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.getPath();
    }

    /**
     * 压缩图片质量
     *
     * @param bitmap 原始数据
     * @param size   想要压缩到的大小      单位kb
     * @return 压缩后的数据
     */
    public static Uri compressBitmap(Bitmap bitmap, int size) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        //1000Kb=1000*1024b
        size = size * 1024;
        // Example: size 100 gives 102400 bytes. If the first JPEG is 409600 bytes, the ratio is
        // 0.25 and z is 0.5, which halves width and height, so the pixel count and roughly the
        // JPEG size drop to a quarter. A first JPEG already under the target gives z above 1,
        // which enlarges the bitmap.
        float z = (float) Math.sqrt((float) size / baos.toByteArray().length);
        //缩放，z为缩放系数
        Matrix m = new Matrix();
        m.setScale(z, z);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, true);
        baos.reset();
        resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);

        // Each pass shrinks both sides by a further 10 percent and re-encodes, repeating until the
        // byte count fits the target.
        while (baos.toByteArray().length > size) {
            System.out.println(baos.toByteArray().length);
            m.setScale(0.9f, 0.9f);
            resizeBitmap = Bitmap.createBitmap(resizeBitmap, 0, 0, resizeBitmap.getWidth(),
                    resizeBitmap.getHeight(), m, true);
            baos.reset();
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        }

        byte[] bytes = baos.toByteArray();
        FileOutputStream fos = null;
        if (null != bytes) {
            File file = new File(getTempDir(), "avatar");
            try {
                if (!file.isFile()) {
                    file.createNewFile();
                } else {
                    file.delete();
                }
                fos = new FileOutputStream(file);

                fos.write(bytes, 0, bytes.length);
                return Uri.fromFile(file);
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                }
                // The caller's bitmap is recycled after the write attempt, even when writing
                // failed, so it must not be drawn or reused after this call.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
            }
        }
        return null;
    }

    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    private static File getTempFile() {
        File f = new File(MyApplication.getContext().getExternalCacheDir(), "touxiang");
        try {
            if (!f.isFile()) {
                f.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    public static File getTempDir() {
        File file = MyApplication.getContext().getExternalCacheDir();
        // When the cache path is missing or is not a directory, mkdir is tried. On failure a toast
        // is shown but the same File is still returned, and a null cache directory is returned as
        // null.
        if (file != null && !file.isDirectory()) {
            if (file.mkdir()) {
                return file;
            } else {
                ToastUtil.toastShort("内部存储不可用，可重启手机重试");
            }
        }

        return file;
    }

    public static Bitmap getBitmap(String path) {
        return null;
    }


}
