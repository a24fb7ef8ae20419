// Stand-in for MPAndroidChart (not served): data of a combined chart; callers give it line data.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    public CombinedData() {
        super(new ArrayList<>());
    }

    public void setData(LineData data) {
        dataSets.clear();
        dataSets.addAll(data.getDataSets());
        notifyDataChanged();
    }
}
