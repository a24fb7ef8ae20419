/*
 * Gives typed access to the sensor setting usage scenes dialog layout, whose ScrollView root holds
 * a single close image. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and call bind, which checks for the close image before building the binding.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * センサー設定 利用シーン説明ダイアログ
 */
public final class DialogMonitoringSensorSettingUsageScenesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  private DialogMonitoringSensorSettingUsageScenesBinding(@NonNull ScrollView rootView,
      @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonitoringSensorSettingUsageScenesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonitoringSensorSettingUsageScenesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the ScrollView root, not the parent. When a parent
    // is given and attachToParent is true, it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_monitoring_sensor_setting_usage_scenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonitoringSensorSettingUsageScenesBinding bind(@NonNull View rootView) {
    // Only one view is required, so the lookup and its failure check are done inline without a
    // labeled block.
    int id = R.id.close_btn;
    ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
    if (closeBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ScrollView, so a layout with any other root type throws
    // ClassCastException here.
    return new DialogMonitoringSensorSettingUsageScenesBinding((ScrollView) rootView, closeBtn);
  }
}
