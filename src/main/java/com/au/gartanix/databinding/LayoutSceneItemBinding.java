/*
 * Declares typed fields for the fourteen ID'd views of the layout_scene_item layout, plus the
 * static factories that produce a binding for it through the data-binding library. The inflate
 * overloads and bind all pass R.layout.layout_scene_item to ViewDataBinding, which creates the
 * concrete binding. That subclass maps the views and hands them to the protected constructor,
 * which stores them once. Each overload without a component argument substitutes
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload that takes the
 * component explicitly.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public abstract class LayoutSceneItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView bottomBorder;

  @NonNull
  public final ConstraintLayout contentsLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sceneDisableImage;

  @NonNull
  public final ConstraintLayout sceneDisableLabel;

  @NonNull
  public final TextView sceneDisableText;

  @NonNull
  public final ImageView sceneEnableImage;

  @NonNull
  public final ConstraintLayout sceneEnableLabel;

  @NonNull
  public final TextView sceneEnableText;

  @NonNull
  public final ConstraintLayout sceneStatus;

  /**
   * _localFieldCount is the number of observable fields ViewDataBinding tracks for this binding.
   * The views are stored as passed, without null checks.
   */
  protected LayoutSceneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alertIcon, ImageView bottomBorder, ConstraintLayout contentsLayout,
      ImageView deleteIcon, ImageView image, ConstraintLayout layout, TextView name,
      ImageView sceneDisableImage, ConstraintLayout sceneDisableLabel, TextView sceneDisableText,
      ImageView sceneEnableImage, ConstraintLayout sceneEnableLabel, TextView sceneEnableText,
      ConstraintLayout sceneStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIcon = alertIcon;
    this.bottomBorder = bottomBorder;
    this.contentsLayout = contentsLayout;
    this.deleteIcon = deleteIcon;
    this.image = image;
    this.layout = layout;
    this.name = name;
    this.sceneDisableImage = sceneDisableImage;
    this.sceneDisableLabel = sceneDisableLabel;
    this.sceneDisableText = sceneDisableText;
    this.sceneEnableImage = sceneEnableImage;
    this.sceneEnableLabel = sceneEnableLabel;
    this.sceneEnableText = sceneEnableText;
    this.sceneStatus = sceneStatus;
  }

  @NonNull
  public static LayoutSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding tied to the new root.
    return ViewDataBinding.<LayoutSceneItemBinding>inflateInternal(inflater, R.layout.layout_scene_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached and without
    // parent-derived layout params.
    return ViewDataBinding.<LayoutSceneItemBinding>inflateInternal(inflater, R.layout.layout_scene_item, null, false, component);
  }

  public static LayoutSceneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSceneItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind(component, view, layoutId) returns the binding for this layout id, and
    // the cast assumes it is this type.
    return (LayoutSceneItemBinding)bind(component, view, R.layout.layout_scene_item);
  }
}
