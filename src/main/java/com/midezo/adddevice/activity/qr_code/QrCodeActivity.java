package com.midezo.adddevice.activity.qr_code;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import android.text.TextUtils;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.midezo.adddevice.R;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.adddevice.rxretrofit.response.DeviceResponse;
import com.midezo.adddevice.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Scans a watch's QR code. Asked for the IMEI alone (GETIMEI, from the IMEI login) it hands the
 * decoded text back as "imei" with RESULT_OK; from the home tab it asks who administers that watch:
 * a watch with an admin opens the relation picker in its bind mode (apply to the admin), any other
 * goes on to the relation picker's add mode, which leads on to AddWatchActivity.
 */
public class QrCodeActivity extends AppCompatActivity implements CodeUtils.AnalyzeCallback {

    private Disposable managerQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_qr_container, captureFragment).commit();
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        if (!getIntent().getBooleanExtra("GETIMEI", false)) {
            managerQuery = MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build().create(JokeNetApi.class)
                    .queryDeviceManager(MyApplication.getAppComponent().getDataCache().getUser().getOpenid(), result)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResponseSubscriber<DeviceResponse>() {
                        @Override
                        public void onSuccess(DeviceResponse response) {
                            if (TextUtils.isEmpty(response.getAdmin_openid())) {
                                onFailure(response);
                                return;
                            }
                            toRelationship(new Intent().putExtra("to_bind_watch", true).putExtra("bind_imei", result)
                                    .putExtra("admin_open_id", response.getAdmin_openid())
                                    .putExtra("admin_phone", response.getAdmin_phone()));
                        }

                        @Override
                        public void onFailure(DeviceResponse response) {
                            if (response == null) {
                                super.onFailure(null);
                                return;
                            }
                            // no admin (or no such watch yet): this account binds it
                            toRelationship(new Intent().putExtra("to_add_watch", true).putExtra("bind_imei", result));
                        }
                    });
            return;
        }
        Intent data = new Intent();
        data.putExtra("imei", result);
        setResult(RESULT_OK, data);
        finish();
    }

    private void toRelationship(Intent intent) {
        intent.setClassName(getPackageName(), "com.midezo.deviceinfo.activity.relationship.RelationshipActivity");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (managerQuery != null) {
            managerQuery.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onAnalyzeFailed() {
        ToastUtil.showShortToast("未识别到二维码");
    }
}
