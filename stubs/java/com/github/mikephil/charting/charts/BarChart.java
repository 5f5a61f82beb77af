// Stand-in for MPAndroidChart, which can't be had here: the bar chart, a View that keeps the
// data it was given and draws plain bars.
// Touch, drag, scale and the value-label limit are accepted and have no effect.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {
    private final Paint paint = new Paint();
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When data is null, MPAndroidChart shows its no-data text, but this stub draws nothing.
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        BarDataSet set = data.getDataSetByIndex(0);
        List<BarEntry> entries = set.getYVals();
        float max = 0;
        for (BarEntry e : entries) {
            max = Math.max(max, e.getVal());
        }
        // MPAndroidChart also draws negative bars, but this stub draws nothing unless some value
        // is positive.
        if (max <= 0) {
            return;
        }
        float slot = (float) getWidth() / data.getXVals().size();
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float left = e.getXIndex() * slot + slot * 0.1f;
            float top = getHeight() * (1 - e.getVal() / max);
            paint.setColor(set.getColor(i));
            canvas.drawRect(left, top, left + slot * 0.8f, getHeight(), paint);
        }
    }
}
