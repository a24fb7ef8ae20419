/*
 * Wraps the remote auto-lock settings screen, whose root is a ScrollView rather than a
 * ConstraintLayout. inflate builds fragment_smart_lock_02_remote_auto_lock_setting, and bind finds
 * ten views by id: a SwitchCompat, a RadioGroup, two RadioButtons, a FragmentContainerView, a
 * LinearLayout and four text views. The instance stores them in final fields and hands the root
 * out through getRoot, typed as ScrollView. bind checks ids in a fixed order and throws on the
 * first that is missing, so a returned binding always has every field set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02RemoteAutoLockSettingBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns ScrollView and bind casts the root to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView currentLocationSetting;

  /**
   * Only the container view is bound; any fragment placed in it is not reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView currentLocationSettingMap;

  @NonNull
  public final TextView locationSettingItemText;

  /**
   * The two RadioButtons are bound separately from remoteAutoLockNotifyContainer, so a caller can
   * read or set each button directly without going through the RadioGroup.
   */
  @NonNull
  public final RadioButton notifySettingNotifyAndLock;

  @NonNull
  public final RadioButton notifySettingNotifyOnly;

  @NonNull
  public final TextView remoteAutoLockDescription;

  @NonNull
  public final LinearLayout remoteAutoLockLocationSettingContainer;

  @NonNull
  public final RadioGroup remoteAutoLockNotifyContainer;

  @NonNull
  public final SwitchCompat remoteAutoLockSetting;

  @NonNull
  public final TextView remoteAutoLockSettingBlueText;

  /**
   * Private constructor taking all ten views in the same order bind looks them up; only bind calls
   * it.
   */
  private FragmentSmartLock02RemoteAutoLockSettingBinding(@NonNull ScrollView rootView,
      @NonNull TextView currentLocationSetting,
      @NonNull FragmentContainerView currentLocationSettingMap,
      @NonNull TextView locationSettingItemText,
      @NonNull RadioButton notifySettingNotifyAndLock, @NonNull RadioButton notifySettingNotifyOnly,
      @NonNull TextView remoteAutoLockDescription,
      @NonNull LinearLayout remoteAutoLockLocationSettingContainer,
      @NonNull RadioGroup remoteAutoLockNotifyContainer, @NonNull SwitchCompat remoteAutoLockSetting,
      @NonNull TextView remoteAutoLockSettingBlueText) {
    this.rootView = rootView;
    this.currentLocationSetting = currentLocationSetting;
    this.currentLocationSettingMap = currentLocationSettingMap;
    this.locationSettingItemText = locationSettingItemText;
    this.notifySettingNotifyAndLock = notifySettingNotifyAndLock;
    this.notifySettingNotifyOnly = notifySettingNotifyOnly;
    this.remoteAutoLockDescription = remoteAutoLockDescription;
    this.remoteAutoLockLocationSettingContainer = remoteAutoLockLocationSettingContainer;
    this.remoteAutoLockNotifyContainer = remoteAutoLockNotifyContainer;
    this.remoteAutoLockSetting = remoteAutoLockSetting;
    this.remoteAutoLockSettingBlueText = remoteAutoLockSettingBlueText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, a narrower type than the View that the ViewBinding interface
    // declares.
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02RemoteAutoLockSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the ScrollView root's layout_ attributes are not applied until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02RemoteAutoLockSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false, which keeps the
    // returned view as the ScrollView root that bind casts; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_remote_auto_lock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02RemoteAutoLockSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Ten lookups run in field order. For example, if the two RadioButtons are found but
    // remote_auto_lock_description is not, id is left at R.id.remote_auto_lock_description and the
    // last four views are never searched.
    missingId: {
      id = R.id.current_location_setting;
      TextView currentLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationSetting == null) {
        break missingId;
      }

      id = R.id.current_location_setting_map;
      // FragmentContainerView is a View subclass, so findChildViewById returns it like any other
      // widget.
      FragmentContainerView currentLocationSettingMap = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationSettingMap == null) {
        break missingId;
      }

      id = R.id.location_setting_item_text;
      TextView locationSettingItemText = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingItemText == null) {
        break missingId;
      }

      id = R.id.notify_setting_notify_and_lock;
      RadioButton notifySettingNotifyAndLock = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingNotifyAndLock == null) {
        break missingId;
      }

      id = R.id.notify_setting_notify_only;
      RadioButton notifySettingNotifyOnly = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingNotifyOnly == null) {
        break missingId;
      }

      id = R.id.remote_auto_lock_description;
      TextView remoteAutoLockDescription = ViewBindings.findChildViewById(rootView, id);
      if (remoteAutoLockDescription == null) {
        break missingId;
      }

      id = R.id.remote_auto_lock_location_setting_container;
      LinearLayout remoteAutoLockLocationSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteAutoLockLocationSettingContainer == null) {
        break missingId;
      }

      id = R.id.remote_auto_lock_notify_container;
      RadioGroup remoteAutoLockNotifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteAutoLockNotifyContainer == null) {
        break missingId;
      }

      id = R.id.remote_auto_lock_setting;
      SwitchCompat remoteAutoLockSetting = ViewBindings.findChildViewById(rootView, id);
      if (remoteAutoLockSetting == null) {
        break missingId;
      }

      id = R.id.remote_auto_lock_setting_blue_text;
      TextView remoteAutoLockSettingBlueText = ViewBindings.findChildViewById(rootView, id);
      if (remoteAutoLockSettingBlueText == null) {
        break missingId;
      }

      // Only reached when all ten views are non-null; a root that is not a ScrollView throws
      // ClassCastException at this cast.
      return new FragmentSmartLock02RemoteAutoLockSettingBinding((ScrollView) rootView,
          currentLocationSetting, currentLocationSettingMap, locationSettingItemText,
          notifySettingNotifyAndLock, notifySettingNotifyOnly, remoteAutoLockDescription,
          remoteAutoLockLocationSettingContainer, remoteAutoLockNotifyContainer,
          remoteAutoLockSetting, remoteAutoLockSettingBlueText);
    }
    // id is the constant that failed, turned into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
