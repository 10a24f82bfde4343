package com.lk.baselibrary.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * 输入对话框。type 101：标题 + 输入框；103：标题 + 数字滚轮（setMinValue/setMaxValue/setCurrentValue）。
 * 确定键把输入（或选中的数字）交给回调，由回调决定是否关闭；取消键回调后关闭。
 */
public class TxDialog extends Dialog {

    public static final int TYPE_INPUT = 101;
    public static final int TYPE_NUMBER = 103;

    public interface OnDialogPostiveClick {
        void postiveClick(String inputText, TxDialog dialog);
    }

    public interface OnDialogCancelClick {
        void cancelClick(TxDialog dialog);
    }

    private final TextView tvTitle;
    private final EditText etContent;
    private final NumberPicker numberPicker;
    private int type = TYPE_INPUT;
    private OnDialogPostiveClick postiveClick;
    private OnDialogCancelClick cancelClick;

    public TxDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.base_dialog_tx);
        tvTitle = findViewById(R.id.base_tx_title);
        findViewById(R.id.base_tx_msg).setVisibility(View.GONE);
        etContent = findViewById(R.id.base_tx_input);
        numberPicker = findViewById(R.id.base_tx_number);
        setType(TYPE_INPUT);
        findViewById(R.id.base_tx_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = type == TYPE_NUMBER ? String.valueOf(numberPicker.getValue())
                        : etContent.getText().toString().trim();
                if (postiveClick != null) {
                    postiveClick.postiveClick(value, TxDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.base_tx_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClick != null) {
                    cancelClick.cancelClick(TxDialog.this);
                }
                dismiss();
            }
        });
    }

    public TxDialog setType(int type) {
        this.type = type;
        etContent.setVisibility(type == TYPE_NUMBER ? View.GONE : View.VISIBLE);
        numberPicker.setVisibility(type == TYPE_NUMBER ? View.VISIBLE : View.GONE);
        return this;
    }

    public TxDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public TxDialog setEdContent(String content) {
        etContent.setText(content);
        if (content != null) {
            etContent.setSelection(etContent.getText().length());
        }
        return this;
    }

    public TxDialog setHint(String hint) {
        etContent.setHint(hint);
        return this;
    }

    public TxDialog setKeyBoradType(int inputType) {
        etContent.setInputType(inputType);
        return this;
    }

    /**
     * 输入的最大字数。
     */
    public TxDialog setMaxNumber(int maxLength) {
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public TxDialog setMinValue(int minValue) {
        numberPicker.setMinValue(minValue);
        return this;
    }

    public TxDialog setMaxValue(int maxValue) {
        numberPicker.setMaxValue(maxValue);
        return this;
    }

    public TxDialog setCurrentValue(int value) {
        numberPicker.setValue(value);
        return this;
    }

    public TxDialog setPostiveClick(OnDialogPostiveClick click) {
        this.postiveClick = click;
        return this;
    }

    public TxDialog setCancelClick(OnDialogCancelClick click) {
        this.cancelClick = click;
        return this;
    }
}
