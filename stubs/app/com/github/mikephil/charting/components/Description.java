// Stand-in for MPAndroidChart (not served): the chart's description switch. The stand-in chart
// draws no description text (callers turn it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
