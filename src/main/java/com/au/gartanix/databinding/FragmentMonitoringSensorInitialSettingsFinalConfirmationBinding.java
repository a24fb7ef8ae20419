/*
 * Inflates the fragment_monitoring_sensor_initial_settings_final_confirmation layout and holds
 * typed references to its root ConstraintLayout and five child views, so callers use fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which resolves each view by
 * id and calls the private constructor only once all five are found. The fields are final and set
 * once in the constructor, so the object holds no other state.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorInitialSettingsFinalConfirmationBinding implements ViewBinding {
  /**
   * Handed out by getRoot and typed as ConstraintLayout because bind casts the given root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completionButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView motionDetectStatusImageView;

  /**
   * Typed TextView rather than Button, so the layout's reset view only has to be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView resetButton;

  @NonNull
  public final ScrollView viewArea;

  private FragmentMonitoringSensorInitialSettingsFinalConfirmationBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button completionButton,
      @NonNull LinearLayout footerLayout, @NonNull AppCompatImageView motionDetectStatusImageView,
      @NonNull TextView resetButton, @NonNull ScrollView viewArea) {
    this.rootView = rootView;
    this.completionButton = completionButton;
    this.footerLayout = footerLayout;
    this.motionDetectStatusImageView = motionDetectStatusImageView;
    this.resetButton = resetButton;
    this.viewArea = viewArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorInitialSettingsFinalConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorInitialSettingsFinalConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root gets layout
    // parameters from it, and addView below attaches it on request. With attachToParent true the
    // parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_initial_settings_final_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorInitialSettingsFinalConfirmationBinding bind(
      @NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.completion_button;
      Button completionButton = ViewBindings.findChildViewById(rootView, id);
      if (completionButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.motion_detect_status_imageView;
      AppCompatImageView motionDetectStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectStatusImageView == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.view_area;
      ScrollView viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentMonitoringSensorInitialSettingsFinalConfirmationBinding((ConstraintLayout) rootView, completionButton, footerLayout, motionDetectStatusImageView, resetButton, viewArea);
    }
    // id still holds the first id whose lookup returned null, so only that view is named: if
    // completion_button and reset_button are both absent, the message names completion_button
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
