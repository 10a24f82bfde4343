package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 列表为空或加载失败时显示的状态页。show(8, ...) 为网络错误，其他类型为暂无数据。
 */
public class StatusView extends AppCompatTextView {

    public static final int TYPE_NET_ERROR = 8;

    private int type;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
    }

    /**
     * @param type     状态类型
     * @param clickable 是否可点击（点击重试由调用方设置监听）
     */
    public void show(int type, boolean clickable) {
        this.type = type;
        setText(type == TYPE_NET_ERROR ? "网络连接失败，请检查网络后重试" : "暂无数据");
        setClickable(clickable);
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public int getType() {
        return type;
    }
}
