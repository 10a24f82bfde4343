/*
 * Screen for viewing and editing a device's avatar, name and phone number. onCreate injects the
 * presenter, sets the key-value rows into edit mode and asks the presenter to fill them; the view
 * methods below are what the presenter uses to read and write the rows. Tapping the avatar row
 * offers camera or album. The camera path checks CAMERA permission, shows a rationale dialog,
 * requests at runtime and falls back to the app settings page. Results come back through
 * onActivityResult, which passes the cropped image URI to the presenter. Saving runs from the
 * title bar's right button, and the back press is deferred to the presenter.
 */
package com.midezo.deviceinfo.activity.device_data;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.AvatarUtil;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PermissionSpHelper;
import com.lk.baselibrary.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 设备信息
 */

public class DeviceDataActivity extends BasePresenterActivity<DeviceDataPresenter> implements
        DeviceDataContract.IView, KeyValueView.OnValueClickListener, TitlebarView.BtnClickListener {

    @BindView(R.id.device_data_kvv_alert_head)
    KeyValueView kvvAlertHead;
    @BindView(R.id.device_data_kvv_alert_name)
    KeyValueView kvvAlterName;
    @BindView(R.id.device_data_kvv_alert_phone_number)
    KeyValueView kvvAlterPhoneNumber;

    private AvatarUtil mAvatarUtil;
    String head_uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_data);
        // Injection has to happen before mPresenter.setData below, since mPresenter is null until
        // inject runs. setData comes after initView, so the rows are already in edit mode when
        // values arrive.
        DaggerDeviceDataComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);
        initView();
        // Shared by the camera, album and activity-result paths, so it must exist before any row
        // click can reach them.
        mAvatarUtil = new AvatarUtil(this);
        mPresenter.setData();
        LogUtil.i("DeviceDataActivity", "onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("DeviceDataActivity", "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("DeviceDataActivity", "onDestroy");
    }

    private void initView() {
        titlebarView.setRightBtnText(true, R.string.device_data_save);
        titlebarView.setTitleBarClickListener(this);
        kvvAlertHead.setOnValueClickListener(this);
        kvvAlterName.setOnValueClickListener(this);
        kvvAlterPhoneNumber.setOnValueClickListener(this);
        kvvAlterPhoneNumber.setHint(getString(R.string.never_set));

        // The name and phone rows are edited in place: the edit field is shown, and the text value
        // is hidden but still takes its layout space (INVISIBLE, not GONE).
        kvvAlterName.setEtValueVisible(View.VISIBLE);
        kvvAlterName.setTvValueVisible(View.INVISIBLE);
        kvvAlterName.setHint(getString(R.string.device_data_name_hint));

        kvvAlterPhoneNumber.setEtValueVisible(View.VISIBLE);
        kvvAlterPhoneNumber.setTvValueVisible(View.INVISIBLE);
        kvvAlterPhoneNumber.getEtView().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The phone field gets a numeric keyboard, and UIUtils.etInputLimited is given a limit of
        // 11.
        UIUtils.etInputLimited(kvvAlterPhoneNumber.getEtView(), 11, null);
    }

    @Override
    public int getTitleText() {
        return R.string.title_device_data;
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void onValueClick(KeyValueView v) {
        // Dispatches on the row id. The name and phone rows focus their edit field and open the
        // keyboard, and the view's context is cast to Activity for that. The avatar row opens a
        // list dialog instead.
        if (v.getId() == R.id.device_data_kvv_alert_name) {
            kvvAlterName.setEtValueFocus(true);
            UIUtils.showSoftKeyBoard((Activity) v.getContext());
        } else if (v.getId() == R.id.device_data_kvv_alert_head) {
            new MaterialDialog.Builder(this)
                    .items(R.array.photo_choose)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // which indexes R.array.photo_choose: 0 goes to the camera, 1 to the
                            // album, and any other index does nothing.
                            switch (which) {
                                case 0:
                                    getPhotoFromCamera();
                                    break;
                                case 1:
                                    getPhotoFromAlbum();
                                    break;
                            }
                        }
                    })
                    .show();
        } else if (v.getId() == R.id.device_data_kvv_alert_phone_number) {
            kvvAlterPhoneNumber.setEtValueFocus(true);
            UIUtils.showSoftKeyBoard((Activity) v.getContext());
        }
    }

    private void getPhotoFromCamera() {
        // If CAMERA is already granted, the camera opens directly. Otherwise a rationale dialog is
        // shown first, and the runtime request is made only from its button.
        if (PermissionUtil.isGranted(this, Manifest.permission.CAMERA)) {
            mAvatarUtil.Camera();
        } else {
            RxPermissionUtils.showWarmingDialog(
                    this,
                    getResources().getString(
                            R.string.img_camera_permission_description_title),
                    getResources().getString(
                            R.string.img_camera_permission_description_context),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            new RxPermissions(
                                    DeviceDataActivity.this).request(
                                    Manifest.permission.CAMERA)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(
                                                Boolean granted) throws Exception {
                                            // When the permission is granted, the CAMERA_PER_TIME
                                            // entry is removed through PermissionSpHelper before
                                            // the camera opens. When it is denied, the app-details
                                            // settings page is opened with request code 10011,
                                            // which onActivityResult checks on return.
                                            if (granted) {
                                                PermissionSpHelper
                                                        .init(context)
                                                        .remove("CAMERA_PER_TIME");
                                                mAvatarUtil.Camera();
                                            } else {
                                                Intent intent = new Intent(
                                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.setData(Uri
                                                        .parse("package:"
                                                                + getPackageName()));
                                                startActivityForResult(intent,
                                                        10011);
                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only if every result is granted; the loop stops at the first denial.
        // For example, {GRANTED, DENIED} gives false. An empty array is skipped entirely.
        if (grantResults.length != 0) {
            boolean permissionGranted = false;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                } else {
                    permissionGranted = false;
                    break;
                }
            }
            if (requestCode == 10011 && permissionGranted) {
                mAvatarUtil.Camera();
            }
        }
    }

    private void getPhotoFromAlbum() {
        mAvatarUtil.Album();
    }

    @Override
    public Bitmap getAvator() {
        return null;
    }

    @Override
    public void setHead(Bitmap bitmap) {
        // The avatar is shown as the row's right-hand drawable rather than as text.
        kvvAlertHead.setValueRightDrawable(bitmap);
    }

    @Override
    public void setPhoneNumber(String phone) {
        kvvAlterPhoneNumber.setValue(phone);
    }

    @Override
    public String getName() {
        return kvvAlterName.getValue();
    }

    @Override
    public void setName(String name) {
        kvvAlterName.setValue(name);
    }

    @Override
    public String getPhone() {
        return kvvAlterPhoneNumber.getValue();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getExtraData() {
        // Reads the "imei" extra from the launching intent; the result is null if the extra was
        // not supplied.
        return getIntent().getStringExtra("imei");
    }

    @Override
    public void showIsSaveDialog() {
        // The first callback saves through the presenter, and the second finishes the screen
        // without saving.
        DialogUtils.showNormalDialog(this, R.string.notify_title, R.string.device_msg_is_save_change, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                mPresenter.save();
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                finishSelf();
            }
        });
    }

    @Override
    public void rightClick() {
        // The keyboard is hidden before saving so it does not stay over the screen after the save.
        UIUtils.hideSoftKeyBoard(this);
        mPresenter.save();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings page, the permission is checked again, and the camera opens
        // only if it is now granted.
        if (requestCode == 10011 && PermissionUtil.isGranted(this, Manifest.permission.CAMERA)) {
            mAvatarUtil.Camera();
        }
        // Every result is also passed to resultWithCropper2. A non-null URI is kept in head_uri as
        // a string and given to the presenter to update the avatar.
        Uri uri = mAvatarUtil.resultWithCropper2(requestCode, resultCode, data);
        if (uri!=null){
            head_uri = String.valueOf(uri);
            mPresenter.setHead(uri);
        }
    }

    @Override
    public void onBackPressed() {
        UIUtils.hideSoftKeyBoard(this);
        // The presenter decides: true lets the default back behaviour close the screen, and false
        // keeps it open.
        if (mPresenter.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
