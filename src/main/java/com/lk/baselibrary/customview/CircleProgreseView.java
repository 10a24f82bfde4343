package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 以百分比设置进度的圆环（如步数完成度），超过 100 时画满一圈。
 */
public class CircleProgreseView extends MyCircleProgress {

    public CircleProgreseView(Context context) {
        super(context);
    }

    public CircleProgreseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        SetMax(100);
        SetCurrent((int) progress);
    }
}
