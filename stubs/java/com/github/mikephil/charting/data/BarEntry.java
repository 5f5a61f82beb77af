// Stand-in for MPAndroidChart, which can't be had here: the bar chart, a View that keeps the
// data it was given and draws plain bars.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float val;
    private final int xIndex;

    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
