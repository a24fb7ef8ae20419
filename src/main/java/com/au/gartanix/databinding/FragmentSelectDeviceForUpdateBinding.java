/*
 * Wraps the fragment_select_device_for_update layout and exposes two text views, a recycler view
 * and a progress bar as final fields, so callers do not repeat id lookups. A caller gets an
 * instance from either inflate overload, and both end in bind, or by calling bind on a view
 * already inflated from that layout. The constructor is private and only bind calls it, after a
 * null check on each view, so a returned binding never holds a null view.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSelectDeviceForUpdateBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyMsg;

  @NonNull
  public final TextView exp;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  private FragmentSelectDeviceForUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyMsg, @NonNull TextView exp, @NonNull RecyclerView list,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.emptyMsg = emptyMsg;
    this.exp = exp;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDeviceForUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is left detached and gets no layout params built for
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDeviceForUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the addView below is the only attach step. The
    // parent is still passed so the root's layout params are built for it. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_select_device_for_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDeviceForUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception message.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so id always names the view that failed when the
      // block breaks.
      id = R.id.empty_msg;
      TextView emptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsg == null) {
        break missingId;
      }

      id = R.id.exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four ids were found.
      return new FragmentSelectDeviceForUpdateBinding((ConstraintLayout) rootView, emptyMsg, exp,
          list, progress);
    }
    // Example: if exp is absent, id still holds R.id.exp. getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
