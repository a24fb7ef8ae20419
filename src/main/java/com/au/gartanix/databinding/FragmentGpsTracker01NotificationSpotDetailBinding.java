/*
 * Binds the notification spot detail layout, exposing the root ConstraintLayout and twenty-five
 * public view fields: a spot name input with its labels, the inside and outside switches and their
 * item rows, a remove_spot row, a location-setting area holding a map FragmentContainerView and a
 * not-set frame with a title and a message, plus several containers. inflate builds the layout and
 * hands its root to bind. bind resolves each id in a fixed order and constructs the holder only
 * when all are present. rootLayout is not found by id; it is the root itself, so it and getRoot
 * return the same object.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentGpsTracker01NotificationSpotDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ConstraintLayout intoSpotItem;

  @NonNull
  public final ConstraintLayout locationSettingLayout;

  /**
   * The binding holds only the container view. No fragment is created or attached here.
   */
  @NonNull
  public final FragmentContainerView locationSettingMap;

  @NonNull
  public final FrameLayout locationSettingNotSetLayout;

  @NonNull
  public final TextView locationSettingNotSetMessage;

  @NonNull
  public final TextView locationSettingNotSetTitle;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final ConstraintLayout notificationContainer;

  @NonNull
  public final ConstraintLayout outSpotItem;

  @NonNull
  public final ConstraintLayout positionSetting;

  @NonNull
  public final ConstraintLayout removeSpot;

  /**
   * rootLayout is not a separate view: bind stores the cast root here, so rootLayout and getRoot()
   * are the same object, and a change made through one is seen through the other.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout spotContainer;

  @NonNull
  public final ConstraintLayout spotItem;

  @NonNull
  public final TextView spotLabel;

  @NonNull
  public final ConstraintLayout spotNameContainer;

  @NonNull
  public final TextView spotSubLabel;

  @NonNull
  public final Switch switchInside;

  @NonNull
  public final Switch switchOutside;

  @NonNull
  public final TextInputLayout textInputName;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final ConstraintLayout trackerLocationSettingContainer;

  /**
   * The constructor is private and is reached only from bind. Eleven ConstraintLayout and seven
   * TextView parameters follow rootView, so swapping two of the same type would still compile and
   * would bind the wrong views.
   */
  private FragmentGpsTracker01NotificationSpotDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView22, @NonNull ConstraintLayout intoSpotItem,
      @NonNull ConstraintLayout locationSettingLayout,
      @NonNull FragmentContainerView locationSettingMap,
      @NonNull FrameLayout locationSettingNotSetLayout,
      @NonNull TextView locationSettingNotSetMessage,
      @NonNull TextView locationSettingNotSetTitle, @NonNull TextInputEditText name,
      @NonNull ConstraintLayout notificationContainer, @NonNull ConstraintLayout outSpotItem,
      @NonNull ConstraintLayout positionSetting, @NonNull ConstraintLayout removeSpot,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout spotContainer,
      @NonNull ConstraintLayout spotItem, @NonNull TextView spotLabel,
      @NonNull ConstraintLayout spotNameContainer, @NonNull TextView spotSubLabel,
      @NonNull Switch switchInside, @NonNull Switch switchOutside,
      @NonNull TextInputLayout textInputName, @NonNull TextView textView30,
      @NonNull TextView textView32, @NonNull TextView textView34,
      @NonNull ConstraintLayout trackerLocationSettingContainer) {
    this.rootView = rootView;
    this.imageView22 = imageView22;
    this.intoSpotItem = intoSpotItem;
    this.locationSettingLayout = locationSettingLayout;
    this.locationSettingMap = locationSettingMap;
    this.locationSettingNotSetLayout = locationSettingNotSetLayout;
    this.locationSettingNotSetMessage = locationSettingNotSetMessage;
    this.locationSettingNotSetTitle = locationSettingNotSetTitle;
    this.name = name;
    this.notificationContainer = notificationContainer;
    this.outSpotItem = outSpotItem;
    this.positionSetting = positionSetting;
    this.removeSpot = removeSpot;
    this.rootLayout = rootLayout;
    this.spotContainer = spotContainer;
    this.spotItem = spotItem;
    this.spotLabel = spotLabel;
    this.spotNameContainer = spotNameContainer;
    this.spotSubLabel = spotSubLabel;
    this.switchInside = switchInside;
    this.switchOutside = switchOutside;
    this.textInputName = textInputName;
    this.textView30 = textView30;
    this.textView32 = textView32;
    this.textView34 = textView34;
    this.trackerLocationSettingContainer = trackerLocationSettingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01NotificationSpotDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01NotificationSpotDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root, which bind casts. When attachToParent
    // is true, addView attaches the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_notification_spot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01NotificationSpotDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imageView22;
      // findChildViewById searches the root's descendants and returns null on no match. A view of
      // another class under this id fails with ClassCastException at this assignment, not with the
      // missing-view error.
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.into_spot_item;
      ConstraintLayout intoSpotItem = ViewBindings.findChildViewById(rootView, id);
      if (intoSpotItem == null) {
        break missingId;
      }

      id = R.id.location_setting_layout;
      ConstraintLayout locationSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingLayout == null) {
        break missingId;
      }

      id = R.id.location_setting_map;
      FragmentContainerView locationSettingMap = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingMap == null) {
        break missingId;
      }

      id = R.id.location_setting_not_set_layout;
      FrameLayout locationSettingNotSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingNotSetLayout == null) {
        break missingId;
      }

      id = R.id.location_setting_not_set_message;
      TextView locationSettingNotSetMessage = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingNotSetMessage == null) {
        break missingId;
      }

      id = R.id.location_setting_not_set_title;
      TextView locationSettingNotSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingNotSetTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notification_container;
      ConstraintLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.out_spot_item;
      ConstraintLayout outSpotItem = ViewBindings.findChildViewById(rootView, id);
      if (outSpotItem == null) {
        break missingId;
      }

      id = R.id.position_setting;
      ConstraintLayout positionSetting = ViewBindings.findChildViewById(rootView, id);
      if (positionSetting == null) {
        break missingId;
      }

      id = R.id.remove_spot;
      ConstraintLayout removeSpot = ViewBindings.findChildViewById(rootView, id);
      if (removeSpot == null) {
        break missingId;
      }

      // rootLayout comes from the root itself rather than a lookup, so it cannot take the
      // missing-view path. The unchecked cast happens in the middle of the sequence, so a root
      // that is not a ConstraintLayout throws only after the first twelve lookups succeed, and any
      // earlier missing view is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.spot_container;
      ConstraintLayout spotContainer = ViewBindings.findChildViewById(rootView, id);
      if (spotContainer == null) {
        break missingId;
      }

      id = R.id.spot_item;
      ConstraintLayout spotItem = ViewBindings.findChildViewById(rootView, id);
      if (spotItem == null) {
        break missingId;
      }

      id = R.id.spot_label;
      TextView spotLabel = ViewBindings.findChildViewById(rootView, id);
      if (spotLabel == null) {
        break missingId;
      }

      id = R.id.spot_name_container;
      ConstraintLayout spotNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (spotNameContainer == null) {
        break missingId;
      }

      id = R.id.spot_sub_label;
      TextView spotSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (spotSubLabel == null) {
        break missingId;
      }

      id = R.id.switchInside;
      Switch switchInside = ViewBindings.findChildViewById(rootView, id);
      if (switchInside == null) {
        break missingId;
      }

      id = R.id.switchOutside;
      Switch switchOutside = ViewBindings.findChildViewById(rootView, id);
      if (switchOutside == null) {
        break missingId;
      }

      id = R.id.text_input_name;
      TextInputLayout textInputName = ViewBindings.findChildViewById(rootView, id);
      if (textInputName == null) {
        break missingId;
      }

      // textView30, textView32 and textView34 are required just like the named views, so removing
      // any of them from the layout makes bind throw.
      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.tracker_location_setting_container;
      ConstraintLayout trackerLocationSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackerLocationSettingContainer == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in rootLayout, so both
      // constructor arguments refer to one view.
      return new FragmentGpsTracker01NotificationSpotDetailBinding((ConstraintLayout) rootView,
          imageView22, intoSpotItem, locationSettingLayout, locationSettingMap,
          locationSettingNotSetLayout, locationSettingNotSetMessage, locationSettingNotSetTitle,
          name, notificationContainer, outSpotItem, positionSetting, removeSpot, rootLayout,
          spotContainer, spotItem, spotLabel, spotNameContainer, spotSubLabel, switchInside,
          switchOutside, textInputName, textView30, textView32, textView34,
          trackerLocationSettingContainer);
    }
    // getResourceName turns the numeric id into its resource name, so an absent spot_label is
    // reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every instance has all twenty-five public fields
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
