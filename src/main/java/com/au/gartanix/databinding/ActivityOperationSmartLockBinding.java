/*
 * Binds the activity_operation_smart_lock layout so a screen can reach its lock and unlock
 * buttons, battery indicators and warnings, status image and texts, refresh button, progress bar
 * and toolbar as typed final fields. inflate creates the view tree and hands it to bind. bind
 * resolves each id in turn, and the first null result aborts construction with an exception naming
 * that id. The result is built only once all sixteen child lookups have succeeded.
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

public final class ActivityOperationSmartLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryIconImageView;

  @NonNull
  public final RelativeLayout batteryLayout;

  @NonNull
  public final RelativeLayout batteryLowExpTextLayout;

  @NonNull
  public final TextView batteryLowExpTextView;

  @NonNull
  public final TextView batteryTextView;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final ImageButton btnUnlock;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button refresh;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusLabel;

  /**
   * Nested binding for the included action-bar layout; it is created in bind before the last
   * lookup runs.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  @NonNull
  public final TextView warningBatteryTextView;

  /**
   * This constructor is private and only stores its arguments, so every reference it receives has
   * already been null-checked by bind.
   */
  private ActivityOperationSmartLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryIconImageView, @NonNull RelativeLayout batteryLayout,
      @NonNull RelativeLayout batteryLowExpTextLayout, @NonNull TextView batteryLowExpTextView,
      @NonNull TextView batteryTextView, @NonNull ImageButton btnLock,
      @NonNull ImageButton btnUnlock, @NonNull LinearLayout buttonGroup,
      @NonNull ConstraintLayout group, @NonNull ProgressBar progress, @NonNull Button refresh,
      @NonNull TextView statusDescription, @NonNull ImageView statusImage,
      @NonNull TextView statusLabel, @NonNull LayoutActionbarBinding toolbar,
      @NonNull TextView warningBatteryTextView) {
    this.rootView = rootView;
    this.batteryIconImageView = batteryIconImageView;
    this.batteryLayout = batteryLayout;
    this.batteryLowExpTextLayout = batteryLowExpTextLayout;
    this.batteryLowExpTextView = batteryLowExpTextView;
    this.batteryTextView = batteryTextView;
    this.btnLock = btnLock;
    this.btnUnlock = btnUnlock;
    this.buttonGroup = buttonGroup;
    this.group = group;
    this.progress = progress;
    this.refresh = refresh;
    this.statusDescription = statusDescription;
    this.statusImage = statusImage;
    this.statusLabel = statusLabel;
    this.toolbar = toolbar;
    this.warningBatteryTextView = warningBatteryTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same root that bind cast to ConstraintLayout, and all the views in the fields
    // live beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityOperationSmartLockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationSmartLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the layout's own top view, while parent, if given, still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.activity_operation_smart_lock, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent; with attachToParent true and a null parent it throws
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationSmartLockBinding bind(@NonNull View rootView) {
    // id keeps the most recently attempted resource id, which is the one that failed whenever
    // control breaks out of the block below.
    int id;
    // Every break from this labeled block leads straight to the throw after it; success leaves
    // only by the return inside it.
    missingId: {
      id = R.id.battery_icon_image_view;
      // The lookup returns null rather than throwing when no descendant has this id, and the null
      // check turns that into a break.
      ImageView batteryIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (batteryIconImageView == null) {
        break missingId;
      }

      id = R.id.battery_layout;
      RelativeLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.battery_low_exp_text_layout;
      RelativeLayout batteryLowExpTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLowExpTextLayout == null) {
        break missingId;
      }

      id = R.id.battery_low_exp_text_view;
      TextView batteryLowExpTextView = ViewBindings.findChildViewById(rootView, id);
      if (batteryLowExpTextView == null) {
        break missingId;
      }

      id = R.id.battery_text_view;
      TextView batteryTextView = ViewBindings.findChildViewById(rootView, id);
      if (batteryTextView == null) {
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

      // The same progress id exists in other layouts; lookup is limited to this tree, so only a
      // view inside this root can match.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before warning_battery_text_view is checked, so if that
      // last view is missing, the nested binding is built and then discarded when the exception is
      // thrown.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // This is the final lookup; if the battery warning text is absent, id equals
      // R.id.warning_battery_text_view at the break, and the message names it.
      id = R.id.warning_battery_text_view;
      TextView warningBatteryTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningBatteryTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; only after every child was found does the
      // method reach this cast.
      return new ActivityOperationSmartLockBinding((ConstraintLayout) rootView, batteryIconImageView,
          batteryLayout, batteryLowExpTextLayout, batteryLowExpTextView, batteryTextView, btnLock,
          btnUnlock, buttonGroup, group, progress, refresh, statusDescription, statusImage,
          statusLabel, binding_toolbar, warningBatteryTextView);
    }
    // getResourceName produces a package:type/entry string such as one ending in id/refresh, and
    // it is appended to the fixed prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
