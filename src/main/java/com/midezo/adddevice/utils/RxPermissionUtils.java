/*
 * Wraps RxPermissions runtime-permission requests and the dialogs shown when permissions are
 * denied. On Android M and later, each request goes through RxPermissions for the given activity;
 * below M no request is made. One family of methods reports the outcome to a caller's
 * OnPermisstionRejectListener. The other shows a dialog that opens the app's system settings page
 * and hands its cancel button to the caller's click listener. Repeated denials in
 * requestEachPermissions share one kept dialog through showDialog and mDialog.
 */
package com.midezo.adddevice.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.midezo.adddevice.R;
import com.lk.baselibrary.MyApplication;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * All members are static, and mDialog is the only state shared between calls.
 */
public class RxPermissionUtils {
    /**
     * Kept across calls so showDialog can reuse one dialog. It is cleared when dismissed and is
     * rebuilt for a different activity.
     */
    private static AlertDialog mDialog;

    /**
     * Runtime permissions start at API 23 (M). Below that they are granted at install, which is
     * why callers either skip the request or treat that case as granted.
     */
    private static boolean IsBiggerAndroidM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * request emits one Boolean that is true only when every listed permission is granted. On
     * denial a fresh info dialog is shown each time, without showDialog's reuse, and
     * onClickListener runs only if the user taps cancel. Below M nothing happens and the listener
     * is never called.
     */
    public static void requestPermissions(final Activity activity, final DialogInterface.OnClickListener
            onClickListener, String... permissions) {
        if (IsBiggerAndroidM()) {
            new RxPermissions(activity).request(permissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        showInfoDialog(activity, onClickListener);
                    }
                }
            });
        }
    }

    /**
     * The listener receives the granted flag, so true means every permission was granted despite
     * the parameter name isreject. Below M it receives true at once. Both branches call the
     * listener, so it must be non-null.
     */
    public static void requestPermissions(final Activity activity, final OnPermisstionRejectListener
            onClickListener, String... permissions) {
        if (IsBiggerAndroidM()) {
            new RxPermissions(activity).request(permissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    onClickListener.onPermissionReject(granted);
                }
            });
        } else {
            onClickListener.onPermissionReject(true);
        }
    }


    /**
     * requestEach emits one Permission per name, so denying two permissions calls showDialog
     * twice. The second call reshows the kept dialog for this activity instead of stacking another
     * one.
     */
    public static void requestEachPermissions(final Activity activity, final DialogInterface.OnClickListener
            onClickListener, String... permissions) {
        if (IsBiggerAndroidM()) {
            new RxPermissions(activity).requestEach(permissions).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission o) throws Exception {
                    if (!o.granted) {
                        showDialog(activity, onClickListener);
                    }
                }
            });
        }


    }

    /**
     * The camera, contacts, record-audio and phone-state helpers all delegate to the listener form
     * of requestPermissions, each with a single permission.
     */
    public static void requestCameraPermission(final Activity activity, final OnPermisstionRejectListener
            onClickListener) {
        requestPermissions(activity, onClickListener, Manifest.permission.CAMERA);
    }

    /**
     * Makes no system request: a non-null listener is told true at once and a null one is skipped.
     * requestReadStoragePermission below behaves the same way.
     */
    public static void requestWriteStoragePermission(final Activity activity, final OnPermisstionRejectListener
            onClickListener) {
        if (onClickListener != null) {
            onClickListener.onPermissionReject(true);
        }

    }

    public static void requestReadStoragePermission(final Activity activity, final OnPermisstionRejectListener
            onClickListener) {
        if (onClickListener != null) {
            onClickListener.onPermissionReject(true);
        }

    }

    public static void requestReadContactsPermission(final Activity activity, final OnPermisstionRejectListener
            onClickListener) {
        requestPermissions(activity, onClickListener, Manifest.permission.READ_CONTACTS);
    }

    public static void requestWriteContactsPermission(final Activity activity, final OnPermisstionRejectListener
            onClickListener) {
        requestPermissions(activity, onClickListener, Manifest.permission.WRITE_CONTACTS);
    }

    public static void requestReocrdPermission(final Activity activity, final OnPermisstionRejectListener
            onClickListener) {
        requestPermissions(activity, onClickListener, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestrReadPhoneStatePermission(final Activity activity, final OnPermisstionRejectListener
            onClickListener) {
        requestPermissions(activity, onClickListener, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Called with the granted result. It is true for a full grant, on a pre-M device, or from
     * either storage helper.
     */
    public interface OnPermisstionRejectListener {
        void onPermissionReject(boolean isreject);
    }

    /**
     * Builds the dialog when none is kept or the kept one belongs to another activity. Otherwise
     * reshows the kept dialog.
     */
    private static void showDialog(Activity activity, DialogInterface.OnClickListener clickListener) {
        // getOwnerActivity tells whether the kept dialog was built for this activity. Any other
        // activity gets a new dialog built on its own context.
        if (mDialog == null || mDialog.getOwnerActivity() != activity) {
            mDialog = showInfoDialog(activity, clickListener);
            // Set after creation because showInfoDialog returns a dialog that is already shown.
            // The owner is what the check above compares against.
            mDialog.setOwnerActivity(activity);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clears only if the dismissed dialog is still the kept one, so a late dismiss
                    // of an older dialog does not drop a newer one.
                    if (mDialog == dialog) {
                        mDialog = null;
                    }
                }
            });
        } else {
            // The kept dialog belongs to this activity, so it is shown again rather than rebuilt.
            mDialog.show();
        }
    }

    /**
     * 处于一直拒绝的权限状态下，弹出提示框
     */
    public static void showWarmingDialog(final Activity activity) {

        // The dialog is not cancelable and the back key is consumed, so the user must pick a
        // button. The positive button opens this app's details page, and the negative one ends the
        // activity with RESULT_CANCELED for its caller.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("操作需要权限，请点击“设置”-“权限”-打开所需权限。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI selects this app's own details screen, and the activity
                        // stays open underneath.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.setResult(Activity.RESULT_CANCELED);
                        activity.finish();

                    }
                })
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }).show();
    }

    /**
     * Builder.show() builds and shows the dialog in one step and returns it, which lets showDialog
     * keep it. The app name is read from the application context's resources. The cancel button
     * runs clickListener, or just closes the dialog when the listener is null.
     */
    public static AlertDialog showInfoDialog(final Activity activity, DialogInterface.OnClickListener clickListener) {
        return new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您拒绝了系统授权摄像头权限，请到设置-应用-"
                        + MyApplication.getContext().getResources().getString(R.string.app_name)
                        + "-权限-相机，开启相机权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", clickListener)
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    // Returning true for back consumes the key alongside setCancelable(false),
                    // while other keys pass through.
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }).show();
    }

}
