// Stand-in for npWidget's NpChartColumnDataBean: one column, its stacked entries (bottom first) and their colours.
package npwidget.nopointer.chart.npChartColumnView;

import java.util.ArrayList;
import java.util.List;

public class NpChartColumnDataBean {
    private List<Integer> colorList = new ArrayList<>();
    private List<NpColumnEntry> npColumnEntryList = new ArrayList<>();
    private float totalValue;

    /** entry k is drawn in colour k (cycling) */
    public void setColorList(List<Integer> colorList) {
        this.colorList = colorList != null ? colorList : new ArrayList<Integer>();
    }

    List<Integer> getColorList() {
        return colorList;
    }

    public List<NpColumnEntry> getNpColumnEntryList() {
        return npColumnEntryList;
    }

    public void setNpColumnEntryList(List<NpColumnEntry> npColumnEntryList) {
        this.npColumnEntryList = npColumnEntryList != null ? npColumnEntryList : new ArrayList<NpColumnEntry>();
    }

    /** a total the caller keeps with the column (not drawn) */
    public float getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(float totalValue) {
        this.totalValue = totalValue;
    }

    float sum() {
        float sum = 0;
        for (NpColumnEntry entry : npColumnEntryList) sum += entry.getValue();
        return sum;
    }
}
