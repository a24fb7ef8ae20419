/*
 * Binds a list item holding two TextViews, one for destination info and one for destination type,
 * under a ConstraintLayout root. Either inflate overload inflates the item layout and hands the
 * root to bind. bind looks up both children by id and either returns a binding with both set or
 * throws a NullPointerException that names the missing id.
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

import com.au.gartanix.R;

public final class LayoutMonitoringSensorNotificationDestinationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView destinationInfo;

  @NonNull
  public final TextView destinationType;

  private LayoutMonitoringSensorNotificationDestinationListItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView destinationInfo,
      @NonNull TextView destinationType) {
    this.rootView = rootView;
    this.destinationInfo = destinationInfo;
    this.destinationType = destinationType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, the usual choice before the caller places the view itself.
   */
  @NonNull
  public static LayoutMonitoringSensorNotificationDestinationListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonitoringSensorNotificationDestinationListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attaching here. A true attachToParent
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.layout_monitoring_sensor_notification_destination_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonitoringSensorNotificationDestinationListItemBinding bind(
      @NonNull View rootView) {
    // Remember the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups go destination_info then destination_type. id always holds the id of the lookup just
    // tried, so on a break it names the first child not found.
    missingId: {
      id = R.id.destination_info;
      TextView destinationInfo = ViewBindings.findChildViewById(rootView, id);
      if (destinationInfo == null) {
        break missingId;
      }

      id = R.id.destination_type;
      TextView destinationType = ViewBindings.findChildViewById(rootView, id);
      if (destinationType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutMonitoringSensorNotificationDestinationListItemBinding(
          (ConstraintLayout) rootView, destinationInfo, destinationType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
