/*
 * Draws a round stop button with a progress ring around it. Pressing starts a 1.5 s ValueAnimator
 * from 0 to 1 whose updates drive the ring, and reaching 1 resets the ring and calls the listener.
 * Lifting the finger, cancelling the gesture, or detaching from the window cancels the animator
 * and clears the ring, so a partial hold never fires.
 */
package com.app.cy.mtkwatch.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 长按控件：按住时外圈进度走满后回调 onPressCompleted，中途松开则进度归零
 */
public class TouchLoadingView extends View {
    private static final long PRESS_DURATION = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private float progress = 0;
    private ValueAnimator animator;
    private OnPressCompletedListener onPressCompletedListener;

    public TouchLoadingView(Context context) {
        super(context);
    }

    public TouchLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPressCompletedListener(OnPressCompletedListener onPressCompletedListener) {
        this.onPressCompletedListener = onPressCompletedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN returns true so that this view goes on to receive the UP or CANCEL of the
        // same gesture. Moves go to the default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startPress();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelPress();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startPress() {
        // Any earlier animator is cleared first, so a repeated down never leaves two animators
        // running.
        cancelPress();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PRESS_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
                // The last update carries 1. Cancelling here and resetting progress before calling
                // the listener means that a later release only clears an already empty ring, and
                // the listener fires once per hold.
                if (progress >= 1f) {
                    animation.cancel();
                    progress = 0;
                    invalidate();
                    if (onPressCompletedListener != null) {
                        onPressCompletedListener.onPressCompleted();
                    }
                }
            }
        });
        animator.start();
    }

    private void cancelPress() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelPress();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is one twelfth of the shorter side, and the ring is drawn on radius r +
        // stroke / 2, so its outer edge meets the view's edge. Example: a 120 px square gives a
        // stroke of 10, a fill radius of 50, and a ring from 50 to 60.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFF4B4B);
        canvas.drawCircle(cx, cy, r, paint);
        // 中间的停止方块
        paint.setColor(Color.WHITE);
        canvas.drawRect(cx - r / 3, cy - r / 3, cx + r / 3, cy + r / 3, paint);
        if (progress > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(0xFFFF4B4B);
            rectF.set(cx - r - stroke / 2, cy - r - stroke / 2, cx + r + stroke / 2, cy + r + stroke / 2);
            // The arc starts at the top (-90 degrees) and sweeps clockwise by that fraction of a
            // full turn; for example, progress 0.25 draws a quarter circle.
            canvas.drawArc(rectF, -90, 360 * progress, false, paint);
        }
    }

    public interface OnPressCompletedListener {
        void onPressCompleted();
    }
}
