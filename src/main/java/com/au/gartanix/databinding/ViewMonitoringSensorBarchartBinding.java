/*
 * Wraps a RelativeLayout root holding one BarChart from the charting library and exposes the chart
 * as chart1. Inflation always happens detached; the view is added to the parent only when asked,
 * then passed to bind. bind looks up chart1 and either builds the holder or throws a
 * NullPointerException with the id's resource name.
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
import com.github.mikephil.charting.charts.BarChart;

@SuppressWarnings("unchecked")
public final class ViewMonitoringSensorBarchartBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BarChart chart1;

    private ViewMonitoringSensorBarchartBinding(@NonNull RelativeLayout rootView,
            @NonNull BarChart chart1) {
        this.rootView = rootView;
        this.chart1 = chart1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMonitoringSensorBarchartBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the caller must attach getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMonitoringSensorBarchartBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the layout's own root as the returned view. The parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_monitoring_sensor_barchart, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMonitoringSensorBarchartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chart1;
            // The lookup covers the root's descendants only. A root that is not a ViewGroup yields
            // null and the exception below.
            BarChart chart1 = ViewBindings.findChildViewById(rootView, id);
            if (chart1 == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root.
            return new ViewMonitoringSensorBarchartBinding((RelativeLayout) rootView, chart1);
        }
        // id still holds R.id.chart1 here, and it is resolved to a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
