package com.lk.baselibrary.customview.newVerisonDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * 通用对话框。type 1：输入框，2：提示文字，3：加载中。
 * 确定键只回调（由回调决定是否关闭，没有回调时关闭），取消键回调后关闭。
 */
public class CommonDialog extends Dialog {

    public interface OnDialogPostiveClick {
        void postiveClick(String content, CommonDialog dialog, int which);
    }

    public interface OnDialogCancelClick {
        void cancelClick(CommonDialog dialog, int which);
    }

    private final TextView tvTitle;
    private final TextView tvMsg;
    private final EditText etInput;
    private final TextView tvCount;
    private final View llLoading;
    private final TextView tvLoading;
    private final View llButtons;
    private final TextView tvCancel;
    private final TextView tvPositive;

    private OnDialogPostiveClick positiveClick;
    private OnDialogCancelClick cancelClick;
    private int maxLength = Integer.MAX_VALUE;
    private boolean countHintAble;
    private boolean keyBackEnable = true;

    public CommonDialog(Context context, int type) {
        super(context, R.style.dialog);
        setContentView(R.layout.base_dialog_common);
        tvTitle = findViewById(R.id.base_common_title);
        tvMsg = findViewById(R.id.base_common_msg);
        etInput = findViewById(R.id.base_common_input);
        tvCount = findViewById(R.id.base_common_count);
        llLoading = findViewById(R.id.base_common_loading);
        tvLoading = findViewById(R.id.base_common_loading_hint);
        llButtons = findViewById(R.id.base_common_buttons);
        tvCancel = findViewById(R.id.base_common_cancel);
        tvPositive = findViewById(R.id.base_common_positive);

        tvMsg.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        etInput.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        llLoading.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        llButtons.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        tvCount.setVisibility(View.GONE);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveClick != null) {
                    positiveClick.postiveClick(etInput.getText().toString(), CommonDialog.this, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClick != null) {
                    cancelClick.cancelClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && !keyBackEnable;
            }
        });
    }

    private void updateCount() {
        if (countHintAble && maxLength != Integer.MAX_VALUE) {
            tvCount.setText(etInput.getText().length() + "/" + maxLength);
        }
    }

    public CommonDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CommonDialog setMsgTint(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public CommonDialog setPostiveStr(String str) {
        tvPositive.setText(str);
        return this;
    }

    public CommonDialog setCancelStr(String str) {
        tvCancel.setText(str);
        return this;
    }

    public CommonDialog setShowCancel(boolean show) {
        tvCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonDialog setPositiveClick(OnDialogPostiveClick click) {
        this.positiveClick = click;
        return this;
    }

    public CommonDialog setCancelClick(OnDialogCancelClick click) {
        this.cancelClick = click;
        return this;
    }

    public CommonDialog setEtMaxLength(int maxLen) {
        this.maxLength = maxLen;
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        updateCount();
        return this;
    }

    public CommonDialog setEtText(String text) {
        etInput.setText(text);
        if (text != null) {
            etInput.setSelection(etInput.getText().length());
        }
        return this;
    }

    public CommonDialog setEtHint(String hint) {
        etInput.setHint(hint);
        return this;
    }

    public CommonDialog setInputTextType(boolean isNum) {
        etInput.setInputType(isNum ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        return this;
    }

    public CommonDialog setCountHintAble(boolean able) {
        this.countHintAble = able;
        tvCount.setVisibility(able ? View.VISIBLE : View.GONE);
        updateCount();
        return this;
    }

    public CommonDialog setLoadingHint(String hint) {
        tvLoading.setText(hint);
        return this;
    }

    public CommonDialog setKeyBackEnable(boolean enable) {
        this.keyBackEnable = enable;
        return this;
    }
}
