/*
 * Declares the typed view holder for the add-scene screen. It holds the three included sections
 * (name, action, trigger) as nested bindings, the alert, time-range, notification-switch and
 * delete views, and a bindable Scene variable. The class is abstract with a protected constructor,
 * so instances come from the static inflate and bind methods, which go through ViewDataBinding
 * with R.layout.activity_add_scene. The subclass ActivityAddSceneBindingImpl supplies setScene and
 * the rebinding logic. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;
import com.au.gartanix.model.Scene;

public abstract class ActivityAddSceneBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAddSceneActionBinding addSceneAction;

  @NonNull
  public final LayoutAddSceneNameBinding addSceneName;

  @NonNull
  public final LayoutAddSceneTriggerBinding addSceneTrigger;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final RelativeLayout alertLayout;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final LinearLayout deleteArea;

  @NonNull
  public final TextView deleteScene;

  @NonNull
  public final SwitchCompat optionNotExecutedNotificationSwitch;

  @NonNull
  public final LinearLayout otherOption;

  @NonNull
  public final TextView timeOptionDayLabel;

  @NonNull
  public final TextView timeOptionDayValue;

  @NonNull
  public final TextView timeOptionEndLabel;

  @NonNull
  public final TextView timeOptionEndValue;

  @NonNull
  public final LinearLayout timeOptionGroup;

  @NonNull
  public final TextView timeOptionStartLabel;

  @NonNull
  public final TextView timeOptionStartValue;

  @NonNull
  public final SwitchCompat timeOptionSwitch;

  @NonNull
  public final LinearLayout timeRangeLayout;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @Bindable
  protected Scene mScene;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local fields the subclass tracks; the
   * Impl passes 3, one per included section. Every view arrives already resolved from the inflated
   * tree.
   */
  protected ActivityAddSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAddSceneActionBinding addSceneAction, LayoutAddSceneNameBinding addSceneName,
      LayoutAddSceneTriggerBinding addSceneTrigger, ImageView alertIcon,
      RelativeLayout alertLayout, TextView alertTitle, LinearLayout deleteArea,
      TextView deleteScene, SwitchCompat optionNotExecutedNotificationSwitch,
      LinearLayout otherOption, TextView timeOptionDayLabel, TextView timeOptionDayValue,
      TextView timeOptionEndLabel, TextView timeOptionEndValue, LinearLayout timeOptionGroup,
      TextView timeOptionStartLabel, TextView timeOptionStartValue, SwitchCompat timeOptionSwitch,
      LinearLayout timeRangeLayout, LayoutActionbarBinding toolbar, View view, View view1,
      View view2, View view3, View view4, View view5, View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSceneAction = addSceneAction;
    this.addSceneName = addSceneName;
    this.addSceneTrigger = addSceneTrigger;
    this.alertIcon = alertIcon;
    this.alertLayout = alertLayout;
    this.alertTitle = alertTitle;
    this.deleteArea = deleteArea;
    this.deleteScene = deleteScene;
    this.optionNotExecutedNotificationSwitch = optionNotExecutedNotificationSwitch;
    this.otherOption = otherOption;
    this.timeOptionDayLabel = timeOptionDayLabel;
    this.timeOptionDayValue = timeOptionDayValue;
    this.timeOptionEndLabel = timeOptionEndLabel;
    this.timeOptionEndValue = timeOptionEndValue;
    this.timeOptionGroup = timeOptionGroup;
    this.timeOptionStartLabel = timeOptionStartLabel;
    this.timeOptionStartValue = timeOptionStartValue;
    this.timeOptionSwitch = timeOptionSwitch;
    this.timeRangeLayout = timeRangeLayout;
    this.toolbar = toolbar;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  /**
   * In ActivityAddSceneBindingImpl this only stores the value; it sets no dirty bit and schedules
   * no rebind.
   */
  public abstract void setScene(@Nullable Scene scene);

  @Nullable
  public Scene getScene() {
    return mScene;
  }

  @NonNull
  public static ActivityAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so callers without a custom DataBindingComponent can use this
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout, honours attachToParent and returns the binding typed by
    // the explicit generic argument.
    return ViewDataBinding.<ActivityAddSceneBinding>inflateInternal(inflater, R.layout.activity_add_scene, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityAddSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with a null parent and no attaching.
    return ViewDataBinding.<ActivityAddSceneBinding>inflateInternal(inflater, R.layout.activity_add_scene, null, false, component);
  }

  @NonNull
  public static ActivityAddSceneBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view through ViewDataBinding's static bind with this screen's
    // layout id, then casts it to this type.
    return (ActivityAddSceneBinding)bind(component, view, R.layout.activity_add_scene);
  }
}
