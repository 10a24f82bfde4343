package com.dorrelix.location.function.track;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent layer over the map that draws the track's screen points as a line growing from the
 * first point to the last, smoothed into Bezier curves, and reports when it has arrived.
 */
public class BezierView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path drawnPath = new Path();
    private final List<Point> pointList = new ArrayList<>();
    private PathMeasure pathMeasure;
    private float lineSmoothness = 0.16f;
    private float fraction;
    private ValueAnimator animator;
    private OnPathMoveFinishListener onPathMoveFinishListener;

    public BezierView(Context context) {
        this(context, null);
    }

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(6);
        linePaint.setColor(Color.parseColor("#FF7E00"));
        headPaint.setColor(Color.parseColor("#FF7E00"));
    }

    public void setOnPathMoveFinishListener(OnPathMoveFinishListener listener) {
        onPathMoveFinishListener = listener;
    }

    public void setPointList(List<Point> points) {
        pointList.clear();
        pointList.addAll(points);
    }

    /**
     * 0 draws straight segments; larger values bend the line more between the points.
     */
    public void setLineSmoothness(float lineSmoothness) {
        this.lineSmoothness = lineSmoothness;
    }

    public boolean isPlaying() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation(int duration) {
        stopAnimation();
        buildPath();
        fraction = 0;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onPathMoveFinishListener != null) {
                    onPathMoveFinishListener.onPathMoveFinish();
                }
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    private void buildPath() {
        path.reset();
        int size = pointList.size();
        for (int i = 0; i < size; i++) {
            Point current = pointList.get(i);
            if (i == 0) {
                path.moveTo(current.x, current.y);
                continue;
            }
            Point previous = pointList.get(i - 1);
            Point beforePrevious = i > 1 ? pointList.get(i - 2) : previous;
            Point next = i < size - 1 ? pointList.get(i + 1) : current;
            float firstControlX = previous.x + lineSmoothness * (current.x - beforePrevious.x);
            float firstControlY = previous.y + lineSmoothness * (current.y - beforePrevious.y);
            float secondControlX = current.x - lineSmoothness * (next.x - previous.x);
            float secondControlY = current.y - lineSmoothness * (next.y - previous.y);
            path.cubicTo(firstControlX, firstControlY, secondControlX, secondControlY, current.x, current.y);
        }
        pathMeasure = new PathMeasure(path, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pathMeasure == null || fraction <= 0) {
            return;
        }
        float length = pathMeasure.getLength() * fraction;
        drawnPath.reset();
        pathMeasure.getSegment(0, length, drawnPath, true);
        canvas.drawPath(drawnPath, linePaint);
        float[] head = new float[2];
        pathMeasure.getPosTan(length, head, null);
        canvas.drawCircle(head[0], head[1], 10, headPaint);
    }

    public interface OnPathMoveFinishListener {
        void onPathMoveFinish();
    }
}
