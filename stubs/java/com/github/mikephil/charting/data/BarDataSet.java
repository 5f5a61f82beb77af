// Stand-in for MPAndroidChart, which can't be had here: the bar chart, a View that keeps the
// data it was given and draws plain bars.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> yVals;
    private int[] colors = {0xFF000000};

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.yVals = yVals;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
