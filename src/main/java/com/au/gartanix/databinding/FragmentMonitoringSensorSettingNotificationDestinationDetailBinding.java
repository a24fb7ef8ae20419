/*
 * Binds the destination detail layout to typed view references so callers avoid repeated id
 * lookups. Either inflate overload creates the view tree and hands its root to bind, which
 * resolves every required child id in a fixed order and builds the immutable holder through the
 * private constructor. bind can also be called directly on a root that is already inflated. If any
 * required id is absent, no binding is returned and a NullPointerException naming that id is
 * thrown.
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

public final class FragmentMonitoringSensorSettingNotificationDestinationDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final ConstraintLayout destinationInfo;

  @NonNull
  public final ConstraintLayout destinationInfoArea;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final TextView destinationValue;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sendTestText;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FragmentMonitoringSensorSettingNotificationDestinationDetailBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView deleteText,
      @NonNull ConstraintLayout destinationInfo,
      @NonNull ConstraintLayout destinationInfoArea, @NonNull TextView destinationTitle,
      @NonNull TextView destinationValue, @NonNull View line1,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView sendTestText) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.destinationInfo = destinationInfo;
    this.destinationInfoArea = destinationInfoArea;
    this.destinationTitle = destinationTitle;
    this.destinationValue = destinationValue;
    this.line1 = line1;
    this.rootLayout = rootLayout;
    this.sendTestText = sendTestText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorSettingNotificationDestinationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorSettingNotificationDestinationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters. Attaching
    // is always left false here and done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_setting_notification_destination_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // any binding work.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorSettingNotificationDestinationDetailBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a later check breaks out of this block,
    // id still names the missing view. For example, a tree lacking destination_info leaves id at
    // R.id.destination_info, and the message ends in "id/destination_info".
    missingId: {
      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.destination_info;
      ConstraintLayout destinationInfo = ViewBindings.findChildViewById(rootView, id);
      if (destinationInfo == null) {
        break missingId;
      }

      id = R.id.destination_info_area;
      ConstraintLayout destinationInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (destinationInfoArea == null) {
        break missingId;
      }

      id = R.id.destination_title;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.destination_value;
      TextView destinationValue = ViewBindings.findChildViewById(rootView, id);
      if (destinationValue == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, with no lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-id error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.send_test_text;
      TextView sendTestText = ViewBindings.findChildViewById(rootView, id);
      if (sendTestText == null) {
        break missingId;
      }

      return new FragmentMonitoringSensorSettingNotificationDestinationDetailBinding((ConstraintLayout) rootView,
          deleteText, destinationInfo, destinationInfoArea, destinationTitle, destinationValue,
          line1, rootLayout, sendTestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
