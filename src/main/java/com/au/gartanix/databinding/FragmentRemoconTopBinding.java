/*
 * Declares the data-binding contract for the remocon top layout. It holds final references to the
 * layout's views, including two nested bindings, plus a bindable RemoconGridViewModel slot. Every
 * inflate and bind overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_remocon_top. They use the default component from DataBindingUtil unless a
 * component is passed explicitly. The class is abstract, so those calls return an instance of a
 * concrete subclass, which also supplies setVm.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.au.meldario.presentation.screen.remocon.RemoconGridViewModel;
import com.au.gartanix.R;

public abstract class FragmentRemoconTopBinding extends ViewDataBinding {
  public final AppCompatImageView arrowIcon;

  public final ConstraintLayout container;

  public final LayoutHasIrRemoconBinding hasIrRemocon;

  public final AppCompatImageView icon;

  public final RecyclerView list;

  public final ConstraintLayout noControlRemocon;

  public final LayoutNoIrRemoconBinding noIrRemocon;

  public final SwipeRefreshLayout refreshLayout;

  public final LinearLayout sensorContainer;

  public final View separator;

  public final TextView title;

  @Bindable
  protected RemoconGridViewModel mVm;

  protected FragmentRemoconTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowIcon, ConstraintLayout container,
      LayoutHasIrRemoconBinding hasIrRemocon, AppCompatImageView icon, RecyclerView list,
      ConstraintLayout noControlRemocon, LayoutNoIrRemoconBinding noIrRemocon,
      SwipeRefreshLayout refreshLayout, LinearLayout sensorContainer, View separator,
      TextView title) {
    // _localFieldCount is handed straight to ViewDataBinding, which uses it to size its tracking
    // of observable local fields. The view fields are assigned only after super returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.container = container;
    this.hasIrRemocon = hasIrRemocon;
    this.icon = icon;
    this.list = list;
    this.noControlRemocon = noControlRemocon;
    this.noIrRemocon = noIrRemocon;
    this.refreshLayout = refreshLayout;
    this.sensorContainer = sensorContainer;
    this.separator = separator;
    this.title = title;
  }

  public abstract void setVm(@Nullable RemoconGridViewModel vm);

  @Nullable
  public RemoconGridViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentRemoconTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each non-deprecated overload differs from its deprecated counterpart only by substituting
    // DataBindingUtil.getDefaultComponent() for an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemoconTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoconTopBinding>inflateInternal(inflater, R.layout.fragment_remocon_top, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemoconTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemoconTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachment, so the root is returned detached and without
    // container layout parameters.
    return ViewDataBinding.<FragmentRemoconTopBinding>inflateInternal(inflater, R.layout.fragment_remocon_top, null, false, component);
  }

  public static FragmentRemoconTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemoconTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns for this layout id to
    // this class.
    return (FragmentRemoconTopBinding)bind(component, view, R.layout.fragment_remocon_top);
  }
}
