/*
 * Draws grid lines for a RecyclerView laid out in three columns. getItemOffsets gives every item a
 * right and a bottom gap of mDividerHeight pixels, and onDraw fills those gaps. It draws a
 * vertical bar right of each child except every third, and a horizontal bar under children in
 * complete rows. Columns are counted by attached-child index, so the pattern holds only while the
 * first attached child starts a row.
 */
package com.dorrelix.mine.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class GradDecoration extends RecyclerView.ItemDecoration {

    private Paint mDividerPaint;
    private int mDividerHeight;
    private int color;

    public GradDecoration(Context context, int color, int height){
        mDividerPaint = new Paint();
        mDividerPaint.setColor(ContextCompat.getColor(context,color));
        mDividerHeight = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizopntal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * 在每个item右侧画竖线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        Log.d("verticalLine","verticalLine:"+childCount);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            // Skips indices 2, 5, 8 and so on, the last column; its right gap is still reserved by
            // getItemOffsets but left unpainted.
            if ((i+1)>=3 && ((i+1)%3 == 0)){
                continue;
            }
            c.drawRect(left, top, right, bottom, mDividerPaint);
        }
    }

    /**
     * 在item下方画横线，宽度包含右侧的偏移
     */
    private void drawHorizopntal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        Log.d("verticalLine","HorizopntalLine:"+childCount);
        // With 8 attached children, count is 2, so children 0 to 5 get a bottom bar and the
        // partial last row, 6 and 7, gets none.
        final int count=childCount/3;//完整行数
        final int k=childCount%3;//最后一行item个数
        for (int i = 0; i < childCount ; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Adding mDividerHeight to right runs the bar under the vertical gap too, filling the
            // corner where lines cross.
            final int right = child.getRight() + mDividerHeight + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (i < count*3){
                c.drawRect(left,top,right,bottom,mDividerPaint);
                Log.d("verticalLine","HorizopntalLine:"+childCount);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mDividerHeight;
        outRect.bottom = mDividerHeight;
    }
}
