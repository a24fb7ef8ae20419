/*
 * Binds the monitoring-sensor registration screen with plain view binding: inflate builds the
 * layout and bind finds a loading layout, a register container, a progress bar and an included
 * action bar. The constructor stores them as final fields, and the object keeps nothing else. If
 * any view is missing, bind throws with that view's resource name instead of returning a partial
 * binding.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityRegisterMonitoringSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ConstraintLayout monitoringSensorRegisterContainer;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  private ActivityRegisterMonitoringSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loading,
      @NonNull ConstraintLayout monitoringSensorRegisterContainer, @NonNull ProgressBar progressBar4,
      @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.monitoringSensorRegisterContainer = monitoringSensorRegisterContainer;
    this.progressBar4 = progressBar4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterMonitoringSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterMonitoringSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the parent supply layout params; the manual addView
    // means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_monitoring_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterMonitoringSensorBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failure path knows which id was missing.
    int id;
    // Checks run in declaration order and stop at the first absent view, so only that one is
    // reported even if several are missing.
    missingId: {
      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_register_container;
      ConstraintLayout monitoringSensorRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorRegisterContainer == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included action bar is wrapped in its own binding, built from the view that was found.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivityRegisterMonitoringSensorBinding((ConstraintLayout) rootView, loading,
          monitoringSensorRegisterContainer, progressBar4, binding_toolbar);
    }
    // Reached only by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
