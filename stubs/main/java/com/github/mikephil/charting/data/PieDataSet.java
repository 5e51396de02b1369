// Stand-in for MPAndroidChart's PieDataSet: the slices of a pie with their colours and how their values are written.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    public enum ValuePosition {INSIDE_SLICE, OUTSIDE_SLICE}

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private boolean valueLineVariableLength = true, drawValues = true;
    private float part1OffsetPercentage = 75, part1Length = 0.3f, part2Length = 0.4f;
    private float selectionShift = 18, sliceSpace;
    private int valueTextColor = 0xFF000000;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE, yValuePosition = ValuePosition.INSIDE_SLICE;

    /** label: the legend text, unused (no legend is drawn) */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<PieEntry>();
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors == null || colors.isEmpty() ? 0xFF8CEAFF : colors.get(index % colors.size());
    }

    /** false: all outside value lines end on the same radius */
    public void setValueLineVariableLength(boolean valueLineVariableLength) {
        this.valueLineVariableLength = valueLineVariableLength;
    }

    public boolean isValueLineVariableLength() {
        return valueLineVariableLength;
    }

    /** where the value line starts, in percent of the slice radius */
    public void setValueLinePart1OffsetPercentage(float percentage) {
        this.part1OffsetPercentage = percentage;
    }

    public float getValueLinePart1OffsetPercentage() {
        return part1OffsetPercentage;
    }

    /** outward part of the value line, as a fraction of the radius */
    public void setValueLinePart1Length(float length) {
        this.part1Length = length;
    }

    public float getValueLinePart1Length() {
        return part1Length;
    }

    /** horizontal part of the value line, as a fraction of the radius */
    public void setValueLinePart2Length(float length) {
        this.part2Length = length;
    }

    public float getValueLinePart2Length() {
        return part2Length;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setXValuePosition(ValuePosition position) {
        this.xValuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        this.yValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    /** how far (dp) a highlighted slice moves out */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** gap (dp) between slices */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
