/*
 * Wraps RxPermissions and AlertDialog for runtime permission requests, and shows prompts that send
 * the user to this app's system settings page. Requests are asynchronous: results arrive in
 * subscriber callbacks, either as a listener call or as a dialog on denial. A single static dialog
 * is shared so that requestEachPermissions shows one prompt at a time and not one per denied
 * permission. The other warning dialog variants differ only in title and in what their buttons do.
 */
package com.midezo.deviceinfo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RxPermissionUtils
{
	/**
	 * Shared across all activities; showDialog replaces it when it belongs to another activity.
	 */
	private static AlertDialog mDialog;
	
	/**
	 *  判断系统版本不低于23
	 */
	private static boolean IsBiggerAndroidM(){

	            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;


	}

	/**
	 * 权限请求
	 */
	public static void requestPermissions(final Activity activity, final DialogInterface.OnClickListener onClickListener,final String message, String... permissions)
	{
			// Below API 23 nothing is requested and no dialog or callback follows.
			if(IsBiggerAndroidM()){

				RxPermissions rxPermissions = new RxPermissions(activity);

				rxPermissions.request(permissions).subscribe(new Consumer<Boolean>()
				{
					@Override
					public void accept(Boolean aBoolean) throws Exception
					{

						// RxPermissions emits true only when every requested permission is
						// granted, so a single denial shows the dialog.
						if(!aBoolean){//用户拒绝授权与选择不再提醒
							
							showInfoDialog(activity, message, onClickListener);
						}

					}
				});

			}
	}


	public interface OnPermisstionRejectListener{
		void onPermissionReject(boolean isAllowed);
	}

	/**
	 * Returns true only if every permission is already granted, which includes an empty array.
	 * Otherwise it requests them all at the first missing one, returns false at once, and later
	 * reports the combined grant result to the listener, which must not be null.
	 */
	public static boolean requestPermissions(final Activity activity, final OnPermisstionRejectListener listener,  String... permissions)
	{
			RxPermissions rxPermissions = new RxPermissions(activity);
			for (String permission : permissions){
				if (!rxPermissions.isGranted(permission)){
					rxPermissions.request(permissions).subscribe(new Consumer<Boolean>()
					{
						@Override
						public void accept(Boolean aBoolean) throws Exception
						{
								listener.onPermissionReject(aBoolean);
						}
					});

					return false;
				}
			}

		return true;
	}

	
	/**
	 * 请求权限
	 */
	public static void requestEachPermissions(final Activity activity,final   String message,final DialogInterface.OnClickListener onClickListener, String... permissions)
	{
		if(IsBiggerAndroidM()){
			
			RxPermissions rxPermissions = new RxPermissions(activity);
			// requestEach emits one Permission per requested name, so two denials call showDialog
			// twice.
			rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>()
			{
				@Override
				public void accept(Permission permission) throws Exception
				{

					if (!permission.granted)
					{

						showDialog(activity, message, onClickListener);
					}


				}
			});

		}

	}

	public static void requestCameraPermission(Activity activity, OnPermisstionRejectListener listener){
		// The boolean result is dropped; the caller learns the outcome only through the listener.
		requestPermissions(activity,listener,Manifest.permission.CAMERA);
	}

	public static void requestWriteStoragePermission(Activity activity, OnPermisstionRejectListener listener){
		// Reports the permission as allowed without requesting anything.
		if (listener != null)
		listener.onPermissionReject (true);

	}

	public static void requestReadStoragePermission(Activity activity, OnPermisstionRejectListener listener){
		// Reports the permission as allowed without requesting anything.
		if (listener != null)
		listener.onPermissionReject (true);
	}

	/**
	 * 读取联系人的权限
	 */
	public static void requestReadContactsPermission(Activity activity,OnPermisstionRejectListener listener){
		requestPermissions(activity,listener, Manifest.permission.READ_CONTACTS);
	}
	/**
	 * 写联系人的权限
	 */
	public static void requestWriteContactsPermission(Activity activity,OnPermisstionRejectListener listener){
		requestPermissions(activity,listener,Manifest.permission.WRITE_CONTACTS);
	}
	/**
	 * 录音权限
	 */
	public static void requestReocrdPermission(Activity activity,OnPermisstionRejectListener listener){
		requestPermissions(activity,listener,Manifest.permission.RECORD_AUDIO);
	}


	private static void showDialog(final Activity activity,final String message, final DialogInterface.OnClickListener onClickListener){
		
		// A new dialog is built unless the last one is still showing in this activity; then it is
		// kept as is.
		if (mDialog == null || !mDialog.isShowing() || dialogActivity(mDialog) != activity){
			
			mDialog = showInfoDialog(activity, message, onClickListener);
			
		}else {
			
			mDialog.show();
			
		}
		

		
	}


	/**
	 * The dialog's context may be a wrapper around the activity, so the wrapper chain is unwrapped
	 * until an Activity or a context that is not a wrapper is reached.
	 */
	private static Context dialogActivity(AlertDialog dialog){
		Context context = dialog.getContext();
		while (context instanceof ContextWrapper && !(context instanceof Activity)){
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context;
	}


	/**
	 * The positive button opens this app's details page in system settings. Cancel ends the
	 * activity with RESULT_CANCELED.
	 */
	public static void showWarmingDialog(final Activity activity){
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("操作需要权限，请点击“设置”-“权限”-打开所需权限。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.parse("package:" + activity.getPackageName());
						intent.setData(uri);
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
	 * 判断所需权限是否都已授予（空数组返回false）
	 */
	public static boolean checkNeedPermission(Activity activity,String[] permissions)
	{
		// Returns false at the first permission that is not granted. For example, ["CAMERA"]
		// granted passes the loop and gives true because the length is 1.
		for (int i=0;i<permissions.length;i++) {
			if (ActivityCompat.checkSelfPermission(activity, permissions[i])
					!= PermissionChecker.PERMISSION_GRANTED) {
				return false;
			}
		}
	  return permissions.length > 0;
	}

	/**
	 * 显示提示会有弹窗
	 */
	public static  AlertDialog showInfoDialog(final Activity activity,String message,DialogInterface.OnClickListener onClickListener) {

		// Returned already shown, so showDialog can keep it and check it later.
		return new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.parse("package:" + activity.getPackageName());
						intent.setData(uri);
						activity.startActivity(intent);

					}
				}).setNegativeButton("取消", onClickListener).show();

	}

	/**
	 * 显示提示会有弹窗
	 */
	public static void showWarmingDialog(final Activity activity,String message,DialogInterface.OnClickListener onClickListener) {

		// Behaves like showInfoDialog, but the dialog is not returned.
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.parse("package:" + activity.getPackageName());
						intent.setData(uri);
						activity.startActivity(intent);

					}
				}).setNegativeButton("取消", onClickListener).show();
				
	}
	
	/**
	 * 
	 * 自定义显示
	 * @param context
	 * @param title
	 * @param message
	 * @param onClickListener 取消按钮
	 * @param positiveOnClickListener 确定按钮
	 */
	public static void showWarmingDialog(Activity context,String title,String message,DialogInterface.OnClickListener onClickListener,DialogInterface.OnClickListener positiveOnClickListener){
		
		// Unlike the other variants, both buttons are supplied by the caller, so nothing opens
		// settings.
		new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton("确定", positiveOnClickListener)
		.setNegativeButton("取消", onClickListener).show();
		
	}



}
