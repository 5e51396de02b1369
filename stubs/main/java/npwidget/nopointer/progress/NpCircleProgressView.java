// Stand-in for npWidget's NpCircleProgressView: a ring filled clockwise from the top by a 0..1 progress, with a dot at its head and an optional start cursor.
package npwidget.nopointer.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class NpCircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor = 0xFFEEEEEE, progressColor = 0xFF33D179, dotColor = 0xFF00C657;
    private int cursorColor = 0xFFFFFFFF, cursorShadowColor = 0x90000000;
    private float circleWidth = 20, dotR, cursorR, cursorShadowR;
    private boolean showCursor, showCursorShadow;
    private float progress;

    public NpCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null); // cursor shadow
    }

    public void setCircleProgressBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setCircleWidth(float width) {
        circleWidth = width;
        invalidate();
    }

    public void setDotR(float r) {
        dotR = r;
        invalidate();
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    public void setShowCursor(boolean show) {
        showCursor = show;
        invalidate();
    }

    public void setCursorColor(int color) {
        cursorColor = color;
        invalidate();
    }

    public void setCursorR(float r) {
        cursorR = r;
        invalidate();
    }

    public void setShowCursorShadow(boolean show) {
        showCursorShadow = show;
        invalidate();
    }

    public void setCursorShadowColor(int color) {
        cursorShadowColor = color;
        invalidate();
    }

    public void setCursorShadowR(float r) {
        cursorShadowR = r;
        invalidate();
    }

    /** @param progress 0..1 */
    public void updateProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float inset = Math.max(Math.max(circleWidth / 2, dotR), showCursor ? cursorR + cursorShadowR : 0);
        float r = Math.min(cx, cy) - inset;
        if (r <= 0) return;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(bgColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(progressColor);
        if (progress > 0) canvas.drawArc(oval, -90, 360 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        double head = Math.toRadians(360 * progress - 90);
        if (dotR > 0) {
            paint.setColor(dotColor);
            canvas.drawCircle(cx + r * (float) Math.cos(head), cy + r * (float) Math.sin(head), dotR, paint);
        }
        if (showCursor && cursorR > 0) {
            paint.setColor(cursorColor);
            if (showCursorShadow) paint.setShadowLayer(cursorShadowR, 0, 0, cursorShadowColor);
            canvas.drawCircle(cx, cy - r, cursorR, paint);
            paint.clearShadowLayer();
        }
    }
}
