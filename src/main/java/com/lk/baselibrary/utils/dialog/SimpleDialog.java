package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * 文字加“取消/确定”的对话框。按钮只回调，是否关闭由调用方决定；取消键回调 cancel(1)。
 */
public class SimpleDialog extends Dialog {

    public interface Callback {
        void sure();

        void cancel(int position);
    }

    protected final TextView tvTitle;
    protected final TextView tvContent;
    protected final TextView tvSure;
    protected final TextView tvCancel;
    private Callback mCallback;

    public SimpleDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.base_dialog_simple);
        tvTitle = findViewById(R.id.base_simple_title);
        tvContent = findViewById(R.id.base_simple_content);
        tvSure = findViewById(R.id.base_simple_sure);
        tvCancel = findViewById(R.id.base_simple_cancel);
        tvTitle.setVisibility(View.GONE);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.sure();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.cancel(1);
                }
            }
        });
    }

    public void setmCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void setText(String text) {
        tvContent.setText(text);
    }

    public void setText(int resId) {
        tvContent.setText(resId);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setSureText(String text) {
        tvSure.setText(text);
    }

    public void setCancenText(String text) {
        tvCancel.setText(text);
    }
}
