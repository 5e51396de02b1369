// Stand-in for npWidget's NpChartLineBean: the settings and lines a line chart draws.
package npwidget.nopointer.chart.npChartLineView;

import java.util.ArrayList;
import java.util.List;

import npwidget.nopointer.chart.NpChartBaseBean;
import npwidget.nopointer.chart.NpShowDataType;

public class NpChartLineBean extends NpChartBaseBean {
    int selectLineColor = 0xFFAAAAAA, selectLineWidth = 2;
    NpShowDataType showDataType = NpShowDataType.Equal;
    NpSelectStyle npSelectStyle = NpSelectStyle.VERTICAL_LINE;
    NpChartLineType npChartLineType = NpChartLineType.LINE;
    List<NpChartLineDataBean> npChartLineDataBeans = new ArrayList<>();

    public void setShowDataType(NpShowDataType showDataType) {
        this.showDataType = showDataType;
    }

    public void setNpSelectStyle(NpSelectStyle npSelectStyle) {
        this.npSelectStyle = npSelectStyle;
    }

    public void setSelectLineWidth(int selectLineWidth) {
        this.selectLineWidth = selectLineWidth;
    }

    public void setSelectLineColor(int selectLineColor) {
        this.selectLineColor = selectLineColor;
    }

    public void setNpChartLineType(NpChartLineType npChartLineType) {
        this.npChartLineType = npChartLineType;
    }

    public void setNpChartLineDataBeans(List<NpChartLineDataBean> npChartLineDataBeans) {
        this.npChartLineDataBeans = npChartLineDataBeans != null ? npChartLineDataBeans : new ArrayList<NpChartLineDataBean>();
    }
}
