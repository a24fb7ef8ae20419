// Stand-in for MPAndroidChart (not served): a value axis. Leaves a tenth of the range free above
// the data where no maximum was set; can draw a line at zero.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private boolean drawZeroLine;

    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            mCustomAxisMin = false;
        }
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float top = dataMax;
        if (!mCustomAxisMax) {
            top += Math.abs(dataMax - dataMin) * 0.1f;
        }
        super.calculate(dataMin, top);
    }
}
