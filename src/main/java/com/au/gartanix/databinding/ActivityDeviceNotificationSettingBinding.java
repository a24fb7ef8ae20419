/*
 * Gives callers typed references to the RecyclerView, the ProgressBar and a nested binding for the
 * included action bar in one activity_device_notification_setting tree. inflate runs the
 * LayoutInflater and passes the result to bind, which finds the list and progress views directly,
 * finds the toolbar id as a plain View and wraps it with LayoutActionbarBinding.bind. The instance
 * is built only after all three steps succeed; the first missing id ends bind with an exception.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for activity_device_notification_setting: the root ConstraintLayout with 2 views
 * looked up by id and the included toolbar (LayoutActionbarBinding).
 */
public final class ActivityDeviceNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  /**
   * Holds the binding built from the view with id toolbar rather than that view itself.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  private ActivityDeviceNotificationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull ProgressBar progress,
      @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_* attributes are not turned into layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_device_notification_setting, parent, false);
    // Attaching by hand keeps root as the inflated layout; inflating with attachToRoot true would
    // return parent, and bind would search from there instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNotificationSettingBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the typed result comes from LayoutActionbarBinding.bind
      // on the next step, not from this lookup.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind receives a view that was actually
      // found.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      return new ActivityDeviceNotificationSettingBinding((ConstraintLayout) rootView, list,
          progress, binding_toolbar);
    }
    // Reached only by a break; the message uses getResourceName's package:type/entry form, so a
    // missing list ends in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
