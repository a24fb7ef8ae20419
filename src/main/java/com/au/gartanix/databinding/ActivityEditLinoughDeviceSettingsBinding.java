/*
 * Gives callers typed, final references to the settings RecyclerView and the settings toolbar of
 * one inflated activity_edit_linough_device_settings tree. Each inflate overload runs the
 * LayoutInflater and then bind, which resolves both ids in turn and either returns a new instance
 * or throws naming the first id it could not find. Nothing is reassigned after the private
 * constructor stores the found views.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for activity_edit_linough_device_settings: the root ConstraintLayout with 2 views
 * looked up by id.
 */
public final class ActivityEditLinoughDeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final Toolbar settingsToolbar;

  private ActivityEditLinoughDeviceSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSettings, @NonNull Toolbar settingsToolbar) {
    this.rootView = rootView;
    this.rvSettings = rvSettings;
    this.settingsToolbar = settingsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params from the XML root's layout_*
   * attributes, leaving them to whoever adds the view later.
   */
  @NonNull
  public static ActivityEditLinoughDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLinoughDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_edit_linough_device_settings, parent, false);
    // Adding here, after a detached inflate, keeps root as the layout's own root; attachToRoot
    // true would make the inflater return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditLinoughDeviceSettingsBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.rv_settings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        // If rv_settings is absent the block is left before settings_toolbar is searched, so only
        // that first id is reported even when both are missing.
        break missingId;
      }

      id = R.id.settings_toolbar;
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException, not the missing-view message, when the root passed
      // in is not a ConstraintLayout.
      return new ActivityEditLinoughDeviceSettingsBinding((ConstraintLayout) rootView, rvSettings,
          settingsToolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar produces a message
    // ending in id/settings_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
