/*
 * Binds the location-permission layout, holding its main text view and OK button under a
 * ConstraintLayout root. Both inflate overloads finish in bind, which accepts the view only if
 * both children are found.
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

public final class FragmentSmartLock02LocationInformationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final Button okButton;

  private FragmentSmartLock02LocationInformationPermissionBinding(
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
  public static FragmentSmartLock02LocationInformationPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02LocationInformationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view manually keeps a single code
    // path for both cases; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_location_information_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02LocationInformationPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With just two lookups, a missing main_text stops the search before ok_button is tried, so
    // only main_text appears in the message even if both views are absent.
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

      // The root must be a ConstraintLayout for this cast to hold; calling bind on a view with a
      // different root type fails here rather than at a lookup.
      return new FragmentSmartLock02LocationInformationPermissionBinding((ConstraintLayout) rootView,
          mainText, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
