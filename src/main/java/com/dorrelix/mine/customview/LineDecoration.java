/*
 * Draws a horizontal line under each list item, inset 30 pixels from the RecyclerView's padded
 * left and right edges. The line goes into a bottom gap of mDividerHeight pixels that
 * getItemOffsets reserves.
 */
package com.dorrelix.mine.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LineDecoration extends RecyclerView.ItemDecoration {

    private Paint mDividerPaint;
    private int mDividerHeight;

    public LineDecoration(Context context, int color, int height) {
        mDividerPaint = new Paint();
        mDividerPaint.setColor(ContextCompat.getColor(context, color));
        mDividerHeight = height;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int childCount = parent.getChildCount();
        float left = parent.getPaddingLeft();
        float right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final float top = child.getBottom();
            final float bottom = child.getBottom() + mDividerHeight;
            // Skips the last adapter item, which is not always the last attached child.
            if (parent.getChildAdapterPosition(child) != state.getItemCount()-1){
                // The 30-pixel inset is a fixed pixel amount and is not scaled by screen density.
                canvas.drawRect(left+30, top, right-30, bottom, mDividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this gap, the last one too, so empty space stays below the last item
        // where no line is drawn.
        outRect.bottom = mDividerHeight;
    }
}
