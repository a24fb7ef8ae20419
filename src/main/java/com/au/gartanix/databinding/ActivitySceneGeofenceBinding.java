/*
 * Declares typed view fields for the geofence scene screen and the static entry points that create
 * a binding. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * the activity_scene_geofence layout id. Each passes the supplied or the default
 * DataBindingComponent, and the library creates the concrete subclass that fills the fields from
 * the hierarchy.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

/**
 * Holds the views of activity_scene_geofence: the location and phone name views, the in/out radio
 * buttons and the included toolbar. The concrete subclass fills these fields from the inflated
 * hierarchy; the layout has no variables.
 */
public abstract class ActivitySceneGeofenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView locationValue;

  @NonNull
  public final EditText phoneName;

  @NonNull
  public final RadioButton statusInRadio;

  @NonNull
  public final RadioButton statusOutRadio;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  /**
   * The subclass passes the views in this parameter order and 0 as _localFieldCount, since nothing
   * is observed.
   */
  protected ActivitySceneGeofenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView locationValue, EditText phoneName, RadioButton statusInRadio,
      RadioButton statusOutRadio, LayoutActionbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationValue = locationValue;
    this.phoneName = phoneName;
    this.statusInRadio = statusInRadio;
    this.statusOutRadio = statusOutRadio;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySceneGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component set through DataBindingUtil.setDefaultComponent, or null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated hierarchy is added to root; root also supplies
    // layout params.
    return ViewDataBinding.<ActivitySceneGeofenceBinding>inflateInternal(inflater, R.layout.activity_scene_geofence, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, no attaching and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated root detached and without parent layout params.
    return ViewDataBinding.<ActivitySceneGeofenceBinding>inflateInternal(inflater, R.layout.activity_scene_geofence, null, false, component);
  }

  public static ActivitySceneGeofenceBinding bind(@NonNull View view) {
    // For a hierarchy already inflated from activity_scene_geofence, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneGeofenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_scene_geofence.
    return (ActivitySceneGeofenceBinding)bind(component, view, R.layout.activity_scene_geofence);
  }
}
