/*
 * Holds the back and remove buttons of one inflated layout. Every route to an instance goes
 * through bind, which finds back_btn and then remove_btn under the root and builds the binding
 * only if both exist; the first one absent ends the search with an exception naming it. The
 * binding keeps no state other than these final references.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of the confirmation shown before an unsupported device is removed.
 */
public final class FragmentPreRemoveUnsupportedDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a layout rooted in another
   * view type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button removeBtn;

  /**
   * Private, so a binding can only come from bind with both buttons already found.
   */
  private FragmentPreRemoveUnsupportedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull Button removeBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreRemoveUnsupportedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreRemoveUnsupportedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pre_remove_unsupported_device, parent, false);
    if (attachToParent) {
      // Attaching separately keeps root pointing at the layout root; inflating with attach true
      // would hand back the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreRemoveUnsupportedDeviceBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which view was missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      Button removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        // Example: back_btn found, remove_btn missing, so id stays R.id.remove_btn and the
        // exception names it.
        break missingId;
      }

      return new FragmentPreRemoveUnsupportedDeviceBinding((ConstraintLayout) rootView, backBtn,
          removeBtn);
    }
    // Turns the int id into its package:id/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
