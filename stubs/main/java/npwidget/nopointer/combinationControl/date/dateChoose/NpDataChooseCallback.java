// Stand-in for npWidget's NpDataChooseCallback: told the span the date chooser now shows.
package npwidget.nopointer.combinationControl.date.dateChoose;

public abstract class NpDataChooseCallback {
    public abstract void onSelectDate(NpDateBean npDateBean);
}
