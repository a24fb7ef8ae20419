// Stand-in for MPAndroidChart (not served): the chart's legend switch. The stand-in chart draws no
// legend (callers turn it off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
