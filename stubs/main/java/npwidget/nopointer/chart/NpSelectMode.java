// Stand-in for npWidget's NpSelectMode: which column a chart selects when it is given data.
package npwidget.nopointer.chart;

public enum NpSelectMode {
    /** the last column whose values are not all zero */
    SELECT_LAST_NOT_NULL
}
