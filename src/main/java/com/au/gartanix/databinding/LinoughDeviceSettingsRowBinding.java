/*
 * Holds the views of the device settings row layout: four guidelines, three images, two nested
 * ConstraintLayouts, a switch and three text views. Both inflate methods create the tree from that
 * layout and pass its root to bind. bind looks up every child in a fixed order and builds an
 * immutable holder only when all thirteen are present. Callers set the switch and texts through
 * the public fields and reach the row itself through getRoot.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LinoughDeviceSettingsRowBinding implements ViewBinding {
  /**
   * The row's root; bind requires the passed view to be a ConstraintLayout and casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView ivUnder;

  @NonNull
  public final ImageView ivUnder2;

  /**
   * mainItem and subItem are nested layouts found by ID inside the root, so they are distinct from
   * the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainItem;

  @NonNull
  public final ConstraintLayout subItem;

  @NonNull
  public final Switch swLinoughDeviceSetting;

  @NonNull
  public final TextView tvAutolockTimer;

  @NonNull
  public final TextView tvLinoughDeviceSetting;

  @NonNull
  public final TextView tvSubtitle;

  private LinoughDeviceSettingsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11,
      @NonNull Guideline guideline15, @NonNull Guideline guideline8,
      @NonNull ImageView imageView11, @NonNull ImageView ivUnder, @NonNull ImageView ivUnder2,
      @NonNull ConstraintLayout mainItem, @NonNull ConstraintLayout subItem,
      @NonNull Switch swLinoughDeviceSetting, @NonNull TextView tvAutolockTimer,
      @NonNull TextView tvLinoughDeviceSetting, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline15 = guideline15;
    this.guideline8 = guideline8;
    this.imageView11 = imageView11;
    this.ivUnder = ivUnder;
    this.ivUnder2 = ivUnder2;
    this.mainItem = mainItem;
    this.subItem = subItem;
    this.swLinoughDeviceSetting = swLinoughDeviceSetting;
    this.tvAutolockTimer = tvAutolockTimer;
    this.tvLinoughDeviceSetting = tvLinoughDeviceSetting;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinoughDeviceSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are ignored and the row is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinoughDeviceSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the row root; with attachToParent true the
    // method adds it to parent itself, which therefore must be non-null.
    View root = inflater.inflate(R.layout.linough_device_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinoughDeviceSettingsRowBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; when one returns null, the break leaves the block
    // with id still holding that ID, and the code after the block turns it into a resource name
    // for the exception.
    int id;
    missingId: {
      // Guidelines are required like any other child, so a layout that drops one makes bind throw.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.iv_under;
      ImageView ivUnder = ViewBindings.findChildViewById(rootView, id);
      if (ivUnder == null) {
        break missingId;
      }

      id = R.id.iv_under2;
      ImageView ivUnder2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUnder2 == null) {
        break missingId;
      }

      id = R.id.mainItem;
      ConstraintLayout mainItem = ViewBindings.findChildViewById(rootView, id);
      if (mainItem == null) {
        break missingId;
      }

      id = R.id.subItem;
      ConstraintLayout subItem = ViewBindings.findChildViewById(rootView, id);
      if (subItem == null) {
        break missingId;
      }

      // The lookup casts to Switch without checking, so a view with this ID of another type throws
      // ClassCastException instead of the missing-view exception.
      id = R.id.sw_linough_device_setting;
      Switch swLinoughDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (swLinoughDeviceSetting == null) {
        break missingId;
      }

      id = R.id.tv_autolock_timer;
      TextView tvAutolockTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAutolockTimer == null) {
        break missingId;
      }

      id = R.id.tv_linough_device_setting;
      TextView tvLinoughDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLinoughDeviceSetting == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast of rootView throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new LinoughDeviceSettingsRowBinding((ConstraintLayout) rootView, guideline10,
          guideline11, guideline15, guideline8, imageView11, ivUnder, ivUnder2, mainItem, subItem,
          swLinoughDeviceSetting, tvAutolockTimer, tvLinoughDeviceSetting, tvSubtitle);
    }
    // Example: if every view through subItem is found but sw_linough_device_setting is absent, id
    // still holds that switch's ID and the message ends with id/sw_linough_device_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
