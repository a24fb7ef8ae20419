/*
 * Wraps the device-selection screen. inflate builds fragment_smart_lock_02_register_select_device,
 * and bind gathers seven views (a RecyclerView, a LinearLayout, a button and four text views) into
 * one instance. Nothing here fills the list or changes any view; callers do that through the
 * public fields after getting the binding, and getRoot gives the ConstraintLayout root.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02RegisterSelectDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set anywhere in this
   * class.
   */
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final LinearLayout deviceListLayout;

  @NonNull
  public final TextView emptyMsg;

  @NonNull
  public final Button reSearch;

  @NonNull
  public final TextView selectDeviceDescription;

  @NonNull
  public final TextView serialNumberLabel;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the sole caller and passes views it has already checked against null.
   */
  private FragmentSmartLock02RegisterSelectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceList, @NonNull LinearLayout deviceListLayout,
      @NonNull TextView emptyMsg, @NonNull Button reSearch,
      @NonNull TextView selectDeviceDescription, @NonNull TextView serialNumberLabel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.deviceListLayout = deviceListLayout;
    this.emptyMsg = emptyMsg;
    this.reSearch = reSearch;
    this.selectDeviceDescription = selectDeviceDescription;
    this.serialNumberLabel = serialNumberLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02RegisterSelectDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the root has no layout params until
    // it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02RegisterSelectDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes be resolved
    // against parent while leaving the attach to the branch below; attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_register_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02RegisterSelectDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookups follow field order, device_list first and title last. If device_list_layout is
    // missing, id still holds R.id.device_list_layout at the break and the five later views go
    // unsearched.
    missingId: {
      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.device_list_layout;
      LinearLayout deviceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceListLayout == null) {
        break missingId;
      }

      id = R.id.empty_msg;
      TextView emptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsg == null) {
        break missingId;
      }

      id = R.id.re_search;
      Button reSearch = ViewBindings.findChildViewById(rootView, id);
      if (reSearch == null) {
        break missingId;
      }

      id = R.id.select_device_description;
      TextView selectDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceDescription == null) {
        break missingId;
      }

      id = R.id.serial_number_label;
      TextView serialNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberLabel == null) {
        break missingId;
      }

      // R.id.title is a shared id constant, but only matches under this rootView count, so other
      // layouts using title do not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSmartLock02RegisterSelectDeviceBinding((ConstraintLayout) rootView,
          deviceList, deviceListLayout, emptyMsg, reSearch, selectDeviceDescription,
          serialNumberLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
