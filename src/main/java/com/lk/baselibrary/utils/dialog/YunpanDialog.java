package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * 云相册授权提示。确定键只回调（由调用方关闭），取消键回调后关闭。
 */
public class YunpanDialog extends Dialog {

    public interface Callback {
        void sure();

        void cancel();
    }

    private Callback mCallback;

    public YunpanDialog(Context context, String title, String content) {
        this(context, title, content, "确定");
    }

    public YunpanDialog(Context context, String title, String content, String sureText) {
        super(context, R.style.dialog);
        setContentView(R.layout.base_dialog_simple);
        TextView tvTitle = findViewById(R.id.base_simple_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.base_simple_content)).setText(content);
        TextView tvSure = findViewById(R.id.base_simple_sure);
        tvSure.setText(sureText);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.sure();
                }
            }
        });
        findViewById(R.id.base_simple_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.cancel();
                }
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}
