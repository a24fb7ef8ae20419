// Stand-in for MPAndroidChart (not served): a chart of several kinds of data drawn in the given
// order (see Chart for the drawing).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class CombinedChart extends Chart<CombinedData> {
    /**
     * Only bars and lines exist here; MPAndroidChart's order also has bubble, candle and scatter,
     * with the default BAR, BUBBLE, LINE, CANDLE, SCATTER.
     */
    public enum DrawOrder { BAR, LINE }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawOrder[] getDrawOrder() {
        return drawOrder;
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (DrawOrder kind : drawOrder) {
            for (IDataSet<? extends Entry> set : getData().getDataSets()) {
                if (kind == DrawOrder.BAR ? set instanceof IBarDataSet : set instanceof ILineDataSet) {
                    drawDataSet(canvas, set);
                }
            }
        }
    }
}
