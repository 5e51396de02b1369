// Stand-in for npWidget's NpChartColumnView: draws the given stacked columns over equal slots and reports the selected one.
package npwidget.nopointer.chart.npChartColumnView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.List;

import npwidget.nopointer.chart.NpChartBaseView;
import npwidget.nopointer.chart.NpSelectMode;

public class NpChartColumnView extends NpChartBaseView {
    private NpChartColumnBean bean;
    private OnColumnSelectListener onColumnSelectListener;
    private int selected = -1;

    public interface OnColumnSelectListener {
        void onSelectColumn(NpChartColumnDataBean npChartColumnDataBean, int index);
    }

    public NpChartColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColumnSelectListener(OnColumnSelectListener onColumnSelectListener) {
        this.onColumnSelectListener = onColumnSelectListener;
    }

    /** new data clears the selection, then applies the bean's select mode */
    public void setChartColumnBean(NpChartColumnBean bean) {
        this.bean = bean;
        selected = -1;
        setFrame(bean);
        if (bean != null && bean.npSelectMode == NpSelectMode.SELECT_LAST_NOT_NULL) {
            List<NpChartColumnDataBean> columns = bean.npChartColumnDataBeans;
            for (int i = columns.size() - 1; i >= 0; i--) {
                if (columns.get(i).sum() != 0) {
                    select(i);
                    break;
                }
            }
        }
    }

    private void select(int index) {
        selected = index;
        invalidate();
        if (onColumnSelectListener != null) onColumnSelectListener.onSelectColumn(bean.npChartColumnDataBeans.get(index), index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bean == null) return;
        List<NpChartColumnDataBean> columns = bean.npChartColumnDataBeans;
        if (!drawFrame(canvas, columns.size())) return;
        int n = slotCount(columns.size());
        float half = bean.columnWidth / 2f;
        RectF rect = new RectF();
        for (int i = 0; i < columns.size(); i++) {
            NpChartColumnDataBean column = columns.get(i);
            List<Integer> colors = i == selected && !bean.selectColumnColorList.isEmpty() ? bean.selectColumnColorList : column.getColorList();
            float x = slotX(i, n), base = bottom, sum = 0;
            List<NpColumnEntry> entries = column.getNpColumnEntryList();
            int topPart = -1;
            for (int k = 0; k < entries.size(); k++) if (entries.get(k).getValue() > 0) topPart = k;
            for (int k = 0; k < entries.size(); k++) {
                float value = entries.get(k).getValue();
                if (value <= 0) continue;
                sum += value;
                float y = amountY(sum);
                paint.setColor(colors.isEmpty() ? 0xFF3399FF : colors.get(k % colors.size()));
                rect.set(x - half, y, x + half, base);
                if (bean.topRound && k == topPart) {
                    float r = Math.min(half, rect.height());
                    canvas.drawRoundRect(rect, r, r, paint);
                    rect.top += r;
                    if (rect.bottom > rect.top) canvas.drawRect(rect, paint);
                } else {
                    canvas.drawRect(rect, paint);
                }
                base = y;
            }
            if (i == selected && bean.showSelectValue) {
                float total = column.sum();
                paint.setColor(bean.selectValueTextColor);
                paint.setTextAlign(android.graphics.Paint.Align.CENTER);
                String text = bean.valueFormatter != null ? bean.valueFormatter.format(total) : String.valueOf(total);
                canvas.drawText(text, x, amountY(total) - 8, paint);
                paint.setTextAlign(android.graphics.Paint.Align.LEFT);
            }
        }
    }

    @Override
    protected void onSlotTouched(float x) {
        if (bean == null || bean.npChartColumnDataBeans.isEmpty()) return;
        int index = Math.min(slotAt(x, slotCount(bean.npChartColumnDataBeans.size())), bean.npChartColumnDataBeans.size() - 1);
        if (index != selected) select(index);
    }
}
