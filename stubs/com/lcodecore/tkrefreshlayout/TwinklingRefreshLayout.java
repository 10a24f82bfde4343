package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Small working replacement for tkrefreshlayout's TwinklingRefreshLayout (not served by any
 * registry): when its content is scrolled to the top and the user pulls it down far enough, the
 * content follows the finger and, on release, the listener's onRefresh runs; the layout stays
 * refreshing until finishRefreshing. Only the pull-down refresh is kept.
 */
public class TwinklingRefreshLayout extends RelativeLayout {
    private RefreshListenerAdapter mListener;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mPulling;
    private final int mTouchSlop;
    private final float mTriggerDistance;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 80 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a refresh as if the user had pulled, unless one is running. */
    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        mRefreshing = false;
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(0f);
        }
    }

    private boolean contentAtTop() {
        View content = getChildAt(0);
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && event.getY() - mDownY > mTouchSlop && contentAtTop()) {
                    mPulling = true;
                }
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null && !mRefreshing) {
                    content.setTranslationY(Math.max(0f, (event.getY() - mDownY) / 2f));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulledFar = event.getY() - mDownY >= mTriggerDistance;
                mPulling = false;
                if (content != null) {
                    content.setTranslationY(0f);
                }
                if (pulledFar && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
