/*
 * Collects the switch, image and name text of one settings row layout. bind resolves them in the
 * order filter_switch, image, name, checking each for null before moving on. It then passes them
 * with the root to the private constructor. If a view is not found, binding stops with a
 * NullPointerException whose message names that view's resource.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of one device row of the notification settings: icon, name and on/off switch.
 */
public final class LayoutDevicePushSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as SwitchCompat, so the layout must use that class or a subclass for this
   * id; otherwise the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat filterSwitch;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private LayoutDevicePushSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat filterSwitch, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.filterSwitch = filterSwitch;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevicePushSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so placing the returned root is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevicePushSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_push_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevicePushSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, a row with image and name but no filter_switch breaks at the first check, skips
    // the other two lookups, and reports filter_switch.
    missingId: {
      id = R.id.filter_switch;
      SwitchCompat filterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is stored as a ConstraintLayout, so getRoot can return that type without a
      // further cast; a root of a different class throws here.
      return new LayoutDevicePushSettingItemBinding((ConstraintLayout) rootView, filterSwitch,
          image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
