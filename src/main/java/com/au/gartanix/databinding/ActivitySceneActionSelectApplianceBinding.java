/*
 * Declares typed view fields for the select-appliance scene-action screen and the static entry
 * points that create a binding. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the activity_scene_action_select_appliance layout
 * id. Each passes either the supplied DataBindingComponent or the default one, and the library
 * then creates the concrete subclass that fills the fields. The fields are final and set once in
 * the constructor, so a binding keeps pointing at the views of the hierarchy it was built from.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

/**
 * Holds the views of activity_scene_action_select_appliance: the list, empty and error layouts, the
 * reload button, the progress bar and the included toolbar. The concrete subclass fills these
 * fields from the inflated hierarchy; the layout has no variables.
 */
public abstract class ActivitySceneActionSelectApplianceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout applianceEmptyLayout;

  @NonNull
  public final LinearLayout applianceErrorLayout;

  @NonNull
  public final LinearLayout applianceLayout;

  @NonNull
  public final LinearLayout applianceList;

  @NonNull
  public final Button applianceReloadBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  /**
   * _localFieldCount is how many observables the subclass tracks; the subclass passes the views in
   * this parameter order.
   */
  protected ActivitySceneActionSelectApplianceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout applianceEmptyLayout, LinearLayout applianceErrorLayout,
      LinearLayout applianceLayout, LinearLayout applianceList, Button applianceReloadBtn,
      ProgressBar progress, LayoutActionbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applianceEmptyLayout = applianceEmptyLayout;
    this.applianceErrorLayout = applianceErrorLayout;
    this.applianceLayout = applianceLayout;
    this.applianceList = applianceList;
    this.applianceReloadBtn = applianceReloadBtn;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySceneActionSelectApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which is null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneActionSelectApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params to the inflated root, and attachToRoot decides whether that root
    // is added to it.
    return ViewDataBinding.<ActivitySceneActionSelectApplianceBinding>inflateInternal(inflater, R.layout.activity_scene_action_select_appliance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneActionSelectApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload with a null parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneActionSelectApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root stays detached and gets no parent layout params.
    return ViewDataBinding.<ActivitySceneActionSelectApplianceBinding>inflateInternal(inflater, R.layout.activity_scene_action_select_appliance, null, false, component);
  }

  public static ActivitySceneActionSelectApplianceBinding bind(@NonNull View view) {
    // Binds an already inflated hierarchy using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneActionSelectApplianceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_scene_action_select_appliance.
    return (ActivitySceneActionSelectApplianceBinding)bind(component, view, R.layout.activity_scene_action_select_appliance);
  }
}
