// Stand-in for npWidget's NpShowDataType: how a chart spaces its data along x.
package npwidget.nopointer.chart;

public enum NpShowDataType {
    /** one equal slot per label/entry */
    Equal
}
