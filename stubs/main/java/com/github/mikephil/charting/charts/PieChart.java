// Stand-in for MPAndroidChart's PieChart: draws the given slices, an optional hole, and each slice's value text (inside or on a line outside); a tap highlights a slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;
import java.util.Locale;

public class PieChart extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    /**
     * This is never drawn here, while the library's chart writes an enabled description's text in
     * a corner of the view.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend(); // kept for the settings; this stand-in draws no legend
    private PieData data;
    private boolean usePercentValues, drawHole = true, drawCenterText = true, drawEntryLabels = true;
    private boolean rotationEnabled = true, highlightPerTap = true; // touch rotation is not part of this stand-in
    /**
     * This is only stored, since this stub has no fling, while the library uses the coefficient to
     * slow the rotation of a flung pie.
     */
    private float dragDecelerationFrictionCoef = 0.9f;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom; // dp
    private int holeColor = 0xFFFFFFFF, transparentCircleColor = 0xFFFFFFFF, transparentCircleAlpha = 100;
    private int entryLabelColor = 0xFFFFFFFF; // PieEntry(float) carries no label, so there is none to colour
    private float holeRadius = 50, transparentCircleRadius = 55, rotationAngle = 270;
    private int highlighted = -1;
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    /** values are written as percent of the total */
    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    /** extra space (dp) around the pie */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** in percent of the pie radius */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** in percent of the pie radius */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** where the first slice starts, in degrees clockwise from 3 o'clock */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** null or empty clears the highlight */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight counts here, while the library's pie pushes out every
        // highlighted slice.
        highlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    private float total(List<PieEntry> entries) {
        float total = 0;
        for (PieEntry e : entries) total += e.getY();
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total(entries);
        if (total <= 0) return;
        float d = getResources().getDisplayMetrics().density;
        RectF content = viewPortHandler.getContentRect();
        content.set(getPaddingLeft() + offsetLeft * d, getPaddingTop() + offsetTop * d,
                getWidth() - getPaddingRight() - offsetRight * d, getHeight() - getPaddingBottom() - offsetBottom * d);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float cx = content.centerX(), cy = content.centerY();
        float r = Math.min(content.width(), content.height()) / 2f / (outside ? 1f + set.getValueLinePart1Length() + 0.2f : 1f);
        if (r <= 0) return;
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getY() / total;
            float shift = i == highlighted ? set.getSelectionShift() * d : 0;
            double mid = Math.toRadians(angle + sweep / 2);
            float sx = (float) Math.cos(mid) * shift, sy = (float) Math.sin(mid) * shift;
            oval.set(cx - r + sx, cy - r + sy, cx + r + sx, cy + r + sy);
            // The gap is taken as degrees of arc straight from the setting, while the library
            // reads slice space in dp and turns it into a pixel gap.
            float space = Math.min(sweep / 2, set.getSliceSpace());
            paint.setColor(set.getColor(i));
            if (sweep > 0) canvas.drawArc(oval, angle + space / 2, sweep - space, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * Math.min(100f, holeRadius) / 100f, paint);
        }
        if (set.isDrawValuesEnabled()) drawValues(canvas, set, entries, total, cx, cy, r, outside, d);
    }

    private void drawValues(Canvas canvas, PieDataSet set, List<PieEntry> entries, float total, float cx, float cy, float r, boolean outside, float d) {
        paint.setTextSize(data.getValueTextSize() * d);
        paint.setStrokeWidth(d);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = 360f * entry.getY() / total;
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            float value = usePercentValues ? entry.getY() / total * 100f : entry.getY();
            String text = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(value, entry, 0, viewPortHandler)
                    : String.format(Locale.US, "%.1f", value);
            if (text == null || text.isEmpty()) continue;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            paint.setColor(set.getValueTextColor());
            if (!outside) {
                float tr = drawHole ? r * (1 + holeRadius / 100f) / 2 : r * 0.6f;
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, cx + cos * tr, cy + sin * tr, paint);
                continue;
            }
            // value line: out from the slice, then sideways; the text sits at its end
            float r1 = r * set.getValueLinePart1OffsetPercentage() / 100f;
            float r2 = r * (1 + set.getValueLinePart1Length() * (set.isValueLineVariableLength() ? Math.abs(sin) + 0.5f : 1f));
            float x1 = cx + cos * r1, y1 = cy + sin * r1, x2 = cx + cos * r2, y2 = cy + sin * r2;
            float x3 = x2 + (cos >= 0 ? 1 : -1) * r * set.getValueLinePart2Length();
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(x1, y1, x2, y2, paint);
            canvas.drawLine(x2, y2, x3, y2, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(text, x3 + (cos >= 0 ? 4 : -4) * d, y2 + paint.getTextSize() / 3, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** a tap on a slice highlights it (a second tap clears it) */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || data == null || data.getDataSet() == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            List<PieEntry> entries = data.getDataSet().getEntries();
            float total = total(entries);
            RectF content = viewPortHandler.getContentRect();
            // The slice is picked by angle alone, so a tap beyond the pie's edge still selects
            // one, while the library clears the highlight when the tap lies farther from the
            // centre than the radius.
            double deg = Math.toDegrees(Math.atan2(event.getY() - content.centerY(), event.getX() - content.centerX()));
            float a = (float) (((deg - rotationAngle) % 360 + 360) % 360), sum = 0;
            int index = -1;
            for (int i = 0; i < entries.size() && total > 0; i++) {
                sum += 360f * entries.get(i).getY() / total;
                if (a < sum) {
                    index = i;
                    break;
                }
            }
            highlighted = index == highlighted ? -1 : index;
            invalidate();
        }
        return true;
    }
}
