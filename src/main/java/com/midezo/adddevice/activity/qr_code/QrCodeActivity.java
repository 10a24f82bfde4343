package com.midezo.adddevice.activity.qr_code;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.midezo.adddevice.R;
import com.midezo.adddevice.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Scans a watch's QR code. Asked for the IMEI alone (GETIMEI, from the IMEI login) it hands the
 * decoded text back as "imei" with RESULT_OK; from the home tab it goes on to bind that watch: the
 * relation picker in its add mode, which leads on to AddWatchActivity.
 */
public class QrCodeActivity extends AppCompatActivity implements CodeUtils.AnalyzeCallback {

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
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.midezo.deviceinfo.activity.relationship.RelationshipActivity");
            intent.putExtra("to_add_watch", true);
            intent.putExtra("bind_imei", result);
            startActivity(intent);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("imei", result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onAnalyzeFailed() {
        ToastUtil.showShortToast("未识别到二维码");
    }
}
