// Stand-in for npWidget's NpChartLineDataBean: one line of a line chart, its entries and colours.
package npwidget.nopointer.chart.npChartLineView;

import java.util.ArrayList;
import java.util.List;

public class NpChartLineDataBean {
    int color = 0xFF3399FF, startColor = 0x553399FF, endColor = 0x00FFFFFF;
    int lineThickness = 2;
    boolean showGradient, showShadow;
    private List<NpLineEntry> npLineEntryList = new ArrayList<>();

    public void setColor(int color) {
        this.color = color;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setLineThickness(int lineThickness) {
        this.lineThickness = lineThickness;
    }

    public void setShowGradient(boolean showGradient) {
        this.showGradient = showGradient;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    public List<NpLineEntry> getNpLineEntryList() {
        return npLineEntryList;
    }

    public void setNpLineEntryList(List<NpLineEntry> npLineEntryList) {
        this.npLineEntryList = npLineEntryList != null ? npLineEntryList : new ArrayList<NpLineEntry>();
    }
}
