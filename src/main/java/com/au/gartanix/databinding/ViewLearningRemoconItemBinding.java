/*
 * Declares a data-binding holder for a list item with three RelativeLayouts, an icon, a name/value
 * container and a name text, each exposed as a final field. It carries two bindable variables, an
 * item view and a SceneLearningRemocon. This class supplies their getters and leaves the setters
 * abstract for a subclass, which stores the value and schedules a rebind. Every static inflate and
 * bind overload resolves to ViewDataBinding with the same layout resource, and the component
 * defaults to DataBindingUtil.getDefaultComponent().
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

import com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem;
import com.au.gartanix.R;
import com.au.gartanix.model.SceneLearningRemocon;

public abstract class ViewLearningRemoconItemBinding extends ViewDataBinding {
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
   * Protected so the implementing subclass can assign it in its setter and read it when rebinding
   * views.
   */
  @Bindable
  protected SelectSceneOperationLearningRemoconItem mItemView;

  @Bindable
  protected SceneLearningRemocon mLearningRemocon;

  /**
   * Receives views already located by the subclass. _localFieldCount is passed to ViewDataBinding
   * for its tracking of observed fields.
   */
  protected ViewLearningRemoconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * Abstract so the concrete binding decides how a change is recorded and rebound. getItemView
   * only returns whatever value was last stored.
   */
  public abstract void setItemView(
      @Nullable SelectSceneOperationLearningRemoconItem itemView);

  @Nullable
  public SelectSceneOperationLearningRemoconItem getItemView() {
    return mItemView;
  }

  /**
   * Like setItemView, callers should go through this setter rather than writing the field, so the
   * subclass can mark the change for the next rebind.
   */
  public abstract void setLearningRemocon(@Nullable SceneLearningRemocon learningRemocon);

  @Nullable
  public SceneLearningRemocon getLearningRemocon() {
    return mLearningRemocon;
  }

  @NonNull
  public static ViewLearningRemoconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so behaviour depends on what DataBindingUtil has
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLearningRemoconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_learning_remocon_item and returns its binding, typed
    // through the explicit type argument.
    return ViewDataBinding.<ViewLearningRemoconItemBinding>inflateInternal(inflater, R.layout.view_learning_remocon_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLearningRemoconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLearningRemoconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated view is not attached to any container.
    return ViewDataBinding.<ViewLearningRemoconItemBinding>inflateInternal(inflater, R.layout.view_learning_remocon_item, null, false, component);
  }

  public static ViewLearningRemoconItemBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLearningRemoconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding helper locates the binding for this layout id, and the result is cast to
    // this type.
    return (ViewLearningRemoconItemBinding)bind(component, view, R.layout.view_learning_remocon_item);
  }
}
