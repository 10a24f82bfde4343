package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of the given colour and height (px) under every row but the last, starting marginLeft
 * dp from the left.
 */
public class LineDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint;
    private final int height;
    private int marginLeft;

    public LineDecoration(Context context, int color, int height) {
        this.context = context;
        this.height = height;
        paint = new Paint();
        paint.setColor(color);
    }

    public void setMarginLeft(int marginLeftDp) {
        this.marginLeft = (int) (marginLeftDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Skips the last adapter item, which is not always the last attached child.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
