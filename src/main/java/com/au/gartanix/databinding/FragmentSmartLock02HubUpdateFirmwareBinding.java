/*
 * Binds the hub firmware-update layout, giving typed access to a content container, an update
 * button and three text views under a ConstraintLayout root. Inflation goes through the overloads
 * into bind, which resolves the five required IDs in order and fails on the first one that is
 * absent. As a result, every field of a returned instance is set.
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

public final class FragmentSmartLock02HubUpdateFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final TextView versionValue;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private FragmentSmartLock02HubUpdateFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Button updateBtn,
      @NonNull TextView updateText, @NonNull TextView versionLabel, @NonNull TextView versionValue) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.updateBtn = updateBtn;
    this.updateText = updateText;
    this.versionLabel = versionLabel;
    this.versionValue = versionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02HubUpdateFirmwareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02HubUpdateFirmwareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attach stays false so that addView does the
    // attaching, and addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_hub_update_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02HubUpdateFirmwareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared id variable is overwritten before each lookup, so after a break it identifies
    // exactly the view that was not found; for example, a layout with content_layout and
    // update_btn but no update_text reports update_text.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_text;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.version_label;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.version_value;
      TextView versionValue = ViewBindings.findChildViewById(rootView, id);
      if (versionValue == null) {
        break missingId;
      }

      return new FragmentSmartLock02HubUpdateFirmwareBinding((ConstraintLayout) rootView,
          contentLayout, updateBtn, updateText, versionLabel, versionValue);
    }
    // This line is reached only through a break; it turns the missing numeric ID into its resource
    // name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
