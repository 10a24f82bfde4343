/*
 * Requests Android runtime permissions through RxPermissions. On denial it either tells the caller
 * or shows a dialog that leads the user to this app's system settings page. Every request method
 * first checks IsBiggerAndroidM, because runtime requests exist only from API 23. The
 * OnPermisstionRejectListener overload reports one granted flag. The
 * DialogInterface.OnClickListener overloads handle denial themselves with a camera or location
 * dialog whose cancel button runs the caller's listener. requestEachPermissions goes through the
 * static mDialog, so repeated denials in one activity reuse one dialog.
 */
package com.dorrelix.location.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.dorrelix.location.R;
import com.lk.baselibrary.MyApplication;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 权限申请工具类
 */
public class RxPermissionUtils {

    /**
     * Shared by every caller: showDialog builds it for the calling activity and reshows it for
     * later denials in that activity; it is cleared when dismissed.
     */
    private static AlertDialog mDialog;


    /**
     * True from API 23 (Build.VERSION_CODES.M), the first level where permissions are granted at
     * run time rather than at install.
     */
    private static boolean IsBiggerAndroidM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * request() folds all names into one Boolean that is true only if every name is granted, so at
     * most one dialog appears however many are denied. Below API 23 nothing happens and the
     * listener is never called. The dialog always shows the camera wording, whatever names were
     * passed.
     */
    public static void requestPermissions(final Activity activity, final DialogInterface.OnClickListener listener, String... permissins) {
        //6.0才用动态权限
        if (IsBiggerAndroidM()) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            //添加被拒绝的权限先弹窗提示后再去重新尝试开启权限
            rxPermissions.request(permissins).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        //权限允许
                    } else {
                        //权限拒绝
                        showInfoDialog(activity, listener);
                    }
                }
            });
        }
    }

    /**
     * 添加监听接口
     *
     * @param activity
     * @param onPermisstionRejectListener
     * @param permissins
     */
    public static void requestPermissions(final Activity activity, final OnPermisstionRejectListener onPermisstionRejectListener, String... permissins) {
        //6.0才用动态权限
        if (IsBiggerAndroidM()) {
            // Below API 23 permissions are granted at install and the listener gets true.
            // It must be non-null here.
            RxPermissions rxPermissions = new RxPermissions(activity);
            // The listener gets the combined flag on grant and on denial alike: true only when
            // every requested name is granted.
            rxPermissions.request(permissins).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(final Boolean aBoolean) throws Exception {
                    onPermisstionRejectListener.onPermissionReject(aBoolean);
                }
            });
        } else {
            onPermisstionRejectListener.onPermissionReject(true);
        }
    }

    /**
     * requestEach() emits one Permission per requested name, so two denials call showDialog twice.
     * showDialog reshows the dialog it already holds for that activity instead of building a
     * second one. Below API 23 this does nothing.
     */
    public static void requestEachPermissions(final Activity activity, final DialogInterface.OnClickListener listener, String... permissins) {
        //6.0才用动态权限
        if (IsBiggerAndroidM()) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            //添加被拒绝的权限先弹窗提示后再去重新尝试开启权限
            rxPermissions.requestEach(permissins).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission aBoolean) throws Exception {
                    if (aBoolean.granted) {
                        //权限允许
                    } else {
                        //权限拒绝
                        showDialog(activity, listener);
                    }
                }
            });
        }
    }


    /**
     * One combined emission for all requested names; any denial builds and shows one location
     * dialog.
     */
    public static void requestLocationPermissions(final Activity activity, final DialogInterface.OnClickListener listener, String... permissins) {
        //6.0才用动态权限
        if (IsBiggerAndroidM()) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            //添加被拒绝的权限先弹窗提示后再去重新尝试开启权限
            rxPermissions.request(permissins).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        //权限允许
                    } else {
                        //权限拒绝
                        showLocationInfoDialog(activity, listener);
                    }
                }
            });
        }
    }
    /**
     * isLegal is true when every requested permission is granted, on devices below API 23, and
     * always from the two storage methods; otherwise it is false.
     */
    public interface OnPermisstionRejectListener {
        void onPermissionReject(boolean isLegal);
    }

    /**
     * The camera, contacts and audio wrappers each request a single permission through the
     * listener overload and, unlike the storage methods, do not check the listener for null.
     */
    public static void requestCameraPermission(Activity activity, OnPermisstionRejectListener onPermisstionRejectListener) {
        requestPermissions(activity, onPermisstionRejectListener, Manifest.permission.CAMERA);
    }

    /**
     * No permission is requested here; a non-null listener is told true straight away on every API
     * level.
     */
    public static void requestWriteStoragePermission(Activity activity, OnPermisstionRejectListener onPermisstionRejectListener) {
        if (onPermisstionRejectListener != null) {
            onPermisstionRejectListener.onPermissionReject(true);
        }
    }

    /**
     * Same as requestWriteStoragePermission: no request is made, and a non-null listener gets true
     * at once.
     */
    public static void requestReadStoragePermission(Activity activity, OnPermisstionRejectListener onPermisstionRejectListener) {
        if (onPermisstionRejectListener != null) {
            onPermisstionRejectListener.onPermissionReject(true);
        }
    }

    public static void requestReadContactsPermission(Activity activity, OnPermisstionRejectListener onPermisstionRejectListener) {
        requestPermissions(activity, onPermisstionRejectListener, Manifest.permission.READ_CONTACTS);
    }

    public static void requestWriteContactsPermission(Activity activity, OnPermisstionRejectListener onPermisstionRejectListener) {
        requestPermissions(activity, onPermisstionRejectListener, Manifest.permission.WRITE_CONTACTS);
    }


    /**
     * 请求录音权限
     */
    public static void requestReocrdPermission(Activity activity, OnPermisstionRejectListener onPermisstionRejectListener) {
        requestPermissions(activity, onPermisstionRejectListener, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 显示权限申请tips
     *
     * @param activity
     */
    private static void showDialog(Activity activity, final DialogInterface.OnClickListener listener) {
        // A new dialog is built when none is tracked or the tracked one belongs to another
        // activity, since an AlertDialog is bound to the activity it was built with.
        if (mDialog == null || mDialog.getOwnerActivity() != activity) {
            mDialog = showInfoDialog(activity, listener);
            // The recorded owner is what the next call compares against the calling activity.
            mDialog.setOwnerActivity(activity);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clears the field only if it still points at this dialog, so a replaced
                    // dialog dismissed later cannot erase the reference to its newer successor.
                    if (mDialog == dialog) {
                        mDialog = null;
                    }
                }
            });
        } else {
            mDialog.show();
        }
    }

    /**
     * Builds the dialog and shows it before returning it, so callers get a visible dialog. The app
     * name in the message is read through MyApplication's context. Confirm opens the system
     * app-details screen, and cancel runs the caller's listener.
     */
    public static AlertDialog showInfoDialog(final Activity activity, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您拒绝了系统授权摄像头权限，请到设置-应用-" + MyApplication.getContext().getResources().getString(R.string.app_name) + "-权限-相机，开启相机权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转手机设置 - 应用信息界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // ACTION_APPLICATION_DETAILS_SETTINGS reads its target app from a package:
                        // URI, here built from the activity's own package name.
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", listener).show();
    }

    /**
     * Same flow as showInfoDialog; only the message text differs, asking for the location
     * permission.
     */
    public static AlertDialog showLocationInfoDialog(final Activity activity, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您拒绝了系统授权定位权限，请到设置-应用-" + MyApplication.getContext().getResources().getString(R.string.app_name) + "-权限-定位，开启定位权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转手机设置 - 应用信息界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", listener).show();
    }

}
