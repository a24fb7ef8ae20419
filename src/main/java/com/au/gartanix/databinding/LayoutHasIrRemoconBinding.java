/*
 * Declares the data-binding contract for an IR remote panel layout: three non-null view fields
 * plus one bindable Boolean, mIsVisible. getIsVisible reads mIsVisible, and the abstract
 * setIsVisible writes it. The static inflate and bind overloads all funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource ID, and
 * those calls create the concrete subclass instance. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public abstract class LayoutHasIrRemoconBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout hasControlRemocon;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final TextView setupexp4;

  /**
   * Null until it is set. It stays a Boolean so null can be told apart from false; the
   * implementation unboxes it when applying it to views.
   */
  @Bindable
  protected Boolean mIsVisible;

  /**
   * Stores the three views passed in by the subclass, which locates them before calling this
   * constructor.
   */
  protected LayoutHasIrRemoconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout hasControlRemocon, AppCompatImageView headerImage, TextView setupexp4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasControlRemocon = hasControlRemocon;
    this.headerImage = headerImage;
    this.setupexp4 = setupexp4;
  }

  public abstract void setIsVisible(@Nullable Boolean IsVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static LayoutHasIrRemoconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutHasIrRemoconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHasIrRemoconBinding>inflateInternal(inflater, R.layout.layout_has_ir_remocon, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHasIrRemoconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutHasIrRemoconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHasIrRemoconBinding>inflateInternal(inflater, R.layout.layout_has_ir_remocon, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one.
   */
  public static LayoutHasIrRemoconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutHasIrRemoconBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_has_ir_remocon; bind picks the binding
    // class from that layout ID.
    return (LayoutHasIrRemoconBinding)bind(component, view, R.layout.layout_has_ir_remocon);
  }
}
