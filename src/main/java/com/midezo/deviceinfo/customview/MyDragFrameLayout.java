/*
 * Lets the user drag this frame around inside its parent while still passing taps to its children.
 * dispatchTouchEvent records the start on ACTION_DOWN. It switches to dragging once the finger
 * moves past the system touch slop, and from then on it moves the view through updatePosition.
 * updatePosition clamps the view to the parent's padded area and calls layout directly. A tap that
 * no child consumes is reported through OnSigleClick. Inside a RelativeLayout, the new spot is
 * also written into the layout params so later layout passes keep it.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class MyDragFrameLayout extends FrameLayout {
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private float startTop;
    private float startLeft;
    private float posX;
    private float posY;
    private boolean dragging;
    private int touchSlop;
    /**
     * MIN_VALUE means no position has been applied yet. ACTION_DOWN resets both fields to the
     * current spot, so a move that rounds to the same pixel is skipped.
     */
    private int appliedLeft = Integer.MIN_VALUE;
    private int appliedTop = Integer.MIN_VALUE;

    private OnSigleClick onSigleClick;

    public void setOnSigleClick(OnSigleClick onSigleClick) {
        this.onSigleClick = onSigleClick;
    }

    public MyDragFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public MyDragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyDragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MyDragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Keeping the frame non-clickable makes super.dispatchTouchEvent return false when no
        // child takes a tap. That false result is what triggers OnSigleClick on ACTION_UP.
        setClickable(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Raw screen coordinates are used because view-local coordinates would shift as
                // the view itself moves.
                downX = ev.getRawX();
                downY = ev.getRawY();
                lastX = downX;
                lastY = downY;
                startLeft = getLeft();
                startTop = getTop();
                posX = startLeft;
                posY = startTop;
                appliedLeft = Math.round(posX);
                appliedTop = Math.round(posY);
                dragging = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops parents such as scroll containers from taking over the gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // Children still get the down event, for example to show a pressed state.
                // Returning true regardless makes sure the rest of the gesture comes back to this
                // view.
                super.dispatchTouchEvent(ev);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float currentX = ev.getRawX();
                float currentY = ev.getRawY();
                float totalDx = currentX - downX;
                float totalDy = currentY - downY;

                // With a slop of 24 px, a 30 px move starts the drag, and the position jumps to
                // startLeft + 30 so no distance is lost.
                if (!dragging && (Math.abs(totalDx) > touchSlop || Math.abs(totalDy) > touchSlop)) {
                    dragging = true;
                    bringToFront();
                    // Children receive a cancel, so a child pressed under the finger resets
                    // instead of firing on release.
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    posX = startLeft + totalDx;
                    posY = startTop + totalDy;
                    updatePosition();
                } else if (dragging) {
                    // After the drag starts, movement is added step by step. posX stays a float so
                    // sub-pixel moves build up. Because it is clamped on every step, pulling past
                    // an edge and back responds at once.
                    posX += currentX - lastX;
                    posY += currentY - lastY;
                    updatePosition();
                }
                lastX = currentX;
                lastY = currentY;
                // During a drag, moves are not passed to children. Before the slop is crossed, the
                // event falls through to the super call at the end.
                if (dragging) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // The cancel still reaches the children through the final super call.
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A release that ends a drag is consumed here. The children were already cancelled
                // when the drag began.
                if (dragging) {
                    dragging = false;
                    return true;
                }
                // For a tap, children get the up event first. The callback fires only if none of
                // them consumed it.
                boolean result = super.dispatchTouchEvent(ev);
                if (!result && onSigleClick != null) {
                    onSigleClick.onSigleClick();
                    return true;
                }
                return result;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updatePosition() {
        if (!(getParent() instanceof View)) {
            return;
        }
        View parent = (View) getParent();
        int width = getWidth();
        int height = getHeight();
        // Before the first measure the size is 0, so there is nothing to clamp against yet.
        if (width <= 0 || height <= 0) {
            return;
        }
        float minX = parent.getPaddingLeft();
        float minY = parent.getPaddingTop();
        // For a parent 1080 px wide with no padding and a view 200 px wide, left is clamped to
        // 0..880. A view wider than the parent is pinned at the left padding.
        float maxX = parent.getWidth() - parent.getPaddingRight() - width;
        float maxY = parent.getHeight() - parent.getPaddingBottom() - height;
        if (maxX < minX) {
            maxX = minX;
        }
        if (maxY < minY) {
            maxY = minY;
        }
        posX = clamp(posX, minX, maxX);
        posY = clamp(posY, minY, maxY);

        int targetLeft = Math.round(posX);
        int targetTop = Math.round(posY);
        // Skips the relayout when the rounded spot has not changed.
        if (targetLeft == appliedLeft && targetTop == appliedTop) {
            return;
        }
        appliedLeft = targetLeft;
        appliedTop = targetTop;
        // layout() moves the view at once. For a RelativeLayout parent, the params below are
        // updated too so that a later layout pass keeps this spot. Other parent types get only
        // this layout call.
        layout(targetLeft, targetTop, targetLeft + width, targetTop + height);
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) getLayoutParams();
            // addRule with 0 removes a rule. The right/end anchoring is cleared and left/start/top
            // is set, so the margins alone decide the position, measured from the parent's
            // padding.
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int leftMargin = targetLeft - parent.getPaddingLeft();
            int topMargin = targetTop - parent.getPaddingTop();
            relativeParams.leftMargin = leftMargin;
            relativeParams.topMargin = topMargin;
            relativeParams.rightMargin = 0;
            relativeParams.bottomMargin = 0;
            relativeParams.setMarginStart(leftMargin);
            relativeParams.setMarginEnd(0);
            // Fixes the params to the current pixel size, so that a later layout pass keeps the
            // view's size.
            relativeParams.width = width;
            relativeParams.height = height;
            setLayoutParams(relativeParams);
        }
    }

    private float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public interface OnSigleClick {
        void onSigleClick();
    }
}
