// Stand-in for npWidget's NpChartLineType: draw entries as a joined line or as single points.
package npwidget.nopointer.chart.npChartLineView;

public enum NpChartLineType {
    LINE, POINT
}
