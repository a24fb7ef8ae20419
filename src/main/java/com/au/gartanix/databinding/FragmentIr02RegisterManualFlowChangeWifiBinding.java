/*
 * Wraps the inflated change-Wi-Fi layout and holds typed references to its next button and text
 * view. Both inflate overloads lead to bind, which looks up each required child by id and stops at
 * the first one it cannot find, so a returned binding never holds a null view.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of the IR02 manual registration step that asks to change Wi-Fi.
 */
public final class FragmentIr02RegisterManualFlowChangeWifiBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView text1;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private FragmentIr02RegisterManualFlowChangeWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextButton, @NonNull TextView text1) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02RegisterManualFlowChangeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root comes back unattached, and the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02RegisterManualFlowChangeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ir02_register_manual_flow_change_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02RegisterManualFlowChangeWifiBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in order: if both views are missing, the exception names next_button, because
      // the search stops at the first miss.
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentIr02RegisterManualFlowChangeWifiBinding((ConstraintLayout) rootView,
          nextButton, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
