// Stand-in for npWidget's NpValueFormatter: turns a chart value into its label text.
package npwidget.nopointer.chart;

public abstract class NpValueFormatter {
    public abstract String format(float value);
}
