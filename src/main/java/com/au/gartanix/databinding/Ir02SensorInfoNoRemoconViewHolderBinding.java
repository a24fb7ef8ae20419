/*
 * Declares a data-binding class for the ir02_sensor_info_no_remocon_view_holder layout, exposing
 * its description text and a bindable variable vm of type Ir02SensorInfoFragmentViewModel. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setVm is abstract, so storing the view model in mVm and
 * scheduling a rebind is left to a concrete subclass.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.meldario.presentation.screen.remocon.Ir02SensorInfoFragmentViewModel;
import com.au.gartanix.R;

public abstract class Ir02SensorInfoNoRemoconViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * Backing field for getVm; null until setVm is called, and getVm returns it as it stands.
   */
  @Bindable
  protected Ir02SensorInfoFragmentViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track for this binding.
   */
  protected Ir02SensorInfoNoRemoconViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
  }

  public abstract void setVm(@Nullable Ir02SensorInfoFragmentViewModel vm);

  @Nullable
  public Ir02SensorInfoFragmentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static Ir02SensorInfoNoRemoconViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir02SensorInfoNoRemoconViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<Ir02SensorInfoNoRemoconViewHolderBinding>inflateInternal(inflater, R.layout.ir02_sensor_info_no_remocon_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static Ir02SensorInfoNoRemoconViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir02SensorInfoNoRemoconViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Ir02SensorInfoNoRemoconViewHolderBinding>inflateInternal(inflater, R.layout.ir02_sensor_info_no_remocon_view_holder, null, false, component);
  }

  @NonNull
  public static Ir02SensorInfoNoRemoconViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir02SensorInfoNoRemoconViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout id; the cast assumes the
    // view was inflated from that layout.
    return (Ir02SensorInfoNoRemoconViewHolderBinding)bind(component, view, R.layout.ir02_sensor_info_no_remocon_view_holder);
  }
}
