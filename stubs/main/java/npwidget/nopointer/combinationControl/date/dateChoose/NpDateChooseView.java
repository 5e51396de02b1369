// Stand-in for npWidget's NpDateChooseView: "<" date ">" that steps back and forward by day, week (Monday first) or month and reports each span.
package npwidget.nopointer.combinationControl.date.dateChoose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import npwidget.nopointer.combinationControl.date.NpDateType;

public class NpDateChooseView extends LinearLayout {
    private final TextView tvDate;
    private NpDateType dateType = NpDateType.DAY;
    private Calendar day = Calendar.getInstance();
    private NpDataChooseCallback callback;

    public NpDateChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvDate = new TextView(context);
        tvDate.setGravity(Gravity.CENTER);
        addView(arrow("<", -1), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvDate, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(arrow(">", 1), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        show(false);
    }

    private TextView arrow(String text, final int step) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setPadding(32, 16, 32, 16);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(step);
            }
        });
        return arrow;
    }

    public void setNpDataChooseCallback(NpDataChooseCallback callback) {
        this.callback = callback;
    }

    /** shows the span of this type around the current day and reports it at once */
    public void setDateType(NpDateType dateType) {
        this.dateType = dateType;
        show(true);
    }

    /** one span back or forward; no further forward than the span holding today */
    private void step(int n) {
        Calendar next = (Calendar) day.clone();
        addSpans(next, n);
        if (n > 0 && start(next).after(Calendar.getInstance())) return;
        day = next;
        show(true);
    }

    /** n spans of the current type forward (back when negative) */
    private void addSpans(Calendar c, int n) {
        switch (dateType) {
            case DAY: c.add(Calendar.DAY_OF_MONTH, n); break;
            case WEEK: c.add(Calendar.DAY_OF_MONTH, 7 * n); break;
            case MONTH: c.add(Calendar.MONTH, n); break;
            default: c.add(Calendar.YEAR, n); break;
        }
    }

    private Calendar start(Calendar of) {
        Calendar c = (Calendar) of.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        switch (dateType) {
            case WEEK: c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7)); break;
            case MONTH: c.set(Calendar.DAY_OF_MONTH, 1); break;
            case YEAR: c.set(Calendar.DAY_OF_YEAR, 1); break;
            default: break;
        }
        return c;
    }

    private void show(boolean report) {
        Calendar start = start(day), end = (Calendar) start.clone();
        addSpans(end, 1);
        end.add(Calendar.MILLISECOND, -1);
        String text;
        switch (dateType) {
            case DAY: text = format("yyyy-MM-dd", start); break;
            case WEEK: text = format("yyyy-MM-dd", start) + " ~ " + format("MM-dd", end); break;
            case MONTH: text = format("yyyy-MM", start); break;
            default: text = format("yyyy", start); break;
        }
        tvDate.setText(text);
        if (report && callback != null) callback.onSelectDate(new NpDateBean(dateType, start.getTime(), end.getTime()));
    }

    private static String format(String pattern, Calendar c) {
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }
}
