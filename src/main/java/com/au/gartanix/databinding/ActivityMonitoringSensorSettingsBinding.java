/*
 * Gives typed access to the four required elements of activity_monitoring_sensor_settings, one of
 * which is a nested binding for the included action bar. inflate builds the tree without letting
 * the inflater attach it, then defers to bind. bind looks up loading, the settings container,
 * progressBar4 and the toolbar in that order, and throws on the first one that is absent.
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

public final class ActivityMonitoringSensorSettingsBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ConstraintLayout monitoringSensorSettingContainer;

  @NonNull
  public final ProgressBar progressBar4;

  /**
   * Nested binding of the included action bar, so its children are read through this object rather
   * than by searching the root.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  private ActivityMonitoringSensorSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loading, @NonNull ConstraintLayout monitoringSensorSettingContainer,
      @NonNull ProgressBar progressBar4, @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.monitoringSensorSettingContainer = monitoringSensorSettingContainer;
    this.progressBar4 = progressBar4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitoringSensorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitoringSensorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params. Attaching is done separately below, so
    // the returned view is the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_monitoring_sensor_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitoringSensorSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so after a break it names the missing view. For
    // example, a layout lacking progressBar4 reports that id, and the toolbar is never looked up.
    missingId: {
      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_setting_container;
      ConstraintLayout monitoringSensorSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorSettingContainer == null) {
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
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // Every lookup has succeeded by this point, and the cast requires the root passed in to be a
      // ConstraintLayout.
      return new ActivityMonitoringSensorSettingsBinding((ConstraintLayout) rootView, loading,
          monitoringSensorSettingContainer, progressBar4, binding_toolbar);
    }
    // Builds the error text from the resource name of whichever id was current when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
