// Stand-in for npWidget's common chart settings (axes, reference lines, y range, x labels), shared by the line and column beans.
package npwidget.nopointer.chart;

import java.util.ArrayList;
import java.util.List;

public abstract class NpChartBaseBean {
    int xAxisLineColor = 0xFFAAAAAA, yAxisLineColor = 0xFFAAAAAA, labelTextColor = 0xFFAAAAAA;
    boolean showXAxis = true, showYAxis, showRefreshLine, showLabels = true;
    boolean adaptationFirstLabel, adaptationLastLabel;
    int refreshLineCount, refreshValueCount;
    int bottomHeight = 60, labelTextSize = 24, marginLeft, marginRight;
    float minY, maxY = 100;
    NpValueFormatter yAxisFormatter;
    List<String> npLabelList = new ArrayList<>();

    public void setXAxisLineColor(int xAxisLineColor) {
        this.xAxisLineColor = xAxisLineColor;
    }

    public void setYAxisLineColor(int yAxisLineColor) {
        this.yAxisLineColor = yAxisLineColor;
    }

    public void setShowXAxis(boolean showXAxis) {
        this.showXAxis = showXAxis;
    }

    public void setShowYAxis(boolean showYAxis) {
        this.showYAxis = showYAxis;
    }

    /** number of horizontal reference lines above the x axis */
    public void setRefreshLineCount(int refreshLineCount) {
        this.refreshLineCount = refreshLineCount;
    }

    /** a value is written on every n-th reference line (0: none) */
    public void setRefreshValueCount(int refreshValueCount) {
        this.refreshValueCount = refreshValueCount;
    }

    public void setShowRefreshLine(boolean showRefreshLine) {
        this.showRefreshLine = showRefreshLine;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    /** height in px below the x axis, where the labels go */
    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    public void setLabelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMinY(float minY) {
        this.minY = minY;
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    /** formats the values written on the reference lines */
    public void setYAxisFormatter(NpValueFormatter yAxisFormatter) {
        this.yAxisFormatter = yAxisFormatter;
    }

    /** one label per slot; empty strings leave the slot unlabelled */
    public void setNpLabelList(List<String> npLabelList) {
        this.npLabelList = npLabelList != null ? npLabelList : new ArrayList<String>();
    }

    /** the first label is kept inside the chart (left-aligned) instead of centred on its slot */
    public void setAdaptationFirstLabel(boolean adaptationFirstLabel) {
        this.adaptationFirstLabel = adaptationFirstLabel;
    }

    /** the last label is kept inside the chart (right-aligned) */
    public void setAdaptationLastLabel(boolean adaptationLastLabel) {
        this.adaptationLastLabel = adaptationLastLabel;
    }
}
