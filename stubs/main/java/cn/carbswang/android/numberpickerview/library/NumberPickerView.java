// Stand-in for NumberPickerView: a wheel of displayed values (indices min..max) with a hint beside the centre one; a drag or a tap above/below turns it and reports the change.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    private static final int SHOWN = 5; // rows drawn: the centre one and two on each side
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues = new String[0];
    private int minValue, maxValue, value;
    private boolean wrapSelectorWheel = true;
    private String hintText;
    private OnValueChangeListener onValueChangeListener;
    private float downY;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        // attrs reaches only View, and the text size is fixed at 16 sp. The library's view styles
        // itself from its XML attributes.
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues != null ? displayedValues : new String[0];
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
    }

    /** sets the value without telling the listener */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /** text drawn right of the centre value, e.g. a unit */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    /** value + steps, wrapping or stopping at the ends */
    private int step(int from, int steps) {
        int count = maxValue - minValue + 1;
        if (count <= 0) return from;
        int to = from + steps;
        return wrapSelectorWheel ? minValue + Math.floorMod(to - minValue, count) : Math.max(minValue, Math.min(maxValue, to));
    }

    private String text(int v) {
        int i = v - minValue;
        return i >= 0 && i < displayedValues.length ? displayedValues[i] : String.valueOf(v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int row = (int) (paint.getTextSize() * 2);
        setMeasuredDimension(resolveSize(row * 3, widthMeasureSpec), resolveSize(row * SHOWN, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = getHeight() / (float) SHOWN, cx = getWidth() / 2f, cy = getHeight() / 2f;
        float baseline = (paint.descent() + paint.ascent()) / 2;
        for (int k = -SHOWN / 2; k <= SHOWN / 2; k++) {
            int v = value + k;
            if (wrapSelectorWheel) v = step(value, k);
            else if (v < minValue || v > maxValue) continue;
            paint.setColor(k == 0 ? 0xFF333333 : 0xFFBBBBBB);
            canvas.drawText(text(v), cx, cy + k * row - baseline, paint);
        }
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, cy - row / 2, getWidth(), cy - row / 2, paint);
        canvas.drawLine(0, cy + row / 2, getWidth(), cy + row / 2, paint);
        if (hintText != null) {
            paint.setColor(0xFF333333);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(hintText, cx + paint.measureText(text(value)) / 2 + 8, cy - baseline, paint);
            paint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The value moves only when the finger lifts, in whole rows, with no scrolling during the
        // drag and no fling. The library's wheel follows the finger and flings.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                float row = getHeight() / (float) SHOWN;
                int steps = Math.round((downY - event.getY()) / row);
                if (steps == 0) steps = Math.round((event.getY() - getHeight() / 2f) / row); // a tap on a neighbour row
                int old = value, now = step(value, steps);
                if (now != old) {
                    value = now;
                    invalidate();
                    if (onValueChangeListener != null) onValueChangeListener.onValueChange(this, old, now);
                }
                return true;
            default:
                return true;
        }
    }
}
