/*
 * Wraps the smart-lock unlock setting layout,
 * R.layout.fragment_gps_tracker01_smart_lock_unlock_setting, in typed references. inflate builds
 * the view tree, optionally adds it to a parent, and hands the root to bind. bind looks up
 * twenty-four child views by id in a fixed order and, only when every one is found, passes them
 * with the root to the private constructor, so every public field of an instance is set. If any
 * lookup fails, bind throws a NullPointerException naming the first missing id instead of
 * returning. getRoot then gives the caller the root ConstraintLayout.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01SmartLockUnlockSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is typed
   * ConstraintLayout because bind casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentLocationSetting;

  @NonNull
  public final FragmentContainerView currentLocationSettingMap;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final TextView emptyExplanation;

  @NonNull
  public final TextView emptyMsg;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final LinearLayout explanationLayout;

  @NonNull
  public final LinearLayout locationSettingContainer;

  @NonNull
  public final LinearLayout locationSettingMapLayout;

  @NonNull
  public final LinearLayout lockListLayout;

  @NonNull
  public final TextView lockListLayoutTitle;

  @NonNull
  public final Button purchaseHubButton;

  @NonNull
  public final ConstraintLayout purchaseHubLayout;

  @NonNull
  public final TextView purchaseHubMessage;

  @NonNull
  public final ConstraintLayout purchaseLayout;

  @NonNull
  public final Button purchaseSetButton;

  @NonNull
  public final ConstraintLayout purchaseSetLayout;

  @NonNull
  public final TextView purchaseSetMessage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView smartLockInformation;

  @NonNull
  public final ConstraintLayout smartLockInformationLayout;

  @NonNull
  public final ImageView ssidImage;

  @NonNull
  public final TextView ssidValue;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor does no checks and only stores each reference in the field of the same
   * name.
   */
  private FragmentGpsTracker01SmartLockUnlockSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentLocationSetting,
      @NonNull FragmentContainerView currentLocationSettingMap, @NonNull RecyclerView deviceList,
      @NonNull TextView emptyExplanation, @NonNull TextView emptyMsg, @NonNull TextView explanation,
      @NonNull LinearLayout explanationLayout, @NonNull LinearLayout locationSettingContainer,
      @NonNull LinearLayout locationSettingMapLayout, @NonNull LinearLayout lockListLayout,
      @NonNull TextView lockListLayoutTitle, @NonNull Button purchaseHubButton,
      @NonNull ConstraintLayout purchaseHubLayout, @NonNull TextView purchaseHubMessage,
      @NonNull ConstraintLayout purchaseLayout, @NonNull Button purchaseSetButton,
      @NonNull ConstraintLayout purchaseSetLayout, @NonNull TextView purchaseSetMessage,
      @NonNull ScrollView scrollView, @NonNull TextView smartLockInformation,
      @NonNull ConstraintLayout smartLockInformationLayout, @NonNull ImageView ssidImage,
      @NonNull TextView ssidValue, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.currentLocationSetting = currentLocationSetting;
    this.currentLocationSettingMap = currentLocationSettingMap;
    this.deviceList = deviceList;
    this.emptyExplanation = emptyExplanation;
    this.emptyMsg = emptyMsg;
    this.explanation = explanation;
    this.explanationLayout = explanationLayout;
    this.locationSettingContainer = locationSettingContainer;
    this.locationSettingMapLayout = locationSettingMapLayout;
    this.lockListLayout = lockListLayout;
    this.lockListLayoutTitle = lockListLayoutTitle;
    this.purchaseHubButton = purchaseHubButton;
    this.purchaseHubLayout = purchaseHubLayout;
    this.purchaseHubMessage = purchaseHubMessage;
    this.purchaseLayout = purchaseLayout;
    this.purchaseSetButton = purchaseSetButton;
    this.purchaseSetLayout = purchaseSetLayout;
    this.purchaseSetMessage = purchaseSetMessage;
    this.scrollView = scrollView;
    this.smartLockInformation = smartLockInformation;
    this.smartLockInformationLayout = smartLockInformationLayout;
    this.ssidImage = ssidImage;
    this.ssidValue = ssidValue;
    this.titleText = titleText;
  }

  /**
   * Returns the same root object bind received, so it is the top of the inflated layout itself,
   * not a wrapper around it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root comes back detached and its layout
   * parameters from the layout file are not resolved against any container.
   */
  @NonNull
  public static FragmentGpsTracker01SmartLockUnlockSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false so the inflater returns the layout's own root
   * rather than the parent; parent is still passed so the root's layout parameters are built for
   * it. When attachToParent is true the root is added by hand afterwards, which needs a non-null
   * parent because addView is called on it directly.
   */
  @NonNull
  public static FragmentGpsTracker01SmartLockUnlockSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_smart_lock_unlock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks views in declaration order and stops at the first absence; id is set before each lookup
   * so that, after a break, it still holds the id that failed.
   */
  @NonNull
  public static FragmentGpsTracker01SmartLockUnlockSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each break jumps past the return to the throw below and skips all remaining
    // lookups.
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, so
      // each id must belong to a descendant of the root.
      id = R.id.current_location_setting;
      TextView currentLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationSetting == null) {
        break missingId;
      }

      id = R.id.current_location_setting_map;
      FragmentContainerView currentLocationSettingMap = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationSettingMap == null) {
        break missingId;
      }

      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.empty_explanation;
      TextView emptyExplanation = ViewBindings.findChildViewById(rootView, id);
      if (emptyExplanation == null) {
        break missingId;
      }

      id = R.id.empty_msg;
      TextView emptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsg == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.explanation_layout;
      LinearLayout explanationLayout = ViewBindings.findChildViewById(rootView, id);
      if (explanationLayout == null) {
        break missingId;
      }

      id = R.id.location_setting_container;
      LinearLayout locationSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingContainer == null) {
        break missingId;
      }

      // The id here is location_setting_map_Layout with an upper-case L, so the layout must use
      // exactly that spelling or this lookup returns null and bind throws.
      id = R.id.location_setting_map_Layout;
      LinearLayout locationSettingMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingMapLayout == null) {
        break missingId;
      }

      id = R.id.lock_list_layout;
      LinearLayout lockListLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockListLayout == null) {
        break missingId;
      }

      id = R.id.lock_list_layout_title;
      TextView lockListLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockListLayoutTitle == null) {
        break missingId;
      }

      id = R.id.purchase_hub_button;
      Button purchaseHubButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHubButton == null) {
        break missingId;
      }

      id = R.id.purchase_hub_layout;
      ConstraintLayout purchaseHubLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHubLayout == null) {
        break missingId;
      }

      id = R.id.purchase_hub_message;
      TextView purchaseHubMessage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHubMessage == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      ConstraintLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.purchase_set_button;
      Button purchaseSetButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSetButton == null) {
        break missingId;
      }

      id = R.id.purchase_set_layout;
      ConstraintLayout purchaseSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSetLayout == null) {
        break missingId;
      }

      id = R.id.purchase_set_message;
      TextView purchaseSetMessage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSetMessage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smart_lock_information;
      TextView smartLockInformation = ViewBindings.findChildViewById(rootView, id);
      if (smartLockInformation == null) {
        break missingId;
      }

      id = R.id.smart_lock_information_layout;
      ConstraintLayout smartLockInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartLockInformationLayout == null) {
        break missingId;
      }

      id = R.id.ssid_image;
      ImageView ssidImage = ViewBindings.findChildViewById(rootView, id);
      if (ssidImage == null) {
        break missingId;
      }

      id = R.id.ssid_value;
      TextView ssidValue = ViewBindings.findChildViewById(rootView, id);
      if (ssidValue == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null; the cast assumes the layout's
      // root is a ConstraintLayout and throws ClassCastException otherwise, after all lookups have
      // already run.
      return new FragmentGpsTracker01SmartLockUnlockSettingBinding((ConstraintLayout) rootView,
          currentLocationSetting, currentLocationSettingMap, deviceList, emptyExplanation, emptyMsg,
          explanation, explanationLayout, locationSettingContainer, locationSettingMapLayout,
          lockListLayout, lockListLayoutTitle, purchaseHubButton, purchaseHubLayout,
          purchaseHubMessage, purchaseLayout, purchaseSetButton, purchaseSetLayout,
          purchaseSetMessage, scrollView, smartLockInformation, smartLockInformationLayout,
          ssidImage, ssidValue, titleText);
    }
    // Example: if only ssid_value is missing, the first twenty-two lookups succeed, id equals
    // R.id.ssid_value at the break, and the message ends with that id's full resource name in
    // package:type/entry form rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
