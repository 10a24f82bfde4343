package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * 圆角按钮。setBackgroundColor(常态色, 按下色) 后调用 refresh 生效；disButton 在一次点击后暂时禁用，防止重复提交。
 */
public class FilletButton extends AppCompatTextView {

    private static final long DISABLE_TIME = 1500;

    private int normalColor = 0xFFFF9933;
    private int pressedColor = 0xFFFF7E00;

    public FilletButton(Context context) {
        this(context, null);
    }

    public FilletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        refresh();
    }

    /**
     * 两个颜色资源：常态和按下时的背景色。
     */
    public void setBackgroundColor(int normalColorRes, int pressedColorRes) {
        this.normalColor = ContextCompat.getColor(getContext(), normalColorRes);
        this.pressedColor = ContextCompat.getColor(getContext(), pressedColorRes);
    }

    public void refresh() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(getResources().getDisplayMetrics().density * 22);
        drawable.setColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{pressedColor, normalColor}));
        setBackground(drawable);
    }

    public void disButton() {
        setEnabled(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setEnabled(true);
            }
        }, DISABLE_TIME);
    }
}
