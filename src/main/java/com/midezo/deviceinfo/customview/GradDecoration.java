/*
 * Draws grid lines between RecyclerView items laid out five to a row, filling them with a colour
 * resolved from a resource id. getItemOffsets reserves mDividerHeight pixels to the right of and
 * below every item. onDraw then paints into those gaps in two passes: a bar under each item that
 * is above the last row, and a bar to the right of each item that is not fifth in its row. Both
 * passes walk only the currently attached children, so row and column come from child index, not
 * adapter position.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class GradDecoration extends RecyclerView.ItemDecoration {
    private Paint mDividerPaint = new Paint();
    private int mDividerHeight;//分割线高度
    private int color;
    /**
     * color is a colour resource id, resolved once here into the paint. mDividerHeight is the line
     * thickness in pixels.
     */
    public GradDecoration(Context context, int color, int mDividerHeight) {
        mDividerPaint.setColor(ContextCompat.getColor(context,color));
        this.mDividerHeight=mDividerHeight;

    }
    @Override

    public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizopntal(c,parent);
        drawVertical(c,parent);

    }
    private void drawVertical(Canvas c, RecyclerView parent) {
        //一共有多少项
        final int childCount = parent.getChildCount();
        for(int i=0; i<childCount; i++){
            View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams =  (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - layoutParams.topMargin;
            final int bottom = child.getBottom() + layoutParams.bottomMargin;
            // The bar starts at the child's right edge plus its right margin, so it fills the gap
            // that getItemOffsets reserves.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            // Skips every fifth child. For example, indices 4, 9 and 14 (items 5, 10, 15) get no
            // vertical line.
            if((i+1)>=5&&(i+1)%5==0){//最后一列不绘制竖直分割线
                continue;
            }
            c.drawRect(left, top, right, bottom, mDividerPaint);
        }
    }

    private void drawHorizopntal(Canvas c, RecyclerView parent) {
        //获取当前view下的view数量
        final int childCount = parent.getChildCount();

        int line  = childCount/5;//整数部分
        int num = childCount%5;//余数部分
        for(int i=0; i<childCount; i++){
            View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams =  (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - layoutParams.leftMargin;
            // The bar is widened by mDividerHeight so it also covers the corner where it meets the
            // vertical bar.
            final int right = child.getRight() + mDividerHeight + layoutParams.rightMargin;
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            // Only children above the last row get a bottom line. For example,
            // 12 children give line=2 and num=2, so children 1–10 are underlined.
            if((i+1)<=(num==0?line-1:line)*5){
                c.drawRect(left,top,right,bottom,mDividerPaint);
            }
        }
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
            // Every item gets the same right and bottom gap, including the last column and row,
            // where no line is drawn.
            outRect.right = mDividerHeight;
            outRect.bottom = mDividerHeight;


    }


}
