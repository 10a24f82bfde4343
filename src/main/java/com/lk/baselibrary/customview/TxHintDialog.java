package com.lk.baselibrary.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * 提示对话框（type 102）：标题、提示文字、确定和取消。确定键只回调，取消键关闭。
 */
public class TxHintDialog extends Dialog {

    public interface OnDialogPostiveClick {
        void postiveClick(String content, TxHintDialog dialog);
    }

    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvOk;
    private final TextView tvCancel;
    private OnDialogPostiveClick postiveClick;

    public TxHintDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.base_dialog_tx);
        tvTitle = findViewById(R.id.base_tx_title);
        tvMsg = findViewById(R.id.base_tx_msg);
        findViewById(R.id.base_tx_input).setVisibility(View.GONE);
        findViewById(R.id.base_tx_number).setVisibility(View.GONE);
        tvOk = findViewById(R.id.base_tx_ok);
        tvCancel = findViewById(R.id.base_tx_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postiveClick != null) {
                    postiveClick.postiveClick(tvMsg.getText().toString(), TxHintDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public TxHintDialog setType(int type) {
        return this;
    }

    public TxHintDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public TxHintDialog setMsgTint(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public TxHintDialog setPostiveStr(String text) {
        tvOk.setText(text);
        return this;
    }

    public TxHintDialog setCancelStr(String text) {
        tvCancel.setText(text);
        return this;
    }

    public TxHintDialog setPostiveClick(OnDialogPostiveClick click) {
        this.postiveClick = click;
        return this;
    }
}
