/*
 * Declares the abstract data-binding class for the layout_add_scene_trigger layout, exposing two
 * TextViews and a plain View field. All the inflate and bind overloads route to ViewDataBinding
 * with this layout id. Those without a component use DataBindingUtil.getDefaultComponent(), and
 * the forms taking a component are deprecated.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public abstract class LayoutAddSceneTriggerBinding extends ViewDataBinding {
  @NonNull
  public final TextView triggerTitle;

  @NonNull
  public final TextView triggerValue;

  /**
   * Typed only as View, so callers get no subclass-specific methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Superclass setup runs first with the component, root and local field count, then the three
   * view fields are assigned.
   */
  protected LayoutAddSceneTriggerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView triggerTitle, TextView triggerValue, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.triggerTitle = triggerTitle;
    this.triggerValue = triggerValue;
    this.view = view;
  }

  @NonNull
  public static LayoutAddSceneTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddSceneTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddSceneTriggerBinding>inflateInternal(inflater, R.layout.layout_add_scene_trigger, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddSceneTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument inflate with the default component. The view is
    // inflated with no root and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddSceneTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAddSceneTriggerBinding>inflateInternal(inflater, R.layout.layout_add_scene_trigger, null, false, component);
  }

  @NonNull
  public static LayoutAddSceneTriggerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddSceneTriggerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding found for this layout id to this type.
    return (LayoutAddSceneTriggerBinding)bind(component, view, R.layout.layout_add_scene_trigger);
  }
}
