/*
 * Binds the fragment_smart_lock_02_auto_lock_setting layout to six views: a description text view,
 * an image, a SwitchCompat, a LinearLayout container, and two text views whose ids name a time
 * setting title and value. Unlike a ConstraintLayout-rooted binding, its root is a ScrollView.
 * Callers get an instance from either inflate overload or from bind on an existing view. bind
 * resolves the six ids in declaration order and constructs the binding only when every one is
 * found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02AutoLockSettingBinding implements ViewBinding {
  /**
   * Typed as ScrollView, matching both the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView autoLockDescription;

  @NonNull
  public final ImageView autoLockImage;

  /**
   * Declared as the AppCompat SwitchCompat, so the view with id auto_lock_setting must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat autoLockSetting;

  @NonNull
  public final LinearLayout autoLockTimeSettingContainer;

  @NonNull
  public final TextView autoLockTimeSettingTitle;

  @NonNull
  public final TextView autoLockTimeSettingValue;

  private FragmentSmartLock02AutoLockSettingBinding(@NonNull ScrollView rootView,
      @NonNull TextView autoLockDescription, @NonNull ImageView autoLockImage,
      @NonNull SwitchCompat autoLockSetting,
      @NonNull LinearLayout autoLockTimeSettingContainer,
      @NonNull TextView autoLockTimeSettingTitle, @NonNull TextView autoLockTimeSettingValue) {
    this.rootView = rootView;
    this.autoLockDescription = autoLockDescription;
    this.autoLockImage = autoLockImage;
    this.autoLockSetting = autoLockSetting;
    this.autoLockTimeSettingContainer = autoLockTimeSettingContainer;
    this.autoLockTimeSettingTitle = autoLockTimeSettingTitle;
    this.autoLockTimeSettingValue = autoLockTimeSettingValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02AutoLockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02AutoLockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The single addView below is the only attach step and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_auto_lock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02AutoLockSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception message.
    int id;
    missingId: {
      // Lookup order is description, image, switch, container, title, value. If auto_lock_image
      // and auto_lock_time_setting_value were both absent, only auto_lock_image would appear in
      // the exception.
      id = R.id.auto_lock_description;
      TextView autoLockDescription = ViewBindings.findChildViewById(rootView, id);
      if (autoLockDescription == null) {
        break missingId;
      }

      id = R.id.auto_lock_image;
      ImageView autoLockImage = ViewBindings.findChildViewById(rootView, id);
      if (autoLockImage == null) {
        break missingId;
      }

      id = R.id.auto_lock_setting;
      SwitchCompat autoLockSetting = ViewBindings.findChildViewById(rootView, id);
      if (autoLockSetting == null) {
        break missingId;
      }

      id = R.id.auto_lock_time_setting_container;
      LinearLayout autoLockTimeSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoLockTimeSettingContainer == null) {
        break missingId;
      }

      id = R.id.auto_lock_time_setting_title;
      TextView autoLockTimeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoLockTimeSettingTitle == null) {
        break missingId;
      }

      id = R.id.auto_lock_time_setting_value;
      TextView autoLockTimeSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (autoLockTimeSettingValue == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; a root of any other type throws ClassCastException
      // here after all six ids resolved.
      return new FragmentSmartLock02AutoLockSettingBinding((ScrollView) rootView,
          autoLockDescription, autoLockImage, autoLockSetting, autoLockTimeSettingContainer,
          autoLockTimeSettingTitle, autoLockTimeSettingValue);
    }
    // Example: if the first four views are found but auto_lock_time_setting_title is not, id holds
    // that title id, and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
