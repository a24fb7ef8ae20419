/*
 * Wraps a RelativeLayout root holding one HorizontalBarChart from the charting library and exposes
 * the chart as chart1. Both inflate overloads inflate detached, attach to the parent only when
 * asked, and pass the root to bind. bind looks up chart1 and either returns the holder or throws a
 * NullPointerException naming the missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

@SuppressWarnings("unchecked")
public final class ViewMonitoringSensorStackedBarchartBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HorizontalBarChart chart1;

    private ViewMonitoringSensorStackedBarchartBinding(@NonNull RelativeLayout rootView,
            @NonNull HorizontalBarChart chart1) {
        this.rootView = rootView;
        this.chart1 = chart1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMonitoringSensorStackedBarchartBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent the root stays unattached, and the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMonitoringSensorStackedBarchartBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns this layout's root instead of the parent. A non-null parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.view_monitoring_sensor_stacked_barchart, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMonitoringSensorStackedBarchartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chart1;
            // The result is null if no descendant has this id or the root is not a ViewGroup.
            HorizontalBarChart chart1 = ViewBindings.findChildViewById(rootView, id);
            if (chart1 == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout.
            return new ViewMonitoringSensorStackedBarchartBinding((RelativeLayout) rootView, chart1);
        }
        // Turns R.id.chart1 into its resource name so the exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
