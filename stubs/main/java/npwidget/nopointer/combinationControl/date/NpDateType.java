// Stand-in for npWidget's NpDateType: the span a date control steps through.
package npwidget.nopointer.combinationControl.date;

public enum NpDateType {
    DAY, WEEK, MONTH, YEAR
}
