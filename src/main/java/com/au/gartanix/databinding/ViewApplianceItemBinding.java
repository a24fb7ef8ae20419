/*
 * Declares the data-binding holder for an appliance row in scene operation selection. It exposes
 * the row's layouts, icon and name view, and keeps two bindable variables: the scene appliance
 * shown and the item view that handles clicks. Subclasses set each variable through its abstract
 * setter, while the getters only read the stored fields. The inflate and bind overloads all target
 * the same layout, and the shorter ones supply the default binding component.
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

public abstract class ViewApplianceItemBinding extends ViewDataBinding {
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
   * Receives clicks from the row; the implementing subclass wires the left content area to this
   * object's onClick.
   */
  @Bindable
  protected SelectSceneOperationApplianceItem mItemView;

  /**
   * Source of the icon kind and name text. While it is null, the implementing subclass binds the
   * row with kind 0 and a null name.
   */
  @Bindable
  protected SceneAppliance mSceneAppliance;

  protected ViewApplianceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static ViewApplianceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewApplianceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot as true adds the inflated row to root immediately. Passing false uses
    // root only for layout parameters.
    return ViewDataBinding.<ViewApplianceItemBinding>inflateInternal(inflater, R.layout.view_appliance_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewApplianceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewApplianceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewApplianceItemBinding>inflateInternal(inflater, R.layout.view_appliance_item, null, false, component);
  }

  public static ViewApplianceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewApplianceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout, casting the shared result to this type.
    return (ViewApplianceItemBinding)bind(component, view, R.layout.view_appliance_item);
  }
}
