// Stand-in for npWidget's NpDateTypeSelectView: a row of day / week / month / year choices; the picked one is highlighted and reported.
package npwidget.nopointer.combinationControl.date.dateType;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import npwidget.nopointer.combinationControl.date.NpDateType;

public class NpDateTypeSelectView extends LinearLayout {
    private static final int SELECT_COLOR = 0xFF333333, NORMAL_COLOR = 0xFFAAAAAA;
    private final TextView[] items = new TextView[NpDateType.values().length];
    private NpDateTypeSelectCallback callback;

    public NpDateTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        boolean zh = Locale.getDefault().getLanguage().equals("zh");
        String[] names = zh ? new String[]{"日", "周", "月", "年"} : new String[]{"Day", "Week", "Month", "Year"};
        // the library's own layout ids (date_type_day, date_type_day_line, ...), which the app looks up by id
        for (final NpDateType type : NpDateType.values()) {
            int i = type.ordinal();
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(NORMAL_COLOR);
                line.setId(id("date_type_" + name(NpDateType.values()[i - 1]) + "_line"));
                addView(line, new LayoutParams(1, LayoutParams.MATCH_PARENT));
            }
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 16, 0, 16);
            item.setId(id("date_type_" + name(type)));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(type);
                    if (callback != null) callback.onSelect(type);
                }
            });
            items[i] = item;
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(NpDateType.DAY);
    }

    private static String name(NpDateType type) {
        return type.name().toLowerCase(Locale.US);
    }

    private int id(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private void select(NpDateType type) {
        for (TextView item : items) item.setTextColor(NORMAL_COLOR);
        items[type.ordinal()].setTextColor(SELECT_COLOR);
    }

    public void setDateTypeSelectCallback(NpDateTypeSelectCallback callback) {
        this.callback = callback;
    }
}
