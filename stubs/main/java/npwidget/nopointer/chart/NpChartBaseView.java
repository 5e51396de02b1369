// Stand-in for npWidget's common chart drawing: reference lines, axes and x labels over equal slots; subclasses draw the data.
package npwidget.nopointer.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public abstract class NpChartBaseView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float left, top, right, bottom;
    private NpChartBaseBean frame;

    public NpChartBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void setFrame(NpChartBaseBean frame) {
        this.frame = frame;
        invalidate();
    }

    /** number of data slots, at least 1 */
    protected int slotCount(int dataCount) {
        return Math.max(1, Math.max(frame.npLabelList.size(), dataCount));
    }

    protected float slotX(int i, int n) {
        return left + (right - left) * (i + 0.5f) / n;
    }

    protected int slotAt(float x, int n) {
        return Math.max(0, Math.min(n - 1, (int) ((x - left) * n / Math.max(1f, right - left))));
    }

    protected float valueY(float v) {
        float span = frame.maxY - frame.minY;
        return span <= 0 ? bottom : bottom - (v - frame.minY) / span * (bottom - top);
    }

    /** y of the top of a column holding this amount above minY */
    protected float amountY(float amount) {
        return valueY(frame.minY + amount);
    }

    /** lays out the chart area; false when there is no bean or no room */
    private boolean layoutArea() {
        if (frame == null) return false;
        left = getPaddingLeft() + frame.marginLeft;
        right = getWidth() - getPaddingRight() - frame.marginRight;
        top = getPaddingTop() + frame.labelTextSize * 1.5f;
        bottom = getHeight() - getPaddingBottom() - frame.bottomHeight;
        return right > left && bottom > top;
    }

    /** draws the frame; false when there is nothing to draw */
    protected boolean drawFrame(Canvas canvas, int dataCount) {
        if (!layoutArea()) return false;
        NpChartBaseBean b = frame;
        paint.setTextSize(b.labelTextSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        if (b.showRefreshLine && b.refreshLineCount > 0) {
            for (int i = 1; i <= b.refreshLineCount; i++) {
                float value = b.minY + (b.maxY - b.minY) * i / b.refreshLineCount;
                float y = valueY(value);
                paint.setColor(b.xAxisLineColor & 0x40FFFFFF);
                canvas.drawLine(left, y, right, y, paint);
                if (b.refreshValueCount > 0 && i % b.refreshValueCount == 0) {
                    String text = b.yAxisFormatter != null ? b.yAxisFormatter.format(value) : String.valueOf(Math.round(value));
                    paint.setColor(b.labelTextColor);
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(text, left, y - 4, paint);
                }
            }
        }
        if (b.showXAxis) {
            paint.setColor(b.xAxisLineColor);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (b.showYAxis) {
            paint.setColor(b.yAxisLineColor);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (b.showLabels) {
            int n = slotCount(dataCount);
            paint.setColor(b.labelTextColor);
            float y = bottom + (b.bottomHeight + b.labelTextSize) / 2f;
            for (int i = 0; i < b.npLabelList.size(); i++) {
                String label = b.npLabelList.get(i);
                if (label == null || label.isEmpty()) continue;
                float x = slotX(i, n);
                if (i == 0 && b.adaptationFirstLabel) {
                    paint.setTextAlign(Paint.Align.LEFT);
                    x = left;
                } else if (i == b.npLabelList.size() - 1 && b.adaptationLastLabel) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    x = right;
                } else {
                    paint.setTextAlign(Paint.Align.CENTER);
                }
                canvas.drawText(label, x, y, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        return true;
    }

    /** a touch or drag over the chart selects the slot under it */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!layoutArea()) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            onSlotTouched(event.getX());
            return true;
        }
        return super.onTouchEvent(event);
    }

    protected abstract void onSlotTouched(float x);
}
