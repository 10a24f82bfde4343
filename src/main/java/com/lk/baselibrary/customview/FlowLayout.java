package com.lk.baselibrary.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子控件从左到右排列，放不下时换行。generateButtons 按文字生成一组标签按钮。
 */
public class FlowLayout extends ViewGroup {

    public interface OnClickListener {
        void onClick(TextView textView, int position);

        void onClick(List<View> views, List<Integer> positions, List<String> texts);
    }

    private OnClickListener mListener;
    private int mTextSize = 14;
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 标签文字大小（sp）。
     */
    public void setmTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    /**
     * 为每段文字生成一个标签。
     *
     * @param paddingH 标签左右内边距（dp）
     * @param paddingV 标签上下内边距（dp）
     * @param spacingH 标签间横向间距（dp）
     * @param spacingV 行间距（dp）
     */
    public void generateButtons(String[] texts, float paddingH, float paddingV, float spacingH, float spacingV) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (spacingH * density);
        verticalSpacing = (int) (spacingV * density);
        final List<View> views = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        final List<String> textList = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            final TextView tv = new TextView(getContext());
            tv.setText(texts[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            tv.setTextColor(0xFF333333);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding((int) (paddingH * density), (int) (paddingV * density), (int) (paddingH * density), (int) (paddingV * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * density);
            bg.setStroke((int) density, 0xFFE0E0E0);
            tv.setBackground(bg);
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(tv, position);
                        mListener.onClick(views, positions, textList);
                    }
                }
            });
            views.add(tv);
            positions.add(i);
            textList.add(texts[i]);
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
