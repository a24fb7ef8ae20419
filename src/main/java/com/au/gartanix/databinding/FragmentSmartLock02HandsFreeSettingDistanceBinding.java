/*
 * Holds typed references to the root ConstraintLayout and the radio controls of the
 * fragment_smart_lock_02_hands_free_setting_distance layout: a RadioGroup, three RadioButtons and
 * a description TextView. Both inflate overloads end in bind, which finds each view by id and
 * either returns a fully populated instance or throws.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02HandsFreeSettingDistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton distanceDefault;

  @NonNull
  public final TextView distanceDescription;

  @NonNull
  public final RadioButton distanceMoreNear;

  @NonNull
  public final RadioButton distanceNear;

  @NonNull
  public final RadioGroup distanceRadioGroup;

  /**
   * Private, so the only way to obtain an instance is bind, after its five lookups succeed.
   */
  private FragmentSmartLock02HandsFreeSettingDistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton distanceDefault, @NonNull TextView distanceDescription,
      @NonNull RadioButton distanceMoreNear, @NonNull RadioButton distanceNear,
      @NonNull RadioGroup distanceRadioGroup) {
    this.rootView = rootView;
    this.distanceDefault = distanceDefault;
    this.distanceDescription = distanceDescription;
    this.distanceMoreNear = distanceMoreNear;
    this.distanceNear = distanceNear;
    this.distanceRadioGroup = distanceRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeSettingDistanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeSettingDistanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is true,
    // the addView below attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_hands_free_setting_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeSettingDistanceBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The RadioButtons are looked up by their own ids, not through distanceRadioGroup, and
      // checks run alphabetically, so distance_default is checked before the group.
      id = R.id.distance_default;
      RadioButton distanceDefault = ViewBindings.findChildViewById(rootView, id);
      if (distanceDefault == null) {
        break missingId;
      }

      id = R.id.distance_description;
      TextView distanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (distanceDescription == null) {
        break missingId;
      }

      id = R.id.distance_more_near;
      RadioButton distanceMoreNear = ViewBindings.findChildViewById(rootView, id);
      if (distanceMoreNear == null) {
        break missingId;
      }

      id = R.id.distance_near;
      RadioButton distanceNear = ViewBindings.findChildViewById(rootView, id);
      if (distanceNear == null) {
        break missingId;
      }

      id = R.id.distance_radio_group;
      RadioGroup distanceRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (distanceRadioGroup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException; the binding
      // stores the views only, not which radio button is checked.
      return new FragmentSmartLock02HandsFreeSettingDistanceBinding((ConstraintLayout) rootView,
          distanceDefault, distanceDescription, distanceMoreNear, distanceNear, distanceRadioGroup);
    }
    // Only reached by a break; the message names the first missing id in alphabetical order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
