/*
 * Gives callers typed references to the MapView, the SeekBar and a nested binding for the included
 * action bar in one activity_geofence tree. inflate runs the LayoutInflater and passes the result
 * to bind, which finds map and seek_bar directly, then finds the toolbar id as a plain View and
 * wraps it with LayoutActionbarBinding.bind. Any missing id stops bind with an exception before an
 * instance is built.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.google.android.gms.maps.MapView;

/**
 * View binding for activity_geofence: the root ConstraintLayout with 2 views looked up by id and
 * the included toolbar (LayoutActionbarBinding).
 */
public final class ActivityGeofenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView map;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Stores the binding made from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  private ActivityGeofenceBinding(@NonNull ConstraintLayout rootView, @NonNull MapView map,
      @NonNull SeekBar seekBar, @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.map = map;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the XML root's layout_* attributes without layout params until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_geofence, parent, false);
    // Adding by hand keeps root as the layout's own root view; attachToRoot true would make the
    // inflater return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeofenceBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because its typed form comes from LayoutActionbarBinding.bind below,
      // not from this lookup.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always receives a view that was
      // found.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // The root cast throws ClassCastException when the view passed to bind is not a
      // ConstraintLayout, after all lookups have already run.
      return new ActivityGeofenceBinding((ConstraintLayout) rootView, map, seekBar,
          binding_toolbar);
    }
    // getResourceName returns the package:type/entry form, so a missing seek bar gives a message
    // ending in id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
