/*
 * Inflates the fragment_monitoring_sensor_remove layout and binds its root and five children to
 * final fields: description and header TextViews, a remove Button, an ImageView and a ScrollView.
 * inflate builds the tree and hands it to bind, which resolves each id under the root. bind calls
 * the private constructor only when all five are found; otherwise it throws a NullPointerException
 * naming the first id not found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button remove;

  /**
   * Bound from the staion_image id exactly as spelled; a layout using any other spelling makes
   * bind throw.
   */
  @NonNull
  public final ImageView staionImage;

  @NonNull
  public final ScrollView viewArea;

  private FragmentMonitoringSensorRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView header, @NonNull Button remove,
      @NonNull ImageView staionImage, @NonNull ScrollView viewArea) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.remove = remove;
    this.staionImage = staionImage;
    this.viewArea = viewArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorRemoveBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The order is description, header, remove, staion_image, view_area, and the first null ends
      // the search.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.staion_image;
      ImageView staionImage = ViewBindings.findChildViewById(rootView, id);
      if (staionImage == null) {
        break missingId;
      }

      id = R.id.view_area;
      ScrollView viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentMonitoringSensorRemoveBinding((ConstraintLayout) rootView, description,
          header, remove, staionImage, viewArea);
    }
    // For example, a root whose header and remove are both absent yields a message naming header,
    // the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
