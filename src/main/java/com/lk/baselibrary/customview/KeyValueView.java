package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * 设置项的一行：左边名称，右边取值（文字或输入框）、可选的右侧图片和箭头。
 * 名称、取值和提示可在布局中用 key_name、value_name、value_hint 设置（ItemValueView 的属性）。
 */
public class KeyValueView extends LinearLayout implements View.OnClickListener {

    public interface OnValueClickListener {
        void onValueClick(KeyValueView keyValueView);
    }

    private final TextView tvKey;
    private final TextView tvValue;
    private final EditText etValue;
    private final ImageView ivRight;
    private final ImageView ivArrow;
    private OnValueClickListener listener;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_view_key_value, this, true);
        tvKey = findViewById(R.id.base_kv_key);
        tvValue = findViewById(R.id.base_kv_value);
        etValue = findViewById(R.id.base_kv_edit);
        ivRight = findViewById(R.id.base_kv_image);
        ivArrow = findViewById(R.id.base_kv_arrow);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemValueView);
            tvKey.setText(a.getString(R.styleable.ItemValueView_key_name));
            setValue(a.getString(R.styleable.ItemValueView_value_name));
            setHint(a.getString(R.styleable.ItemValueView_value_hint));
            a.recycle();
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onValueClick(this);
        }
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        this.listener = listener;
    }

    public void setKey(String key) {
        tvKey.setText(key);
    }

    public void setValue(String value) {
        tvValue.setText(value);
        etValue.setText(value);
    }

    /**
     * 输入框显示时取输入框的内容，否则取文字。
     */
    public String getValue() {
        if (etValue.getVisibility() == VISIBLE) {
            return etValue.getText().toString();
        }
        return tvValue.getText().toString();
    }

    public void setHint(String hint) {
        tvValue.setHint(hint);
        etValue.setHint(hint);
    }

    public void setValueColor(int color) {
        tvValue.setTextColor(color);
        etValue.setTextColor(color);
    }

    public void setValueRightDrawable(Bitmap bitmap) {
        ivRight.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        ivRight.setVisibility(bitmap == null ? GONE : VISIBLE);
    }

    public void setEtValueVisible(int visibility) {
        etValue.setVisibility(visibility);
    }

    public void setTvValueVisible(int visibility) {
        tvValue.setVisibility(visibility);
    }

    public void setEtValueFocus(boolean focusable) {
        etValue.setFocusable(focusable);
        etValue.setFocusableInTouchMode(focusable);
    }

    public void setEtValueClickable(boolean clickable) {
        etValue.setClickable(clickable);
        etValue.setEnabled(clickable);
    }

    /**
     * 右侧箭头是否显示。
     */
    public void setDrawableVisibility(int visibility) {
        ivArrow.setVisibility(visibility);
    }

    public void setDrawablePadding(int padding) {
        ivArrow.setPadding(padding, 0, 0, 0);
    }

    public EditText getEtView() {
        return etValue;
    }

    public TextView getTvView() {
        return tvValue;
    }
}
