/*
 * Wraps a RelativeLayout root holding one CombinedChart from the charting library and exposes the
 * chart as chart1. inflate always creates the view detached, adds it to the parent only when asked
 * and passes it to bind. bind finds chart1 and builds the holder, or throws a NullPointerException
 * naming the missing id.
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
import com.github.mikephil.charting.charts.CombinedChart;

@SuppressWarnings("unchecked")
public final class ViewMonitoringSensorLinechartBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CombinedChart chart1;

    private ViewMonitoringSensorLinechartBinding(@NonNull RelativeLayout rootView,
            @NonNull CombinedChart chart1) {
        this.rootView = rootView;
        this.chart1 = chart1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMonitoringSensorLinechartBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and the caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMonitoringSensorLinechartBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the layout root as the returned view. The parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_monitoring_sensor_linechart, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMonitoringSensorLinechartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chart1;
            // Searches the root's descendants only; a root that is not a ViewGroup makes this
            // null.
            CombinedChart chart1 = ViewBindings.findChildViewById(rootView, id);
            if (chart1 == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root; anything else throws ClassCastException.
            return new ViewMonitoringSensorLinechartBinding((RelativeLayout) rootView, chart1);
        }
        // id is still R.id.chart1 here, and it is resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
