package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * 首次启动的用户协议与隐私政策确认。不同意不能继续使用；两个按钮都只回调，由调用方关闭。
 */
public class UserProtocolDialog extends Dialog {

    public interface Callback {
        void sure();

        void cancel();
    }

    private Callback mCallback;

    public UserProtocolDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.base_dialog_simple);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.base_simple_title)).setText("用户协议和隐私政策");
        ((TextView) findViewById(R.id.base_simple_content)).setText(
                "请你务必阅读并充分理解《用户服务协议》和《隐私政策》。点击“同意”即表示你已阅读并同意全部条款，我们会在你同意后再开始收集信息和初始化第三方服务。");
        TextView tvSure = findViewById(R.id.base_simple_sure);
        tvSure.setText("同意");
        TextView tvCancel = findViewById(R.id.base_simple_cancel);
        tvCancel.setText("不同意");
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
                    mCallback.cancel();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}
