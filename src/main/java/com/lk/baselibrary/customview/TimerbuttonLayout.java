package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可放图标和文字的按钮容器；disButton 在一次点击后暂时禁用，防止重复进入。
 */
public class TimerbuttonLayout extends LinearLayout {

    private static final long DISABLE_TIME = 1500;

    public TimerbuttonLayout(Context context) {
        super(context);
    }

    public TimerbuttonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disButton() {
        setEnabled(false);
        setClickable(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setEnabled(true);
                setClickable(true);
            }
        }, DISABLE_TIME);
    }
}
