/*
 * Declares a data-binding class for the ir02_sensor_info_view_holder layout, plus a bindable item
 * of type Ir02Sensor. Its final fields cover the borders, the device data container, and the
 * image, name and status views for temperature, humidity and luminance, plus the remocon image and
 * name. Construction fills every field once from the views passed in. The inflate and bind
 * overloads resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id, defaulting the component to DataBindingUtil.getDefaultComponent(). setItem is abstract;
 * Ir02SensorInfoViewHolderBindingImpl implements it and writes the item's labels into the status
 * and name views.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;
import com.au.gartanix.ghome.domain.entity.Ir02Sensor;

public abstract class Ir02SensorInfoViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView border;

  @NonNull
  public final AppCompatImageView border2;

  @NonNull
  public final AppCompatImageView border3;

  @NonNull
  public final ConstraintLayout deviceDataLayout;

  @NonNull
  public final AppCompatImageView humidityImage;

  @NonNull
  public final AppCompatTextView humidityName;

  @NonNull
  public final AppCompatTextView humidityStatus;

  @NonNull
  public final AppCompatImageView luminanceImage;

  @NonNull
  public final AppCompatTextView luminanceName;

  @NonNull
  public final AppCompatTextView luminanceStatus;

  @NonNull
  public final AppCompatImageView remoconImage;

  @NonNull
  public final AppCompatTextView remoconName;

  @NonNull
  public final AppCompatImageView temperatureImage;

  @NonNull
  public final AppCompatTextView temperatureName;

  /**
   * Declared as plain TextView, unlike the other name and status fields, which are
   * AppCompatTextView.
   */
  @NonNull
  public final TextView temperatureStatus;

  /**
   * The current Ir02Sensor, returned by getItem and null before setItem runs; subclasses set it
   * and mark the binding dirty.
   */
  @Bindable
  protected Ir02Sensor mItem;

  /**
   * The views arrive already resolved; the constructor stores them in order without checking them
   * and forwards _localFieldCount to ViewDataBinding.
   */
  protected Ir02SensorInfoViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView border, AppCompatImageView border2,
      AppCompatImageView border3, ConstraintLayout deviceDataLayout,
      AppCompatImageView humidityImage, AppCompatTextView humidityName,
      AppCompatTextView humidityStatus, AppCompatImageView luminanceImage,
      AppCompatTextView luminanceName, AppCompatTextView luminanceStatus,
      AppCompatImageView remoconImage, AppCompatTextView remoconName,
      AppCompatImageView temperatureImage, AppCompatTextView temperatureName,
      TextView temperatureStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.border2 = border2;
    this.border3 = border3;
    this.deviceDataLayout = deviceDataLayout;
    this.humidityImage = humidityImage;
    this.humidityName = humidityName;
    this.humidityStatus = humidityStatus;
    this.luminanceImage = luminanceImage;
    this.luminanceName = luminanceName;
    this.luminanceStatus = luminanceStatus;
    this.remoconImage = remoconImage;
    this.remoconName = remoconName;
    this.temperatureImage = temperatureImage;
    this.temperatureName = temperatureName;
    this.temperatureStatus = temperatureStatus;
  }

  public abstract void setItem(@Nullable Ir02Sensor item);

  @Nullable
  public Ir02Sensor getItem() {
    return mItem;
  }

  @NonNull
  public static Ir02SensorInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir02SensorInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Ir02SensorInfoViewHolderBinding>inflateInternal(inflater, R.layout.ir02_sensor_info_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static Ir02SensorInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, under the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir02SensorInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Ir02SensorInfoViewHolderBinding>inflateInternal(inflater, R.layout.ir02_sensor_info_view_holder, null, false, component);
  }

  @NonNull
  public static Ir02SensorInfoViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir02SensorInfoViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the inherited static bind for this layout id; a view from another layout
    // would not yield this type.
    return (Ir02SensorInfoViewHolderBinding)bind(component, view, R.layout.ir02_sensor_info_view_holder);
  }
}
