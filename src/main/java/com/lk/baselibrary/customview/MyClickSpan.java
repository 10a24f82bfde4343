package com.lk.baselibrary.customview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文本中可点击的一段（如用户协议、隐私政策），不加下划线，颜色由另加的 ForegroundColorSpan 决定。
 */
public class MyClickSpan extends ClickableSpan {

    public interface OnMySpanClickListener {
        void onMySpanClick();
    }

    private final Context context;
    private final OnMySpanClickListener listener;

    public MyClickSpan(Context context, OnMySpanClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onMySpanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
