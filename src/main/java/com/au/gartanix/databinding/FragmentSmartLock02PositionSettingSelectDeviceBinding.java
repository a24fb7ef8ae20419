/*
 * Gives typed access to the views of the layout
 * fragment_smart_lock_02_position_setting_select_device. inflate builds the tree and hands its
 * root to bind. bind finds each child by ID in a fixed order and either constructs the binding or
 * throws, naming the first missing ID.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02PositionSettingSelectDeviceBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout downPositionLock;

  @NonNull
  public final TextView header;

  /**
   * Kept as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View mainDivider;

  @NonNull
  public final TextView mainLockSettingPlace;

  @NonNull
  public final TextView subLockSettingPlace;

  @NonNull
  public final LinearLayout upPositionLock;

  /**
   * Private; the arguments are positional and several share the TextView or LinearLayout type, so
   * swapping two would compile yet bind the wrong views.
   */
  private FragmentSmartLock02PositionSettingSelectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout downPositionLock, @NonNull TextView header,
      @NonNull View mainDivider, @NonNull TextView mainLockSettingPlace,
      @NonNull TextView subLockSettingPlace, @NonNull LinearLayout upPositionLock) {
    this.rootView = rootView;
    this.downPositionLock = downPositionLock;
    this.header = header;
    this.mainDivider = mainDivider;
    this.mainLockSettingPlace = mainLockSettingPlace;
    this.subLockSettingPlace = subLockSettingPlace;
    this.upPositionLock = upPositionLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02PositionSettingSelectDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02PositionSettingSelectDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's top view, which bind
    // then searches.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_position_setting_select_device, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02PositionSettingSelectDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so with both header and up_position_lock absent, header is the
      // one reported.
      id = R.id.down_position_lock;
      LinearLayout downPositionLock = ViewBindings.findChildViewById(rootView, id);
      if (downPositionLock == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main_divider;
      View mainDivider = ViewBindings.findChildViewById(rootView, id);
      if (mainDivider == null) {
        break missingId;
      }

      id = R.id.main_lock_setting_place;
      TextView mainLockSettingPlace = ViewBindings.findChildViewById(rootView, id);
      if (mainLockSettingPlace == null) {
        break missingId;
      }

      id = R.id.sub_lock_setting_place;
      TextView subLockSettingPlace = ViewBindings.findChildViewById(rootView, id);
      if (subLockSettingPlace == null) {
        break missingId;
      }

      id = R.id.up_position_lock;
      LinearLayout upPositionLock = ViewBindings.findChildViewById(rootView, id);
      if (upPositionLock == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new FragmentSmartLock02PositionSettingSelectDeviceBinding((ConstraintLayout) rootView,
          downPositionLock, header, mainDivider, mainLockSettingPlace, subLockSettingPlace,
          upPositionLock);
    }
    // Resolves the failed ID to its full resource name, for example
    // "com.au.gartanix:id/main_divider" when main_divider is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
