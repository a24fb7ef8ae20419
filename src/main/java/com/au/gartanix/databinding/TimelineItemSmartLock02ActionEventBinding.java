/*
 * Keeps typed references to the nine child views of the smart lock action event timeline item,
 * plus its ConstraintLayout root. inflate creates the tree from
 * timeline_item_smart_lock_02_action_event and hands it to bind. bind finds every child by id in a
 * fixed order and constructs the binding only when all are present. The first absent view ends the
 * search with a NullPointerException naming its id. Fields are final and public except the root,
 * which getRoot exposes.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class TimelineItemSmartLock02ActionEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconLockActionEvent;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ConstraintLayout indicatorLayout;

  @NonNull
  public final ConstraintLayout lockActionBodyLayout;

  @NonNull
  public final ConstraintLayout lockActionDateLayout;

  @NonNull
  public final TextView lockActionDetail;

  @NonNull
  public final TextView lockActionDeviceName;

  @NonNull
  public final CardView lockActionLayout;

  @NonNull
  public final TextView lockActionTimestamp;

  /**
   * Private, so every instance comes from bind and each argument has already been checked
   * non-null.
   */
  private TimelineItemSmartLock02ActionEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconLockActionEvent, @NonNull ImageView indicator,
      @NonNull ConstraintLayout indicatorLayout, @NonNull ConstraintLayout lockActionBodyLayout,
      @NonNull ConstraintLayout lockActionDateLayout, @NonNull TextView lockActionDetail,
      @NonNull TextView lockActionDeviceName, @NonNull CardView lockActionLayout,
      @NonNull TextView lockActionTimestamp) {
    this.rootView = rootView;
    this.iconLockActionEvent = iconLockActionEvent;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.lockActionBodyLayout = lockActionBodyLayout;
    this.lockActionDateLayout = lockActionDateLayout;
    this.lockActionDetail = lockActionDetail;
    this.lockActionDeviceName = lockActionDeviceName;
    this.lockActionLayout = lockActionLayout;
    this.lockActionTimestamp = lockActionTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemSmartLock02ActionEventBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters of the top view in XML are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemSmartLock02ActionEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the explicit addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.timeline_item_smart_lock_02_action_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static TimelineItemSmartLock02ActionEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed, skipping the return. For
    // example, with lock_action_detail absent, five lookups pass, id is R.id.lock_action_detail,
    // and control reaches the throw.
    missingId: {
      id = R.id.icon_lock_action_event;
      ImageView iconLockActionEvent = ViewBindings.findChildViewById(rootView, id);
      if (iconLockActionEvent == null) {
        break missingId;
      }

      // R.id.indicator is also looked up by the sensor event item. The search is confined to this
      // rootView's descendants, so a view in another item's tree is never matched.
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.lock_action_body_layout;
      ConstraintLayout lockActionBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockActionBodyLayout == null) {
        break missingId;
      }

      id = R.id.lock_action_date_layout;
      ConstraintLayout lockActionDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockActionDateLayout == null) {
        break missingId;
      }

      id = R.id.lock_action_detail;
      TextView lockActionDetail = ViewBindings.findChildViewById(rootView, id);
      if (lockActionDetail == null) {
        break missingId;
      }

      id = R.id.lock_action_device_name;
      TextView lockActionDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (lockActionDeviceName == null) {
        break missingId;
      }

      id = R.id.lock_action_layout;
      CardView lockActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockActionLayout == null) {
        break missingId;
      }

      id = R.id.lock_action_timestamp;
      TextView lockActionTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (lockActionTimestamp == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new TimelineItemSmartLock02ActionEventBinding((ConstraintLayout) rootView,
          iconLockActionEvent, indicator, indicatorLayout, lockActionBodyLayout,
          lockActionDateLayout, lockActionDetail, lockActionDeviceName, lockActionLayout,
          lockActionTimestamp);
    }
    // Only the first missing id in lookup order appears in the message, carrying its full resource
    // name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
