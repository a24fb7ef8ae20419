/*
 * Gives typed access to the SSID help dialog layout: a button, a checkbox, a TabLayout and a
 * ViewPager under a ConstraintLayout root. Both inflate overloads end in bind, which resolves the
 * four children one at a time. It either returns a binding holding all of them or throws, naming
 * the first one absent. The indicator and pager are only handed over here; nothing in this class
 * connects the tab strip to the pager, so that wiring is left to the caller.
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
import androidx.viewpager.widget.ViewPager;

import com.au.gartanix.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for dialog_gps_tracker_ssid_help: the root ConstraintLayout with 4 views looked up
 * by id.
 */
public final class DialogGpsTrackerSsidHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager pager;

  /**
   * Only bind calls this, and only after checking each argument, so the fields never hold null.
   */
  private DialogGpsTrackerSsidHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull CheckBox checkbox, @NonNull TabLayout indicator,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.button = button;
    this.checkbox = checkbox;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static DialogGpsTrackerSsidHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsTrackerSsidHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_gps_tracker_ssid_help, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsTrackerSsidHelpBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      // Lookup order only decides which id is reported when several are missing; with both button
      // and pager absent, the message names button.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogGpsTrackerSsidHelpBinding((ConstraintLayout) rootView, button, checkbox,
          indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, so the missing view can be
    // identified from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
