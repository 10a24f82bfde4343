package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * 版本更新对话框。“取消”回调 cancel(强制更新码)，由调用方按强制与否处理；“立即更新”回调 sure。
 */
public class UpdateVersionDialog extends Dialog {

    public interface Callback {
        void sure();

        void cancel(int compulsoryRenewalCode);
    }

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvSure;
    private Callback mCallback;
    private int compulsoryRenewalCode;

    public UpdateVersionDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.base_dialog_simple);
        tvTitle = findViewById(R.id.base_simple_title);
        tvContent = findViewById(R.id.base_simple_content);
        tvSure = findViewById(R.id.base_simple_sure);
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
                    mCallback.cancel(compulsoryRenewalCode);
                }
            }
        });
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setText(String text) {
        tvContent.setText(text);
    }

    public void setSureText(String text) {
        tvSure.setText(text);
    }

    public void setCompulsoryRenewalCode(int code) {
        this.compulsoryRenewalCode = code;
    }

    public void setmCallback(Callback callback) {
        this.mCallback = callback;
    }
}
