/*
 * Wraps the activity_scene_sensor layout in a data binding that exposes a radio group, two linear
 * layouts and four nested bindings for the toolbar and the empty, error and progress sections.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_scene_sensor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

/**
 * All view fields are final and set once in the protected constructor, so a subclass must supply
 * every view at construction.
 */
public abstract class ActivitySceneSensorBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup RadioGroup;

  @NonNull
  public final ViewSceneSensorEmptyBinding layoutDeviceEmpty;

  @NonNull
  public final ViewSceneSensorErrorBinding layoutDeviceError;

  @NonNull
  public final FragmentSceneSensorProgressBinding layoutDeviceProgress;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final LinearLayout sensorLayout;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  protected ActivitySceneSensorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup RadioGroup, ViewSceneSensorEmptyBinding layoutDeviceEmpty,
      ViewSceneSensorErrorBinding layoutDeviceError,
      FragmentSceneSensorProgressBinding layoutDeviceProgress, LinearLayout list,
      LinearLayout sensorLayout, LayoutActionbarBinding toolbar) {
    // The local field count sizes the slots the base class uses to track observables; the Impl
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.RadioGroup = RadioGroup;
    this.layoutDeviceEmpty = layoutDeviceEmpty;
    this.layoutDeviceError = layoutDeviceError;
    this.layoutDeviceProgress = layoutDeviceProgress;
    this.list = list;
    this.sensorLayout = sensorLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySceneSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments follow LayoutInflater rules, so with a null root the
    // layout gets no parent layout params.
    return ViewDataBinding.<ActivitySceneSensorBinding>inflateInternal(inflater, R.layout.activity_scene_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, as the single-argument inflate does.
    return ViewDataBinding.<ActivitySceneSensorBinding>inflateInternal(inflater, R.layout.activity_scene_sensor, null, false, component);
  }

  public static ActivitySceneSensorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneSensorBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind checks the view against the layout id, and the cast narrows the result to this
    // type.
    return (ActivitySceneSensorBinding)bind(component, view, R.layout.activity_scene_sensor);
  }
}
