/*
 * Binds the destination list layout, holding the add button, the RecyclerView and the surrounding
 * views as typed final fields. inflate creates the tree from the layout resource and passes its
 * root to bind. bind checks the required ids in a fixed sequence and only then calls the private
 * constructor, so a returned binding never holds a null view. The RecyclerView is only located
 * here, and no adapter or layout manager is set on it. A missing id ends in a NullPointerException
 * naming it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorSettingNotificationDestinationListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same ConstraintLayout as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addContact;

  @NonNull
  public final ConstraintLayout destinationListArea;

  @NonNull
  public final RecyclerView destinationListRecyclerView;

  @NonNull
  public final TextView destinationSubscription;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final View line2;

  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentMonitoringSensorSettingNotificationDestinationListBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button addContact,
      @NonNull ConstraintLayout destinationListArea,
      @NonNull RecyclerView destinationListRecyclerView,
      @NonNull TextView destinationSubscription, @NonNull TextView destinationTitle,
      @NonNull View line2, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.addContact = addContact;
    this.destinationListArea = destinationListArea;
    this.destinationListRecyclerView = destinationListRecyclerView;
    this.destinationSubscription = destinationSubscription;
    this.destinationTitle = destinationTitle;
    this.line2 = line2;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorSettingNotificationDestinationListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorSettingNotificationDestinationListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent exists, so the parent only supplies
    // layout parameters. The explicit addView below decides attachment and also needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_setting_notification_destination_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorSettingNotificationDestinationListBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When the first lookup returns null, the break skips the constructor call with id still set
    // to the id that failed. For example, a layout without line2 leaves id at R.id.line2, and the
    // thrown message names that entry.
    missingId: {
      id = R.id.add_contact;
      Button addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.destination_list_area;
      ConstraintLayout destinationListArea = ViewBindings.findChildViewById(rootView, id);
      if (destinationListArea == null) {
        break missingId;
      }

      id = R.id.destination_list_recycler_view;
      // The lookup is generic, so a view found under this id but of another class fails with
      // ClassCastException at this assignment.
      RecyclerView destinationListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (destinationListRecyclerView == null) {
        break missingId;
      }

      id = R.id.destination_subscription;
      TextView destinationSubscription = ViewBindings.findChildViewById(rootView, id);
      if (destinationSubscription == null) {
        break missingId;
      }

      id = R.id.destination_title;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // There is no lookup for the root: it is cast directly, so rootLayout and the root view are
      // one object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentMonitoringSensorSettingNotificationDestinationListBinding((ConstraintLayout) rootView,
          addContact, destinationListArea, destinationListRecyclerView, destinationSubscription,
          destinationTitle, line2, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
