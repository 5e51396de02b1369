// Stand-in for npWidget's NpChartColumnBean: the settings and columns a column chart draws.
package npwidget.nopointer.chart.npChartColumnView;

import java.util.ArrayList;
import java.util.List;

import npwidget.nopointer.chart.NpChartBaseBean;
import npwidget.nopointer.chart.NpSelectMode;
import npwidget.nopointer.chart.NpValueFormatter;

public class NpChartColumnBean extends NpChartBaseBean {
    NpSelectMode npSelectMode;
    int columnWidth = 16, selectValueTextColor = 0xFF333333;
    boolean showSelectValue, topRound;
    NpValueFormatter valueFormatter;
    List<Integer> selectColumnColorList = new ArrayList<>();
    List<NpChartColumnDataBean> npChartColumnDataBeans = new ArrayList<>();

    /** which column is selected when the data is set (none when unset) */
    public void setNpSelectMode(NpSelectMode npSelectMode) {
        this.npSelectMode = npSelectMode;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    /** writes the selected column's value above it */
    public void setShowSelectValue(boolean showSelectValue) {
        this.showSelectValue = showSelectValue;
    }

    public void setTopRound(boolean topRound) {
        this.topRound = topRound;
    }

    public void setSelectValueTextColor(int selectValueTextColor) {
        this.selectValueTextColor = selectValueTextColor;
    }

    /** formats the selected column's value */
    public void setValueFormatter(NpValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** colours of the selected column's entries (its own colours when empty) */
    public void setSelectColumnColorList(List<Integer> selectColumnColorList) {
        this.selectColumnColorList = selectColumnColorList != null ? selectColumnColorList : new ArrayList<Integer>();
    }

    public void setNpChartColumnDataBeans(List<NpChartColumnDataBean> npChartColumnDataBeans) {
        this.npChartColumnDataBeans = npChartColumnDataBeans != null ? npChartColumnDataBeans : new ArrayList<NpChartColumnDataBean>();
    }
}
