/*
 * Binds twenty-three child views of the fragment_linough_genkan_operation layout to public final
 * fields. These cover the battery, firm and status views, the lock, unlock and refresh buttons and
 * three guidelines. The inflate methods create the view tree and call bind. bind looks each view
 * up by id under the root in a fixed order and, only after all are found, passes them with the
 * root cast to ConstraintLayout to the private constructor. The first missing id stops the search
 * and is reported in a NullPointerException, so a returned binding never has a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentLinoughGenkanOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryIconImageView;

  @NonNull
  public final ConstraintLayout batteryLayout;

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
  public final TextView errorTextView;

  @NonNull
  public final ImageView firmArrow;

  @NonNull
  public final ConstraintLayout firmLayout;

  @NonNull
  public final TextView firmTextView;

  /**
   * group is a ConstraintLayout child of the root, not the root itself, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView ivStatusGenkan;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button refresh;

  @NonNull
  public final ConstraintLayout residueContainer;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView warningBatteryTextView;

  /**
   * Parameters are positional and several share a type, such as seven TextViews and three
   * Guidelines. Swapping two of them in the call from bind would still compile but bind the wrong
   * views, so keep bind's return statement matched to this order.
   */
  private FragmentLinoughGenkanOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryIconImageView, @NonNull ConstraintLayout batteryLayout,
      @NonNull RelativeLayout batteryLowExpTextLayout, @NonNull TextView batteryLowExpTextView,
      @NonNull TextView batteryTextView, @NonNull ImageButton btnLock,
      @NonNull ImageButton btnUnlock, @NonNull LinearLayout buttonGroup,
      @NonNull TextView errorTextView, @NonNull ImageView firmArrow,
      @NonNull ConstraintLayout firmLayout, @NonNull TextView firmTextView,
      @NonNull ConstraintLayout group, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline9, @NonNull ImageView ivStatusGenkan,
      @NonNull ProgressBar progress, @NonNull Button refresh,
      @NonNull ConstraintLayout residueContainer, @NonNull TextView statusDescription,
      @NonNull TextView statusLabel, @NonNull TextView warningBatteryTextView) {
    this.rootView = rootView;
    this.batteryIconImageView = batteryIconImageView;
    this.batteryLayout = batteryLayout;
    this.batteryLowExpTextLayout = batteryLowExpTextLayout;
    this.batteryLowExpTextView = batteryLowExpTextView;
    this.batteryTextView = batteryTextView;
    this.btnLock = btnLock;
    this.btnUnlock = btnUnlock;
    this.buttonGroup = buttonGroup;
    this.errorTextView = errorTextView;
    this.firmArrow = firmArrow;
    this.firmLayout = firmLayout;
    this.firmTextView = firmTextView;
    this.group = group;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline9 = guideline9;
    this.ivStatusGenkan = ivStatusGenkan;
    this.progress = progress;
    this.refresh = refresh;
    this.residueContainer = residueContainer;
    this.statusDescription = statusDescription;
    this.statusLabel = statusLabel;
    this.warningBatteryTextView = warningBatteryTextView;
  }

  /**
   * Returns the view bind received, not any of the nested ConstraintLayout fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinoughGenkanOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinoughGenkanOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the inflater never attaches. When attachToParent is true,
    // the addView below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_linough_genkan_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLinoughGenkanOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent:
      // only the first one missing in this sequence appears in the message.
      id = R.id.battery_icon_image_view;
      ImageView batteryIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (batteryIconImageView == null) {
        break missingId;
      }

      id = R.id.battery_layout;
      ConstraintLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.battery_low_exp_text_layout;
      RelativeLayout batteryLowExpTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLowExpTextLayout == null) {
        break missingId;
      }

      // With battery_low_exp_text_layout found but battery_low_exp_text_view missing, the break
      // leaves id at R.id.battery_low_exp_text_view, and no later view is searched.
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

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.firm_arrow;
      ImageView firmArrow = ViewBindings.findChildViewById(rootView, id);
      if (firmArrow == null) {
        break missingId;
      }

      id = R.id.firm_layout;
      ConstraintLayout firmLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmLayout == null) {
        break missingId;
      }

      id = R.id.firm_text_view;
      TextView firmTextView = ViewBindings.findChildViewById(rootView, id);
      if (firmTextView == null) {
        break missingId;
      }

      id = R.id.group;
      ConstraintLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // Guidelines are found by id like any other child, so a layout without guideline4 makes bind
      // throw even though a Guideline draws nothing.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.iv_status_genkan;
      ImageView ivStatusGenkan = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusGenkan == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // refresh is a plain Button, unlike the ImageButton lock controls. The declared type must
      // match the view in the layout, or the implicit cast on assignment throws
      // ClassCastException.
      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.residue_container;
      ConstraintLayout residueContainer = ViewBindings.findChildViewById(rootView, id);
      if (residueContainer == null) {
        break missingId;
      }

      id = R.id.status_description;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // This is the last lookup, so it is searched only once every earlier view has been found.
      id = R.id.warning_battery_text_view;
      TextView warningBatteryTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningBatteryTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast of rootView throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentLinoughGenkanOperationBinding((ConstraintLayout) rootView,
          batteryIconImageView, batteryLayout, batteryLowExpTextLayout, batteryLowExpTextView,
          batteryTextView, btnLock, btnUnlock, buttonGroup, errorTextView, firmArrow, firmLayout,
          firmTextView, group, guideline4, guideline5, guideline9, ivStatusGenkan, progress,
          refresh, residueContainer, statusDescription, statusLabel, warningBatteryTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
