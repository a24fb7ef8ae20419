/*
 * Inflates the fragment_monitoring_sensor_initial_settings_for_motion_detect layout and exposes
 * its root and six child views as final typed fields: LinearLayout and RadioButton pairs named
 * normal and recommended, a next Button and a ScrollView. Callers either use inflate, which
 * creates the tree and passes it to bind, or call bind on a view they already have. bind finds
 * every view by id and only then calls the private constructor, and nothing changes after
 * construction.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorInitialSettingsForMotionDetectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each radio button has its own LinearLayout field; bind requires both views of each pair to be
   * present but does nothing to link them, so any grouping of the two radios comes from the layout
   * or the caller.
   */
  @NonNull
  public final LinearLayout motionDetectNotificationNormalLayout;

  @NonNull
  public final RadioButton motionDetectNotificationNormalRadio;

  @NonNull
  public final LinearLayout motionDetectNotificationRecommendedLayout;

  @NonNull
  public final RadioButton motionDetectNotificationRecommendedRadio;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ScrollView viewArea;

  private FragmentMonitoringSensorInitialSettingsForMotionDetectBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout motionDetectNotificationNormalLayout,
      @NonNull RadioButton motionDetectNotificationNormalRadio,
      @NonNull LinearLayout motionDetectNotificationRecommendedLayout,
      @NonNull RadioButton motionDetectNotificationRecommendedRadio, @NonNull Button nextButton,
      @NonNull ScrollView viewArea) {
    this.rootView = rootView;
    this.motionDetectNotificationNormalLayout = motionDetectNotificationNormalLayout;
    this.motionDetectNotificationNormalRadio = motionDetectNotificationNormalRadio;
    this.motionDetectNotificationRecommendedLayout = motionDetectNotificationRecommendedLayout;
    this.motionDetectNotificationRecommendedRadio = motionDetectNotificationRecommendedRadio;
    this.nextButton = nextButton;
    this.viewArea = viewArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call; the narrower return type lets callers use
    // it as a ConstraintLayout without casting.
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorInitialSettingsForMotionDetectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent, so it gets no
    // layout parameters from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorInitialSettingsForMotionDetectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout parameters from the parent
    // without adding the view. The view is added by hand below only if attachToParent is true,
    // which then needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_initial_settings_for_motion_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorInitialSettingsForMotionDetectBinding bind(
      @NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null stops the rest, so later
      // ids are never searched.
      id = R.id.motion_detect_notification_normal_layout;
      LinearLayout motionDetectNotificationNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectNotificationNormalLayout == null) {
        break missingId;
      }

      id = R.id.motion_detect_notification_normal_radio;
      RadioButton motionDetectNotificationNormalRadio = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectNotificationNormalRadio == null) {
        break missingId;
      }

      id = R.id.motion_detect_notification_recommended_layout;
      LinearLayout motionDetectNotificationRecommendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectNotificationRecommendedLayout == null) {
        break missingId;
      }

      id = R.id.motion_detect_notification_recommended_radio;
      RadioButton motionDetectNotificationRecommendedRadio = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectNotificationRecommendedRadio == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.view_area;
      ScrollView viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      // All six views were found; the root is cast to ConstraintLayout, which throws
      // ClassCastException for a root of another type.
      return new FragmentMonitoringSensorInitialSettingsForMotionDetectBinding((ConstraintLayout) rootView, motionDetectNotificationNormalLayout, motionDetectNotificationNormalRadio, motionDetectNotificationRecommendedLayout, motionDetectNotificationRecommendedRadio, nextButton, viewArea);
    }
    // Turns the failing id into its full resource name for the message; for example, a null
    // next_button lookup gives a message ending in id/next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
