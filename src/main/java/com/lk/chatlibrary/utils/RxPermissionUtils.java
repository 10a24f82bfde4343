/*
 * Wraps RxPermissions to request Android runtime permissions and to react when they are denied.
 * Below Android M every request method returns at once, with the boolean form reporting true,
 * since no runtime request is made. There are three styles: a combined request that shows a
 * settings dialog on denial, a boolean form that requests only when something is missing and
 * reports the result through OnPermisstionRejectListener, and a per-permission request whose
 * denials share the single dialog in mDialog. The named wrappers build on the boolean form, except
 * the storage ones, which report true without asking.
 */
package com.lk.chatlibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RxPermissionUtils {

    /**
     * One dialog shared across callers in the same activity. Once it exists, showDialog reshows it
     * for that activity and later message and listener arguments are ignored; another activity
     * gets a new dialog. It is cleared when dismissed.
     */
    private static AlertDialog mDialog;

    /**
     * request emits one Boolean that is true only when all permissions were granted. A false opens
     * a new settings dialog each time rather than the shared mDialog.
     */
    public static void requestPermissions(final Activity activity, final DialogInterface.OnClickListener listener, final String message, String... permissions) {
        if (!IsBiggerAndroidM()) return;
        //第一步：初始化
        RxPermissions rxPermission = new RxPermissions(activity);
        //第二步:申请权限
        rxPermission.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean integer) throws Exception {
                        if (!integer)
                            showInfoDialog(activity, message, listener);
                    }
                });
    }

    /**
     * Returns true at once when every permission is already granted. At the first missing one it
     * requests the whole list again, returns false, and later passes the combined grant result to
     * listener, which must then be non-null. Example: with CAMERA and RECORD_AUDIO where only
     * CAMERA is held, it returns false and later reports true only if RECORD_AUDIO is accepted.
     */
    public static boolean requestPermissions(final Activity activity, final OnPermisstionRejectListener listener, String... permissions) {
        if (!IsBiggerAndroidM()) return true;
        //第一步：初始化
        RxPermissions rxPermission = new RxPermissions(activity);
        for (int i = 0; i < permissions.length; i++) {
            if (!rxPermission.isGranted(permissions[i])) {
                //第二步:申请权限
                rxPermission.request(permissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean integer) throws Exception {
                                listener.onPermissionReject(integer);
                            }
                        });
                // Returning here ends the loop, so only one request is started per call.
                return false;
            }
        }
        return true;
    }

    /**
     * message comes before listener here, the reverse of the first requestPermissions overload.
     * requestEach emits one Permission per name, and each denial goes through showDialog, so
     * several denials in one activity share one dialog.
     */
    public static void requestEachPermissions(final Activity activity, final String message, final DialogInterface.OnClickListener listener, String... permissions) {
        if (!IsBiggerAndroidM()) return;
        //第一步：初始化
        RxPermissions rxPermission = new RxPermissions(activity);
        //第二步:申请权限
        rxPermission.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted)
                            showDialog(activity, message, listener);
                    }
                });
    }

    public static void requestCameraPermission(Activity activity, OnPermisstionRejectListener listener) {
        // When the permission is already held, or the device is below M, the listener hears true
        // immediately; otherwise it hears the result once the user answers.
        if (requestPermissions(activity, listener, Manifest.permission.CAMERA) && listener != null)
            listener.onPermissionReject(true);
    }


    public static void requestWriteStoragePermission(Activity activity, OnPermisstionRejectListener listener) {
        // Reports true immediately without checking or requesting any storage permission.
        if (listener != null) {
            listener.onPermissionReject(true);
        }
    }

    public static void requestReadStoragePermission(Activity activity, OnPermisstionRejectListener listener) {
        if (listener != null) {
            listener.onPermissionReject(true);
        }
    }

    public static void requestReadContactsPermission(Activity activity, OnPermisstionRejectListener listener) {
        if (requestPermissions(activity, listener, Manifest.permission.READ_CONTACTS) && listener != null)
            listener.onPermissionReject(true);
    }

    public static void requestWriteContactsPermission(Activity activity, OnPermisstionRejectListener listener) {
        if (requestPermissions(activity, listener, Manifest.permission.WRITE_CONTACTS) && listener != null)
            listener.onPermissionReject(true);
    }

    public static void requestReocrdPermission(Activity activity, OnPermisstionRejectListener listener) {
        if (requestPermissions(activity, listener, Manifest.permission.RECORD_AUDIO) && listener != null)
            listener.onPermissionReject(true);
    }

    private static boolean IsBiggerAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static void showDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        if (mDialog == null || mDialog.getOwnerActivity() != activity) {
            mDialog = showInfoDialog(activity, message, listener);
            mDialog.setOwnerActivity(activity);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clears the field only if it still holds this dialog, so dismissing an older
                    // dialog from another activity can't drop the newer one.
                    if (mDialog == dialog) {
                        mDialog = null;
                    }
                }
            });
        } else
            mDialog.show();
    }

    /**
     * The positive button opens this app's details page in system settings; the negative button
     * ends the activity with RESULT_CANCELED.
     */
    public static void showWarmingDialog(final Activity activity) {
        //操作需要相应权限，请点击“设置”-“权限”-打开所需权限
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("操作需要权限，请点击“设置”-“权限”-打开所需权限。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        }).show();
    }

    /**
     * Builds and shows the dialog in one step, so the returned dialog is already visible. The
     * positive button opens app settings as showWarmingDialog does, and the negative button runs
     * the caller's listener.
     */
    public static AlertDialog showInfoDialog(final Activity activity, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", listener)
                .show();
    }

    public interface OnPermisstionRejectListener {
        /**
         * agreeBtn carries the grant result: true when granted, false when refused.
         */
        void onPermissionReject(boolean agreeBtn);
    }

}
