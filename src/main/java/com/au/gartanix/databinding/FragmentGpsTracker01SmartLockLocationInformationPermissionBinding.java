/*
 * Gives typed access to a layout whose ConstraintLayout root holds a text view and a button.
 * Either inflate overload builds the tree and passes it to bind, which returns an instance only
 * when both children are found.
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

public final class FragmentGpsTracker01SmartLockLocationInformationPermissionBinding
    implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a layout with a different root type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final Button okButton;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private FragmentGpsTracker01SmartLockLocationInformationPermissionBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView mainText, @NonNull Button okButton) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01SmartLockLocationInformationPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true; a
   * null parent is valid only when that flag is false.
   */
  @NonNull
  public static FragmentGpsTracker01SmartLockLocationInformationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_smart_lock_location_information_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * main_text is checked before ok_button, so when both are missing, the error names main_text.
   */
  @NonNull
  public static FragmentGpsTracker01SmartLockLocationInformationPermissionBinding bind(
      @NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new FragmentGpsTracker01SmartLockLocationInformationPermissionBinding(
          (ConstraintLayout) rootView, mainText, okButton);
    }
    // Only reached through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
