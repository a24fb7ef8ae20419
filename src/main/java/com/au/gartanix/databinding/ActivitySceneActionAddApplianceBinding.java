/*
 * Declares the typed fields and static factories for a data-binding layout whose field values are
 * supplied by a concrete subclass. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and every bind overload ends in ViewDataBinding.bind with the same id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The base class keeps
 * the root view and the observer slots sized by _localFieldCount.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.au.gartanix.R;

/**
 * Holds the views of activity_scene_action_add_appliance: the add-appliance and disabled rows, the
 * operation list and the included toolbar. The concrete subclass fills these fields from the
 * inflated hierarchy; the layout has no variables.
 */
public abstract class ActivitySceneActionAddApplianceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout applianceListLayout;

  @NonNull
  public final LinearLayout applianceListLayoutDisable;

  @NonNull
  public final RecyclerView controllApplianceList;

  /**
   * This is the binding of the included actionbar layout, not a View. The views inside that layout
   * are reached through its own fields.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observed fields the
   * subclass can register.
   */
  protected ActivitySceneActionAddApplianceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout applianceListLayout,
      LinearLayout applianceListLayoutDisable, RecyclerView controllApplianceList,
      LayoutActionbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applianceListLayout = applianceListLayout;
    this.applianceListLayoutDisable = applianceListLayoutDisable;
    this.controllApplianceList = controllApplianceList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySceneActionAddApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns the component set through
    // DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneActionAddApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneActionAddApplianceBinding>inflateInternal(inflater, R.layout.activity_scene_action_add_appliance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneActionAddApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneActionAddApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // applied.
    return ViewDataBinding.<ActivitySceneActionAddApplianceBinding>inflateInternal(inflater, R.layout.activity_scene_action_add_appliance, null, false, component);
  }

  public static ActivitySceneActionAddApplianceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast only holds if the binding returned for this layout id is a subclass of this class.
   */
  @Deprecated
  public static ActivitySceneActionAddApplianceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_scene_action_add_appliance.
    return (ActivitySceneActionAddApplianceBinding)bind(component, view, R.layout.activity_scene_action_add_appliance);
  }
}
