/*
 * Binds a destination type item: a ConstraintLayout root with a type label, an AppCompat icon, a
 * nested ConstraintLayout item area and a plain View named line2. Both inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the four children in a fixed order and
 * builds the binding only when all are found, else it throws with the first missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutMonitoringSensorNotificationDestinationTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView destinationType;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout itemArea;

  /**
   * Typed only as View, so the lookup for line2 accepts any view class the layout puts under that
   * id.
   */
  @NonNull
  public final View line2;

  private LayoutMonitoringSensorNotificationDestinationTypeItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView destinationType,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout itemArea, @NonNull View line2) {
    this.rootView = rootView;
    this.destinationType = destinationType;
    this.icon = icon;
    this.itemArea = itemArea;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonitoringSensorNotificationDestinationTypeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonitoringSensorNotificationDestinationTypeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_monitoring_sensor_notification_destination_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonitoringSensorNotificationDestinationTypeItemBinding bind(
      @NonNull View rootView) {
    // Remember the id being looked up so a missing view can be reported by name.
    int id;
    // Order is destination_type, icon, item_area, line2. Each step sets id before searching, so if
    // icon and line2 are both missing the message names icon, the first one checked.
    missingId: {
      id = R.id.destination_type;
      TextView destinationType = ViewBindings.findChildViewById(rootView, id);
      if (destinationType == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_area;
      // item_area is itself a ConstraintLayout found inside the root, distinct from rootView.
      ConstraintLayout itemArea = ViewBindings.findChildViewById(rootView, id);
      if (itemArea == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      return new LayoutMonitoringSensorNotificationDestinationTypeItemBinding(
          (ConstraintLayout) rootView, destinationType, icon, itemArea, line2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
