/*
 * Declares the data-binding contract for the no-IR-remocon layout: a ConstraintLayout and a
 * WebView exposed as fields, plus a bindable isVisible value. Every inflate and bind overload
 * routes through ViewDataBinding with the default component unless one is passed explicitly. The
 * concrete subclass supplies setIsVisible, and setting it is what drives the ConstraintLayout's
 * visibility.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public abstract class LayoutNoIrRemoconBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout hasControlRemocon;

  @NonNull
  public final WebView webView;

  /**
   * Last value given to setIsVisible, which may be null; it is read when bindings execute.
   */
  @Bindable
  protected Boolean mIsVisible;

  protected LayoutNoIrRemoconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout hasControlRemocon, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasControlRemocon = hasControlRemocon;
    this.webView = webView;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static LayoutNoIrRemoconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need one of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoIrRemoconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoIrRemoconBinding>inflateInternal(inflater, R.layout.layout_no_ir_remocon, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoIrRemoconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoIrRemoconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNoIrRemoconBinding>inflateInternal(inflater, R.layout.layout_no_ir_remocon, null, false, component);
  }

  @NonNull
  public static LayoutNoIrRemoconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoIrRemoconBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind maps an already inflated view of this layout to its binding, and the
    // result is cast to this type.
    return (LayoutNoIrRemoconBinding)bind(component, view, R.layout.layout_no_ir_remocon);
  }
}
