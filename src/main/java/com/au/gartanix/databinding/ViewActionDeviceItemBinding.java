/*
 * Declares the abstract data-binding type for the view_action_device_item layout. It holds final
 * references to six views of the inflated hierarchy and two bindable variables, a SceneAppliance
 * and a SelectSceneOperationApplianceItem, whose setters a subclass supplies. Callers get an
 * instance from the static inflate overloads, which load the layout through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view already inflated from that
 * layout. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads that take one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.meldario.presentation.view.SelectSceneOperationApplianceItem;
import com.au.gartanix.R;
import com.au.gartanix.model.SceneAppliance;

public abstract class ViewActionDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout contentLeft;

  @NonNull
  public final RelativeLayout enableItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutNameValue;

  @NonNull
  public final TextView name;

  /**
   * Backing field for the sceneAppliance variable. getSceneAppliance reads it directly, so it
   * returns whatever the subclass setter last stored, or null before any set.
   */
  @Bindable
  protected SceneAppliance mSceneAppliance;

  @Bindable
  protected SelectSceneOperationApplianceItem mItemView;

  /**
   * The subclass locates the views and passes them in here. _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected ViewActionDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, RelativeLayout contentLeft, RelativeLayout enableItem, ImageView icon,
      LinearLayout layoutNameValue, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentLeft = contentLeft;
    this.enableItem = enableItem;
    this.icon = icon;
    this.layoutNameValue = layoutNameValue;
    this.name = name;
  }

  public abstract void setSceneAppliance(@Nullable SceneAppliance sceneAppliance);

  @Nullable
  public SceneAppliance getSceneAppliance() {
    return mSceneAppliance;
  }

  public abstract void setItemView(@Nullable SelectSceneOperationApplianceItem itemView);

  @Nullable
  public SelectSceneOperationApplianceItem getItemView() {
    return mItemView;
  }

  /**
   * attachToRoot is forwarded to the inflation. root may be null, and then the inflated view has
   * no parent to take layout params from or to be attached to.
   */
  @NonNull
  public static ViewActionDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewActionDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewActionDeviceItemBinding>inflateInternal(inflater, R.layout.view_action_device_item, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root and false: the view is created without a parent and is never
   * attached.
   */
  @NonNull
  public static ViewActionDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewActionDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewActionDeviceItemBinding>inflateInternal(inflater, R.layout.view_action_device_item, null, false, component);
  }

  /**
   * Wraps an existing view. The cast in the two-argument form assumes the view was inflated from
   * view_action_device_item.
   */
  public static ViewActionDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewActionDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewActionDeviceItemBinding)bind(component, view, R.layout.view_action_device_item);
  }
}
