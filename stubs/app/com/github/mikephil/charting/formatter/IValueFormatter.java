// Stand-in for MPAndroidChart (not served): turns an entry's value into the text drawn beside it;
// callers implement it. The last argument is the chart's content area in pixels.
package com.github.mikephil.charting.formatter;

import android.graphics.RectF;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, RectF contentRect);
}
