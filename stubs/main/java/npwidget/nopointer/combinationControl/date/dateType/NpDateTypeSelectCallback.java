// Stand-in for npWidget's NpDateTypeSelectCallback: told which date type the user picked.
package npwidget.nopointer.combinationControl.date.dateType;

import npwidget.nopointer.combinationControl.date.NpDateType;

public interface NpDateTypeSelectCallback {
    void onSelect(NpDateType npDateType);
}
