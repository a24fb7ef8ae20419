/*
 * Gives typed access to the views of the layout fragment_smart_lock_02_operation. The inflate
 * overloads build that layout and pass its root to bind, which looks up each required child by ID
 * in a fixed order. The children reach the private constructor only if all of them are found. A
 * missing ID ends bind with a NullPointerException naming the first one missing.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02OperationBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout batteryLayout;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final ImageButton btnUnlock;

  @NonNull
  public final LinearLayout buttonGroup;

  /**
   * Found by ID like the other fields, not taken from the root as rootView is.
   */
  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final ImageView lockConnectStatus;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final TextView warningBatteryTextView;

  private FragmentSmartLock02OperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout batteryLayout, @NonNull ImageButton btnLock,
      @NonNull ImageButton btnUnlock, @NonNull LinearLayout buttonGroup,
      @NonNull ConstraintLayout group, @NonNull ImageView lockConnectStatus,
      @NonNull ProgressBar progress, @NonNull TextView statusDescription,
      @NonNull ImageView statusImage, @NonNull TextView statusLabel, @NonNull Button updateBtn,
      @NonNull TextView warningBatteryTextView) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.btnLock = btnLock;
    this.btnUnlock = btnUnlock;
    this.buttonGroup = buttonGroup;
    this.group = group;
    this.lockConnectStatus = lockConnectStatus;
    this.progress = progress;
    this.statusDescription = statusDescription;
    this.statusImage = statusImage;
    this.statusLabel = statusLabel;
    this.updateBtn = updateBtn;
    this.warningBatteryTextView = warningBatteryTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02OperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is neither attached nor
    // given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02OperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own top view; with true it
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_operation, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02OperationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so at a break it names the view that failed; with both
      // battery_layout and update_btn missing, battery_layout is reported because it comes first.
      id = R.id.battery_layout;
      // The assignment casts to the declared type, so a view with this ID of another class throws
      // ClassCastException rather than the missing-ID error.
      RelativeLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      ImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      ImageButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.button_group;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.group;
      ConstraintLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.lock_connect_status;
      ImageView lockConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (lockConnectStatus == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status_description;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.warning_battery_text_view;
      TextView warningBatteryTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningBatteryTextView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentSmartLock02OperationBinding((ConstraintLayout) rootView, batteryLayout,
          btnLock, btnUnlock, buttonGroup, group, lockConnectStatus, progress, statusDescription,
          statusImage, statusLabel, updateBtn, warningBatteryTextView);
    }
    // For example, a layout without btn_unlock is reported as "com.au.gartanix:id/btn_unlock".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
