/*
 * Declares the abstract data-binding class for the layout_add_scene_name layout, exposing its
 * EditText as nameValue. Every inflate and bind overload passes this layout id on to
 * ViewDataBinding. Those without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), and the ones taking a component are deprecated.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public abstract class LayoutAddSceneNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText nameValue;

  /**
   * Superclass setup with the component, root and local field count runs before nameValue is
   * assigned.
   */
  protected LayoutAddSceneNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameValue = nameValue;
  }

  @NonNull
  public static LayoutAddSceneNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddSceneNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot unchanged, so attaching is left to inflateInternal.
    return ViewDataBinding.<LayoutAddSceneNameBinding>inflateInternal(inflater, R.layout.layout_add_scene_name, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddSceneNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddSceneNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no root, reached from the one-argument inflate.
    return ViewDataBinding.<LayoutAddSceneNameBinding>inflateInternal(inflater, R.layout.layout_add_scene_name, null, false, component);
  }

  @NonNull
  public static LayoutAddSceneNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddSceneNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for this layout id to this type.
    return (LayoutAddSceneNameBinding)bind(component, view, R.layout.layout_add_scene_name);
  }
}
