/*
 * Binds the fragment_sensor_multilevel_chart layout to its single SensorMultiLevelView, exposed as
 * chart alongside the ConstraintLayout root. The inflate overloads inflate that layout and call
 * bind, which throws NullPointerException if the chart id is absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.view.SensorMultiLevelView;
import com.au.gartanix.R;

public final class FragmentSensorMultilevelChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SensorMultiLevelView chart;

  private FragmentSensorMultilevelChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull SensorMultiLevelView chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorMultilevelChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorMultilevelChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sensor_multilevel_chart, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorMultilevelChartBinding bind(@NonNull View rootView) {
    int id = R.id.chart;
    // The assignment types the result as SensorMultiLevelView, so a view with this id but another
    // class fails here with ClassCastException.
    SensorMultiLevelView chart = ViewBindings.findChildViewById(rootView, id);
    if (chart == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after chart was found; the root must be a ConstraintLayout for the cast to
    // succeed.
    return new FragmentSensorMultilevelChartBinding((ConstraintLayout) rootView, chart);
  }
}
