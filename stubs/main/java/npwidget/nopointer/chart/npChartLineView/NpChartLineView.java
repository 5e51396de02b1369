// Stand-in for npWidget's NpChartLineView: draws the given lines (or points) over equal slots and reports the touched slot.
package npwidget.nopointer.chart.npChartLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.List;

import npwidget.nopointer.chart.NpChartBaseView;

public class NpChartLineView extends NpChartBaseView {
    private NpChartLineBean bean;
    private OnLineSelectListener onLineSelectListener;
    private int pointRadius = 6;
    private int selected = -1;

    public interface OnLineSelectListener {
        void onSelectLine(List<NpChartLineDataBean> npChartLineDataBeans, int index);
    }

    public NpChartLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null); // line shadows
    }

    public void setPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
        invalidate();
    }

    public void setOnLineSelectListener(OnLineSelectListener onLineSelectListener) {
        this.onLineSelectListener = onLineSelectListener;
    }

    /** new data clears the selection */
    public void setChartBean(NpChartLineBean bean) {
        this.bean = bean;
        selected = -1;
        setFrame(bean);
    }

    private int dataCount() {
        int count = 0;
        for (NpChartLineDataBean line : bean.npChartLineDataBeans) count = Math.max(count, line.getNpLineEntryList().size());
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bean == null || !drawFrame(canvas, dataCount())) return;
        int n = slotCount(dataCount());
        for (NpChartLineDataBean line : bean.npChartLineDataBeans) {
            List<NpLineEntry> entries = line.getNpLineEntryList();
            paint.setColor(line.color);
            if (bean.npChartLineType == NpChartLineType.POINT) {
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i).isDraw()) canvas.drawCircle(slotX(i, n), valueY(entries.get(i).getValue()), pointRadius, paint);
                }
                continue;
            }
            // runs of drawn entries become line segments; the gradient fills below them
            Path path = new Path(), fill = new Path();
            int runStart = -1;
            for (int i = 0; i <= entries.size(); i++) {
                boolean draw = i < entries.size() && entries.get(i).isDraw();
                if (draw) {
                    float x = slotX(i, n), y = valueY(entries.get(i).getValue());
                    if (runStart < 0) {
                        runStart = i;
                        path.moveTo(x, y);
                        fill.moveTo(x, bottom);
                    } else {
                        path.lineTo(x, y);
                    }
                    fill.lineTo(x, y);
                } else if (runStart >= 0) {
                    fill.lineTo(slotX(i - 1, n), bottom);
                    fill.close();
                    runStart = -1;
                }
            }
            if (line.showGradient) {
                paint.setStyle(Paint.Style.FILL);
                paint.setShader(new LinearGradient(0, top, 0, bottom, line.startColor, line.endColor, Shader.TileMode.CLAMP));
                canvas.drawPath(fill, paint);
                paint.setShader(null);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1, line.lineThickness));
            if (line.showShadow) paint.setShadowLayer(line.lineThickness * 2f, 0, line.lineThickness * 2f, line.color & 0x66FFFFFF);
            canvas.drawPath(path, paint);
            paint.clearShadowLayer();
        }
        if (selected >= 0 && bean.npSelectStyle == NpSelectStyle.VERTICAL_LINE) {
            float x = slotX(selected, n);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1, bean.selectLineWidth));
            paint.setColor(bean.selectLineColor);
            canvas.drawLine(x, top, x, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
            for (NpChartLineDataBean line : bean.npChartLineDataBeans) {
                if (selected < line.getNpLineEntryList().size() && line.getNpLineEntryList().get(selected).isDraw()) {
                    paint.setColor(line.color);
                    canvas.drawCircle(x, valueY(line.getNpLineEntryList().get(selected).getValue()), pointRadius, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSlotTouched(float x) {
        if (bean == null || dataCount() == 0) return;
        int index = Math.min(slotAt(x, slotCount(dataCount())), dataCount() - 1);
        if (index == selected) return;
        selected = index;
        for (NpChartLineDataBean line : bean.npChartLineDataBeans) {
            List<NpLineEntry> entries = line.getNpLineEntryList();
            for (int i = 0; i < entries.size(); i++) entries.get(i).setClick(i == index && entries.get(i).isDraw());
        }
        invalidate();
        if (onLineSelectListener != null) onLineSelectListener.onSelectLine(bean.npChartLineDataBeans, index);
    }
}
