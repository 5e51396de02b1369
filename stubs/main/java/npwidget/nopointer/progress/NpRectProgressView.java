// Stand-in for npWidget's NpRectProgressView: a bar filled from the left by a 0..1 progress, square or with round ends.
package npwidget.nopointer.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class NpRectProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor = 0xFFEEEEEE, progressColor = 0xFF00C657;
    private boolean useRoundMode;
    private float progress;

    public NpRectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseRoundMode(boolean useRoundMode) {
        this.useRoundMode = useRoundMode;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /** @param progress 0..1 */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = useRoundMode ? getHeight() / 2f : 0;
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, paint);
        if (progress <= 0) return;
        paint.setColor(progressColor);
        canvas.drawRoundRect(new RectF(0, 0, Math.max(2 * r, getWidth() * progress), getHeight()), r, r, paint);
    }
}
