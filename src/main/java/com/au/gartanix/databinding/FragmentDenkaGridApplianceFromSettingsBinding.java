/*
 * Gives typed access to the fragment_denka_grid_appliance_from_settings layout: a grid view, a
 * progress bar, header, description and empty text views, and a spacer, all under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind requires all
 * six children to be present and otherwise throws a NullPointerException that names the first
 * missing ID. The references are final and fixed at construction.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentDenkaGridApplianceFromSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView header;

  @NonNull
  public final GridView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout spacer;

  private FragmentDenkaGridApplianceFromSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView empty, @NonNull TextView header,
      @NonNull GridView list, @NonNull ProgressBar progress, @NonNull ConstraintLayout spacer) {
    this.rootView = rootView;
    this.description = description;
    this.empty = empty;
    this.header = header;
    this.list = list;
    this.progress = progress;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenkaGridApplianceFromSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving an unattached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenkaGridApplianceFromSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is used only for layout params, and the
    // manual addView below runs only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_denka_grid_appliance_from_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenkaGridApplianceFromSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource ID for the error message.
    int id;
    // Lookups go description, empty, header, list, progress, spacer. If list and spacer are both
    // absent, the error names list, because the block exits at the first null.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      GridView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spacer;
      ConstraintLayout spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type fails with
      // ClassCastException here, after all six children were found.
      return new FragmentDenkaGridApplianceFromSettingsBinding((ConstraintLayout) rootView,
          description, empty, header, list, progress, spacer);
    }
    // Resolved through the root's resources, the name has the form package:id/entry, for example
    // ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
