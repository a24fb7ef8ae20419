/*
 * Binds the geofence naming screen's views without data binding. inflate loads
 * activity_set_geofence_name and passes the root to bind, which requires the map image, the name
 * field and the toolbar. The toolbar is wrapped in its own LayoutActionbarBinding, and a missing
 * child stops bind with a NullPointerException naming that id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for activity_set_geofence_name: the root LinearLayout with 2 views looked up by id
 * and the included toolbar (LayoutActionbarBinding).
 */
public final class ActivitySetGeofenceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mapImg;

  @NonNull
  public final EditText name;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  /**
   * Private, so an instance exists only after bind has found all three children.
   */
  private ActivitySetGeofenceNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView mapImg,
      @NonNull EditText name, @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.mapImg = mapImg;
    this.name = name;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetGeofenceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetGeofenceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_set_geofence_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetGeofenceNameBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.map_img;
      ImageView mapImg = ViewBindings.findChildViewById(rootView, id);
      if (mapImg == null) {
        break missingId;
      }

      // Assigning to EditText casts the found view, so a view with id name of another class throws
      // ClassCastException.
      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar field keeps this nested binding rather than the found view.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivitySetGeofenceNameBinding((LinearLayout) rootView, mapImg, name,
          binding_toolbar);
    }
    // id still holds the lookup that failed, so the message names it, for example a string ending
    // in id/map_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
