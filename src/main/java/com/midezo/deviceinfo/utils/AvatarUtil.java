package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes an avatar from the camera (request 10) or the album (request 20) and hands back its Uri
 * through resultWithCropper2. A camera shot is saved as a JPEG in the app's cache first.
 */
public class AvatarUtil {
    public static final int REQUEST_CAMERA = 10;
    public static final int REQUEST_ALBUM = 20;
    public static final int REQUEST_CROP = 203;

    private final Activity activity;

    public AvatarUtil(Activity activity) {
        this.activity = activity;
    }

    public void Camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void Album() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * The picked image's Uri, or null for any other request, a cancelled one or an empty answer.
     */
    public Uri resultWithCropper2(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        if (requestCode == REQUEST_CAMERA) {
            if (data.getExtras() == null) {
                return null;
            }
            Object shot = data.getExtras().get("data");
            if (!(shot instanceof Bitmap)) {
                return null;
            }
            File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return null;
            }
            return Uri.fromFile(file);
        }
        if (requestCode == REQUEST_ALBUM || requestCode == REQUEST_CROP) {
            return data.getData();
        }
        return null;
    }
}
