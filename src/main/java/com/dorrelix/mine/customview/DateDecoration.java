/*
 * Draws a coloured header strip with a title above the first item of each group in a RecyclerView
 * list. The title for an item comes from mDecorationList at the same index as its adapter
 * position, so that list must stay aligned with the adapter. getItemOffsets reserves
 * mDecorationHeight pixels above each group's first item, and onDraw paints the strip and text
 * into that gap.
 */
package com.dorrelix.mine.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.mine.bean.Decoration;
import com.lk.baselibrary.MyApplication;

import java.util.List;

public class DateDecoration extends RecyclerView.ItemDecoration {
    public static final String ID_NULL = "ID_NULL";
    public static final String TITLE_NULL = "TITLE_NULL";

    private Paint mDecorationPaint;
    private Paint mTextPaint;
    private float mTextOffset;

    private List<Decoration> mDecorationList;
    private int mDecorationHeight;

    /**
     * @param decoration      分组数据列表
     * @param decorationColor Decoration颜色
     * @param decorationHeight      Decoration高度
     * @param textColor Decoration上字体的颜色
     * @param textSize  Decoration上字体的字号
     */
    public DateDecoration(Context context, List<Decoration> decoration, int decorationColor,
                          int decorationHeight, int textColor, float textSize) {
        mDecorationList = decoration;
        mDecorationHeight = decorationHeight;

        mDecorationPaint = new Paint();
        // Colours are resolved through MyApplication.getContext(), not through the context
        // argument.
        mDecorationPaint.setColor(ContextCompat.getColor(MyApplication.getContext(),decorationColor));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(MyApplication.getContext(), textColor));
        mTextPaint.setTextSize(textSize);

        // 修改文字偏移参数，从而改变文字位置
        mTextOffset = mTextPaint.getFontMetrics().descent / 2;
        mTextOffset += decorationHeight / 2 - mTextPaint.getTextSize() / 2;
    }

    /**
     * Replaces the list both callbacks read without asking for a relayout or redraw; it must not
     * be null, since getGroupTitle calls size() on it.
     */
    public void setDecorationList(List<Decoration> list){
        this.mDecorationList = list;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int count = parent.getChildCount();
        float left = parent.getPaddingLeft();
        float right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // getChildAdapterPosition may return NO_POSITION (-1); getGroupTitle then gives null
            // and the child is skipped.
            final int position = parent.getChildAdapterPosition(child);

            final String title = getGroupTitle(position);
            if (TextUtils.isEmpty(title)) continue;

            if (isFirstInGroup(position)) {
                // The strip fills exactly the gap getItemOffsets reserved above this child.
                final float top = child.getTop() - mDecorationHeight;
                final float bottom = child.getTop();
                canvas.drawRect(left, top, right, bottom, mDecorationPaint);
                
                canvas.drawText(title, left + mTextOffset, bottom - mTextOffset, mTextPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        final String title = getGroupTitle(position);
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (isFirstInGroup(position)){
            outRect.top = mDecorationHeight;
        }
    }

    private boolean isFirstInGroup(int position){
        // Position 0 always starts a group, and a later position starts one when its title differs
        // from the previous one. Titles "A", "A", "B" make positions 0 and 2 first. A null on
        // either side gives false.
        if (position == 0){
            return true;
        } else{
            String groupTitle = getGroupTitle(position - 1);
            String groupTitle2 = getGroupTitle(position);
            if (groupTitle == null || groupTitle2 == null){
                return false;
            }
            return !groupTitle.equals(groupTitle2);
        }
    }

    private String getGroupTitle(int position){
        if (mDecorationList.size() == 0 || position >= mDecorationList.size() || position < 0){
            return null;
        } else{
            return mDecorationList.get(position).getTitle();
        }
    }
}
