// Stand-in for MPAndroidChart's Description: the chart's description text, shown only while enabled (this app sets no text).
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
