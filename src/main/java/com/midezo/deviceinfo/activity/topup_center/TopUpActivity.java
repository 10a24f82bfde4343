/*
 * Shows a top-up screen with a square QR image sized from the phone width, plus a button. After
 * the user confirms in a hint dialog, the button saves that image to shared storage and launches
 * another app, where the user can scan it from the photo album. onCreate sets the layout, injects
 * the presenter through DaggerTopUpActivityComponent, binds the views, and then sizes ivRecharge.
 * Saving flows from the dialog's positive click to cutQRCode, then to a media scan, then to
 * jumpToWx. The mediaScanner field is shared by the save code and the scanner callbacks, which
 * clear it once the saved path has been scanned.
 */
package com.midezo.deviceinfo.activity.topup_center;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.TxHintDialog;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 充值中心
 */

public class TopUpActivity extends BasePresenterActivity<TopUpActivityPresenter> implements TopUpActivityContract.IView {

    @BindView(R.id.fb_jump_topup)
    FilletButton fbJumpTopUp;
    @BindView(R.id.iv_recharge)
    ImageView ivRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since the views are looked up in it.
        setContentView(R.layout.activity_top_up);

        DaggerTopUpActivityComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(TopUpActivity.this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        ButterKnife.bind(this);

        // For example, a phone width of 1080 gives 756 (1080 × 0.7), used for both sides. The int
        // cast drops any fraction.
        int width = (int) (ScreenUtil.getPhoneWidth(this)*0.7);
        // The existing params are changed in place before the first layout pass, so the new size
        // applies when the view is first laid out.
        ivRecharge.getLayoutParams().width = width;
        ivRecharge.getLayoutParams().height = width;
    }

    @Override
    public int getTitleText() {
        return R.string.title_topup_recharge;
    }

    @OnClick(R.id.fb_jump_topup)
    void jumpTopupScreenCut() {
        showTxDialog();
    }

    private void showTxDialog() {
        TxHintDialog dialog = new TxHintDialog(this);
        dialog.setType(102);
        dialog.setPostiveStr("确定");
        dialog.setCancelStr("取消");
        dialog.setTitle("");
        dialog.setMsgTint("保存二维码图片,使用微信“扫一扫”并选择相册中的二维码图片");
        dialog.setPostiveClick(new TxHintDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String content, TxHintDialog dlg) {
                // Runs on the main thread before dismiss, so the dialog stays open until cutQRCode
                // returns.
                cutQRCode();
                dlg.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Writes the shown QR image as a JPEG under "tongxin" in the shared Pictures directory. It then asks
     * the media scanner to index the file and opens the other app.
     */
    private void cutQRCode() {
        // createBitmap rejects a width or height of 0, so ivRecharge must already be laid out when
        // this runs.
        Bitmap bm = Bitmap.createBitmap(ivRecharge.getWidth(), ivRecharge.getHeight(), Bitmap.Config.ARGB_8888);
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() +"/tongxin/";
        File filePic;
        File file = new File(savePath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories.
            file.mkdirs();
        }
        // The file name is fixed, so every save targets the same file. An existing file is
        // truncated and overwritten by the FileOutputStream below, not renamed.
        savePath = file.getAbsolutePath()+"/充值中心.jpg";
        filePic = new File(savePath);
        try {
            // createNewFile returns false when the file already exists. That case is only logged,
            // and writing goes on.
            if (!filePic.createNewFile()) {
               System.out.println("File already exists");
            }
        } catch (IOException e) {
            System.out.println(e);
        }
        // The drawing cache renders the view's current content at its on-screen size into the
        // bitmap that getDrawingCache returns.
        ivRecharge.setDrawingCacheEnabled(true);
        ivRecharge.buildDrawingCache();
        try {

            bm = ivRecharge.getDrawingCache();
            // Both branches write the JPEG and start the scan the same way. On M and later, stream
            // errors are caught inside the branch, so the scan and jumpToWx still run. Below M,
            // they reach the outer catch and skip both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePic));

                    // Quality 100 is the highest JPEG quality. The image keeps the pixel size of
                    // the drawing cache.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // While a scan connection is still open, the field is non-null, so a second save
                // in that window starts no new scan, though the file is still rewritten.
                if (mediaScanner == null) {
                    mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                            // The scanned path is rebuilt from the Pictures directory, and
                            // onScanCompleted disconnects only when the reported path equals this
                            // same string.
                            mediaScanner.scanFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()+"/tongxin/"+"充值中心.jpg",null);
                        }
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if(path.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()+"/tongxin/"+"充值中心.jpg"))
                            {
                                // Clearing the field lets the next save open a fresh connection.
                                mediaScanner.disconnect();
                                mediaScanner = null;
                            }
                        }
                    });
                    mediaScanner.connect();
                }
                // The other app is launched at once, without waiting for onScanCompleted, so the
                // new image may not yet be indexed when it opens.
                jumpToWx();
            } else {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePic));

                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                if (mediaScanner == null) {
                    mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                            mediaScanner.scanFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()+"/tongxin/"+"充值中心.jpg",null);
                        }
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if(path.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()+"/tongxin/"+"充值中心.jpg"))
                            {
                                mediaScanner.disconnect();
                                mediaScanner = null;
                            }
                        }
                    });
                    mediaScanner.connect();
                }
                jumpToWx();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by cutQRCode and its scanner callbacks. It is set when a connection is created and
     * cleared after the saved file is scanned.
     */
    private MediaScannerConnection mediaScanner;

    // 直接打开微信界面
    public void jumpToWx() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Names a fixed package and launcher activity, so the intent is explicit and only that
        // component can receive it.
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task rather than on this app's
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);

        // 检测微信是否已安装, 并跳转到主界面
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            // Without a match, startActivity would throw ActivityNotFoundException, so this branch
            // shows a short toast instead.
            ToastUtil.toastShort("请先安装微信");
        }
    }

}
