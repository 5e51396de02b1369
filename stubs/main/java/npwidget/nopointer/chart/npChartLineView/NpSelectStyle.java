// Stand-in for npWidget's NpSelectStyle: how the selected slot of a line chart is marked.
package npwidget.nopointer.chart.npChartLineView;

public enum NpSelectStyle {
    VERTICAL_LINE
}
