/*
 * Binds the GPS-tracker registration screen with plain view binding: inflate builds the layout and
 * bind finds a container, a loading layout, a progress bar and an included action bar, which the
 * constructor stores in final fields. No data is bound and nothing is tracked after construction;
 * the instance only holds references. A missing view makes bind throw right away instead of
 * returning a partial binding.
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

public final class ActivityRegisterGpsTracker01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gpsRegisterContainer;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  private ActivityRegisterGpsTracker01Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gpsRegisterContainer, @NonNull ConstraintLayout loading,
      @NonNull ProgressBar progressBar4, @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.gpsRegisterContainer = gpsRegisterContainer;
    this.loading = loading;
    this.progressBar4 = progressBar4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterGpsTracker01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterGpsTracker01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent with attach set to false, so the parent's layout params apply to
    // the root, and then attaches by hand; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_register_gps_tracker01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterGpsTracker01Binding bind(@NonNull View rootView) {
    // The id is set before each lookup, so after an early exit it still names the view that was
    // not found.
    int id;
    // Each lookup leaves the labeled block at its first miss and skips the rest; only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.gps_register_container;
      ConstraintLayout gpsRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (gpsRegisterContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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
      // The toolbar is an included layout, so it gets its own binding, built from the view that
      // was found.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityRegisterGpsTracker01Binding((ConstraintLayout) rootView,
          gpsRegisterContainer, loading, progressBar4, binding_toolbar);
    }
    // Reached only through a break; the name comes from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Message carries the resource name in package:type/entry form, e.g. "Missing required view
    // with ID: com.au.gartanix:id/loading".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
