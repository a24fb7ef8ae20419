/*
 * Wraps the inflated street-view dialog layout so callers reach its two buttons and its checkbox
 * through typed fields instead of their own lookups. Both inflate overloads pass the inflated root
 * to bind, which finds each required child under the root and builds the object only once all
 * three are present. After construction a binding holds only final references to the root and
 * those views, and no other state.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for dialog_gps_tracker_show_streetview: the root ConstraintLayout with 3 views
 * looked up by id.
 */
public final class DialogGpsTrackerShowStreetviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button show;

  private DialogGpsTrackerShowStreetviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancel, @NonNull CheckBox checkbox, @NonNull Button show) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.checkbox = checkbox;
    this.show = show;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsTrackerShowStreetviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsTrackerShowStreetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_gps_tracker_show_streetview, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a check, so attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsTrackerShowStreetviewBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.show;
      Button show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogGpsTrackerShowStreetviewBinding((ConstraintLayout) rootView, cancel,
          checkbox, show);
    }
    // Reached only by a break, with id still holding the last id tried; for example, if cancel was
    // found but checkbox was not, id is R.id.checkbox and getResourceName turns it into its full
    // package:id/checkbox style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
