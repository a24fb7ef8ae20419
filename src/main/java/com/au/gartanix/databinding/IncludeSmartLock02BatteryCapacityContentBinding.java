/*
 * Gives typed access to the views of the include_smart_lock_02_battery_capacity_content layout: a
 * LinearLayout for battery state, a lock position text and two side images. The static inflate
 * methods build the layout and pass its root to bind. bind resolves battery_state, lock_position,
 * side_a and side_b in that order, stops at the first one not found and turns its id into a
 * resource name for the exception message. The fields are final and refer to views inside the one
 * tree returned by getRoot.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class IncludeSmartLock02BatteryCapacityContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout batteryState;

  @NonNull
  public final TextView lockPosition;

  @NonNull
  public final ImageView sideA;

  @NonNull
  public final ImageView sideB;

  private IncludeSmartLock02BatteryCapacityContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout batteryState, @NonNull TextView lockPosition, @NonNull ImageView sideA,
      @NonNull ImageView sideB) {
    this.rootView = rootView;
    this.batteryState = batteryState;
    this.lockPosition = lockPosition;
    this.sideA = sideA;
    this.sideB = sideB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSmartLock02BatteryCapacityContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSmartLock02BatteryCapacityContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when attachToParent is true, parent must
    // not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.include_smart_lock_02_battery_capacity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSmartLock02BatteryCapacityContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.battery_state;
      LinearLayout batteryState = ViewBindings.findChildViewById(rootView, id);
      if (batteryState == null) {
        break missingId;
      }

      id = R.id.lock_position;
      TextView lockPosition = ViewBindings.findChildViewById(rootView, id);
      if (lockPosition == null) {
        break missingId;
      }

      id = R.id.side_a;
      // side_a and side_b are looked up separately; a layout with only one of them fails at the
      // second lookup.
      ImageView sideA = ViewBindings.findChildViewById(rootView, id);
      if (sideA == null) {
        break missingId;
      }

      id = R.id.side_b;
      ImageView sideB = ViewBindings.findChildViewById(rootView, id);
      if (sideB == null) {
        break missingId;
      }

      return new IncludeSmartLock02BatteryCapacityContentBinding((ConstraintLayout) rootView,
          batteryState, lockPosition, sideA, sideB);
    }
    // The failure is reported as NullPointerException, with id naming the first missing view, for
    // example side_b when the other three exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
