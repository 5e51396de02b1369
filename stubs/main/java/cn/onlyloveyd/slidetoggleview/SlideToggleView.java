// Stand-in for SlideToggleView: a track with a block the user drags to the far end to open it; short of the end it springs back.
package cn.onlyloveyd.slidetoggleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlideToggleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SlideToggleListener slideToggleListener;
    private int blockLeft, startLeft;
    private float downX;

    public interface SlideToggleListener {
        /** left: the block's offset, total: the offset that opens the toggle, slide: left as a percentage of total */
        void onBlockPositionChanged(SlideToggleView view, int left, int total, int slide);

        void onSlideOpen(SlideToggleView view);
    }

    public SlideToggleView(Context context, AttributeSet attrs) {
        // attrs reaches only View, and the track and block are fixed shapes. The library's view
        // takes its look from XML attributes.
        super(context, attrs);
    }

    public void setSlideToggleListener(SlideToggleListener slideToggleListener) {
        this.slideToggleListener = slideToggleListener;
    }

    /** puts the block back at the start */
    public void closeToggle() {
        moveBlock(0);
    }

    private int total() {
        return Math.max(0, getWidth() - getHeight());
    }

    private void moveBlock(int left) {
        blockLeft = Math.max(0, Math.min(total(), left));
        invalidate();
        if (slideToggleListener != null) {
            int total = total();
            slideToggleListener.onBlockPositionChanged(this, blockLeft, total, total == 0 ? 0 : blockLeft * 100 / total);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startLeft = blockLeft;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBlock(startLeft + (int) (event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
                moveBlock(startLeft + (int) (event.getX() - downX));
                if (total() > 0 && blockLeft >= total() * 0.9f) {
                    moveBlock(total());
                    if (slideToggleListener != null) slideToggleListener.onSlideOpen(this);
                } else {
                    closeToggle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                closeToggle();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2;
        paint.setColor(0x33FFFFFF);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(blockLeft + r, r, r - 4, paint);
    }
}
