/*
 * Binds the fragment_smart_lock_02_battery_capacity layout: a lock name text view plus two views
 * named down and up. Each of these is wrapped in its own
 * IncludeSmartLock02BatteryCapacityContentBinding. The inflate overloads inflate the layout and
 * call bind. bind looks up down, lock_name, then up, wrapping each of down and up in a nested
 * binding as soon as it is found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02BatteryCapacityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same binding type as up, but the two are distinct objects built from different views.
   */
  @NonNull
  public final IncludeSmartLock02BatteryCapacityContentBinding down;

  @NonNull
  public final TextView lockName;

  @NonNull
  public final IncludeSmartLock02BatteryCapacityContentBinding up;

  private FragmentSmartLock02BatteryCapacityBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeSmartLock02BatteryCapacityContentBinding down,
      @NonNull TextView lockName,
      @NonNull IncludeSmartLock02BatteryCapacityContentBinding up) {
    this.rootView = rootView;
    this.down = down;
    this.lockName = lockName;
    this.up = up;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02BatteryCapacityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02BatteryCapacityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_battery_capacity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02BatteryCapacityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception message.
    int id;
    missingId: {
      id = R.id.down;
      // Found as a plain View, because the nested bind below takes this view rather than a typed
      // widget.
      View down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }
      // Runs before lock_name and up are checked, so the down binding is built even when a later
      // lookup fails and the method throws.
      IncludeSmartLock02BatteryCapacityContentBinding binding_down = IncludeSmartLock02BatteryCapacityContentBinding.bind(down);

      id = R.id.lock_name;
      TextView lockName = ViewBindings.findChildViewById(rootView, id);
      if (lockName == null) {
        break missingId;
      }

      id = R.id.up;
      View up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }
      // Built from the up view with a separate call, giving a second instance of the same binding
      // type.
      IncludeSmartLock02BatteryCapacityContentBinding binding_up = IncludeSmartLock02BatteryCapacityContentBinding.bind(up);

      // The cast needs the layout root to be a ConstraintLayout.
      return new FragmentSmartLock02BatteryCapacityBinding((ConstraintLayout) rootView,
          binding_down, lockName, binding_up);
    }
    // id holds down, lock_name or up, whichever lookup failed, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
