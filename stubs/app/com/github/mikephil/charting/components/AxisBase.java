// Stand-in for MPAndroidChart (not served): an axis. Holds its range (set or taken from the data),
// computes the label positions (mEntries) and how they are drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    /** Label positions along the axis, computed by {@link #calculate}. */
    public float[] mEntries = new float[0];

    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;

    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;

    public void setLabelCount(int count, boolean force) {
        // Counts below 1 become 1 here, with no upper limit; MPAndroidChart keeps the count
        // between 2 and 25.
        labelCount = Math.max(1, count);
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            DecimalFormat format = new DecimalFormat("0.##");
            valueFormatter = (value, axis) -> format.format(value);
        }
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getGranularity() {
        return granularity;
    }

    /** Smallest step between two labels when their count is not forced. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    /** The stand-in chart has no limit lines, so there is nothing to put behind the data. */
    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    /** Sets the range from the data where no end was set, then the label positions. */
    public void calculate(float dataMin, float dataMax) {
        // No space is added beyond the data here, while MPAndroidChart's y axis by default pads
        // the range by 10% above and below; and a range whose ends are equal grows only downward
        // by 1 (5 and 5 give 4 to 5), where the library widens it by 1 on both sides.
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max <= min) {
            if (!mCustomAxisMin) {
                min = max - 1f;
            }
            if (max <= min) {
                max = min + 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        computeEntries(min, max);
    }

    private void computeEntries(float min, float max) {
        if (forceLabels) {
            float step = labelCount > 1 ? (max - min) / (labelCount - 1) : 0f;
            mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                mEntries[i] = min + i * step;
            }
            return;
        }
        // A round step (1, 2, 5 times a power of ten) giving about labelCount labels.
        double raw = (max - min) / (double) labelCount;
        if (granularityEnabled && raw < granularity) {
            raw = granularity;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double unit = raw / magnitude;
        double step = (unit <= 1 ? 1 : unit <= 2 ? 2 : unit <= 5 ? 5 : 10) * magnitude;
        double first = Math.ceil(min / step) * step;
        int count = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) {
            count++;
        }
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = (float) (first + i * step);
        }
    }
}
