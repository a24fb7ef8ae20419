/*
 * Binds the dialog_fragment_wifi_list layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up the progress bar and the RecyclerView by ID and stores
 * them with the root in an immutable holder. Callers use the public final fields for the children
 * and getRoot for the top-level ConstraintLayout.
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
 * A view binding for the layout named dialog_fragment_wifi_list, which derives from ConstraintLayout.
 */
public final class DialogFragmentWifiListBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given view to ConstraintLayout, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** Identifies the "progress" view, which has a ProgressBar type. */
  @NonNull
  public final ProgressBar progress;

  /** Identifies the "wifi_list" view, which has a RecyclerView type. */
  @NonNull
  public final RecyclerView wifiList;

  private DialogFragmentWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress,
      @NonNull RecyclerView wifiList) {
    this.rootView = rootView;
    this.progress = progress;
    this.wifiList = wifiList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attaching is done by hand below.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWifiListBinding bind(@NonNull View rootView) {
    int id;
    // Each required view is checked in turn. The first one not found breaks out with id still set
    // to its resource, so only that first missing ID is reported.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.wifi_list;
      RecyclerView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      return new DialogFragmentWifiListBinding((ConstraintLayout) rootView, progress, wifiList);
    }
    // Turns the numeric ID into its full resource name for the message, so a missing list is
    // reported by a name ending in id/wifi_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
