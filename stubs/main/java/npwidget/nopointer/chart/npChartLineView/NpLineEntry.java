// Stand-in for npWidget's NpLineEntry: one value of a line chart, with a tag, a draw flag and its selected state.
package npwidget.nopointer.chart.npChartLineView;

public class NpLineEntry {
    private float value;
    private Object tag;
    private boolean draw = true;
    private boolean click;

    public NpLineEntry(float value, Object tag) {
        this.value = value;
        this.tag = tag;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isDraw() {
        return draw;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    /** true while this entry is the selected one and is drawn */
    public boolean isClick() {
        return click;
    }

    void setClick(boolean click) {
        this.click = click;
    }
}
