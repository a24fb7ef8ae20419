/*
 * Holds typed references to the root ScrollView and ten views of the
 * fragment_smart_lock_02_hands_free_setting layout, among them a SwitchCompat, two LinearLayout
 * containers and a FragmentContainerView. The inflate overloads inflate that layout and pass its
 * root to bind, and bind is the only caller of the private constructor. bind resolves all ten ids
 * before building the object, so the public fields are never null on a returned instance. A
 * missing id ends the call with an exception naming it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02HandsFreeSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView currentLocationSetting;

  /**
   * Only the container view is referenced; any fragment hosted inside it is not reachable through
   * this binding.
   */
  @NonNull
  public final FragmentContainerView currentLocationSettingMap;

  @NonNull
  public final ConstraintLayout handsFreeDistanceSetting;

  @NonNull
  public final TextView handsFreeDistanceSettingTitle;

  @NonNull
  public final TextView handsFreeDistanceSettingValue;

  @NonNull
  public final LinearLayout handsFreeLocationSettingContainer;

  @NonNull
  public final SwitchCompat handsFreeSetting;

  @NonNull
  public final LinearLayout handsFreeSettingContainer;

  @NonNull
  public final TextView handsFreeSettingDescription;

  @NonNull
  public final TextView locationSettingItemText;

  /**
   * Takes views already found by bind and stores them unchecked; the argument order mirrors the
   * field order.
   */
  private FragmentSmartLock02HandsFreeSettingBinding(@NonNull ScrollView rootView,
      @NonNull TextView currentLocationSetting,
      @NonNull FragmentContainerView currentLocationSettingMap,
      @NonNull ConstraintLayout handsFreeDistanceSetting,
      @NonNull TextView handsFreeDistanceSettingTitle,
      @NonNull TextView handsFreeDistanceSettingValue,
      @NonNull LinearLayout handsFreeLocationSettingContainer,
      @NonNull SwitchCompat handsFreeSetting, @NonNull LinearLayout handsFreeSettingContainer,
      @NonNull TextView handsFreeSettingDescription, @NonNull TextView locationSettingItemText) {
    this.rootView = rootView;
    this.currentLocationSetting = currentLocationSetting;
    this.currentLocationSettingMap = currentLocationSettingMap;
    this.handsFreeDistanceSetting = handsFreeDistanceSetting;
    this.handsFreeDistanceSettingTitle = handsFreeDistanceSettingTitle;
    this.handsFreeDistanceSettingValue = handsFreeDistanceSettingValue;
    this.handsFreeLocationSettingContainer = handsFreeLocationSettingContainer;
    this.handsFreeSetting = handsFreeSetting;
    this.handsFreeSettingContainer = handsFreeSettingContainer;
    this.handsFreeSettingDescription = handsFreeSettingDescription;
    this.locationSettingItemText = locationSettingItemText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind cast from its argument, the same object the layout inflated
    // as its root.
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, the root is added by addView
    // after inflation, so bind still receives the layout root and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_hands_free_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeSettingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so current_location_setting is checked first
      // and location_setting_item_text last; the first failure decides which name the message
      // reports.
      id = R.id.current_location_setting;
      TextView currentLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationSetting == null) {
        break missingId;
      }

      id = R.id.current_location_setting_map;
      // If a view with this id exists but is not a FragmentContainerView, the assignment throws
      // ClassCastException rather than breaking out.
      FragmentContainerView currentLocationSettingMap = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationSettingMap == null) {
        break missingId;
      }

      id = R.id.hands_free_distance_setting;
      ConstraintLayout handsFreeDistanceSetting = ViewBindings.findChildViewById(rootView, id);
      if (handsFreeDistanceSetting == null) {
        break missingId;
      }

      id = R.id.hands_free_distance_setting_title;
      TextView handsFreeDistanceSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (handsFreeDistanceSettingTitle == null) {
        break missingId;
      }

      id = R.id.hands_free_distance_setting_value;
      TextView handsFreeDistanceSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (handsFreeDistanceSettingValue == null) {
        break missingId;
      }

      id = R.id.hands_free_location_setting_container;
      LinearLayout handsFreeLocationSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (handsFreeLocationSettingContainer == null) {
        break missingId;
      }

      id = R.id.hands_free_setting;
      SwitchCompat handsFreeSetting = ViewBindings.findChildViewById(rootView, id);
      if (handsFreeSetting == null) {
        break missingId;
      }

      id = R.id.hands_free_setting_container;
      LinearLayout handsFreeSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (handsFreeSettingContainer == null) {
        break missingId;
      }

      id = R.id.hands_free_setting_description;
      TextView handsFreeSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (handsFreeSettingDescription == null) {
        break missingId;
      }

      id = R.id.location_setting_item_text;
      TextView locationSettingItemText = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingItemText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; a different root type throws
      // ClassCastException after all ten lookups succeed.
      return new FragmentSmartLock02HandsFreeSettingBinding((ScrollView) rootView,
          currentLocationSetting, currentLocationSettingMap, handsFreeDistanceSetting,
          handsFreeDistanceSettingTitle, handsFreeDistanceSettingValue,
          handsFreeLocationSettingContainer, handsFreeSetting, handsFreeSettingContainer,
          handsFreeSettingDescription, locationSettingItemText);
    }
    // Only reached by a break; getResourceName turns the numeric id left from the failed step into
    // a readable name such as com.au.gartanix:id/hands_free_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
