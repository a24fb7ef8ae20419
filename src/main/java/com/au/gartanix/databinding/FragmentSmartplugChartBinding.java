/*
 * Wraps the fragment_smartplug_chart layout so its SmartPlugView chart and its emptyText label can
 * be reached as fields. inflate creates the view tree and delegates to bind, which resolves both
 * children and returns the holder, or throws if one is missing.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.view.SmartPlugView;
import com.au.gartanix.R;

public final class FragmentSmartplugChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartPlugView chart;

  @NonNull
  public final TextView emptyText;

  private FragmentSmartplugChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartPlugView chart, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.chart = chart;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartplugChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartplugChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smartplug_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartplugChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      // The target type is inferred from the assignment, so a view with this ID that is not a
      // SmartPlugView fails with a ClassCastException here instead of yielding null.
      SmartPlugView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new FragmentSmartplugChartBinding((ConstraintLayout) rootView, chart, emptyText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
