/*
 * Declares the data-binding holder for an appliance operation row. It exposes the row's layouts,
 * icon and two text views, and keeps the bound operation in a bindable field that a subclass fills
 * through setOperation. The static inflate and bind overloads all resolve to the same layout, and
 * the shorter ones pass the default binding component. A returned binding carries the views, but
 * the row shows data only once setOperation has been called.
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

import com.au.gartanix.R;
import com.au.gartanix.model.SceneActionOperation;

public abstract class ViewAddOperationApplianceItemBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView value;

  /**
   * Read back by getOperation. It stays null until setOperation runs; the subclass's setter stores
   * the value here and schedules the rebind.
   */
  @Bindable
  protected SceneActionOperation mOperation;

  /**
   * The view arguments are stored exactly as given, so each public view field reflects what the
   * subclass found when mapping the inflated layout.
   */
  protected ViewAddOperationApplianceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout content, RelativeLayout contentLeft,
      RelativeLayout enableItem, ImageView icon, LinearLayout layoutNameValue, TextView name,
      TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentLeft = contentLeft;
    this.enableItem = enableItem;
    this.icon = icon;
    this.layoutNameValue = layoutNameValue;
    this.name = name;
    this.value = value;
  }

  public abstract void setOperation(@Nullable SceneActionOperation operation);

  @Nullable
  public SceneActionOperation getOperation() {
    return mOperation;
  }

  @NonNull
  public static ViewAddOperationApplianceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAddOperationApplianceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding. root and attachToRoot have
    // their usual LayoutInflater meaning: root supplies layout parameters, and the view is
    // attached only when attachToRoot is true.
    return ViewDataBinding.<ViewAddOperationApplianceItemBinding>inflateInternal(inflater, R.layout.view_add_operation_appliance_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAddOperationApplianceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAddOperationApplianceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAddOperationApplianceItemBinding>inflateInternal(inflater, R.layout.view_add_operation_appliance_item, null, false, component);
  }

  public static ViewAddOperationApplianceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAddOperationApplianceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated view of this layout; the cast narrows the
    // shared result to this type.
    return (ViewAddOperationApplianceItemBinding)bind(component, view, R.layout.view_add_operation_appliance_item);
  }
}
