package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.meldario.presentation.viewmodel.AppbarLogoFragmentViewModel;
import com.au.gartanix.R;

/**
 * Data binding base for fragment_appbar_logo. It exposes the logo image and the bindable vm whose
 * corporationLogo and corporationLogoHeight the Impl writes into that image.
 */
public abstract class FragmentAppbarLogoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  /**
   * Last vm passed to setVm. It is null until one is set, and getVm returns null in that case.
   */
  @Bindable
  protected AppbarLogoFragmentViewModel mVm;

  /**
   * _localFieldCount is the number of observed slots. The subclass passes 1, the slot setVm
   * registers vm into.
   */
  protected FragmentAppbarLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
  }

  public abstract void setVm(@Nullable AppbarLogoFragmentViewModel vm);

  @Nullable
  public AppbarLogoFragmentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAppbarLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component registered through DataBindingUtil.setDefaultComponent, which may
    // be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppbarLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed straight through, so parent must be non-null when it is true.
    return ViewDataBinding.<FragmentAppbarLogoBinding>inflateInternal(inflater, R.layout.fragment_appbar_logo, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAppbarLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppbarLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return ViewDataBinding.<FragmentAppbarLogoBinding>inflateInternal(inflater, R.layout.fragment_appbar_logo, null, false, component);
  }

  @NonNull
  public static FragmentAppbarLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppbarLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The layout id tells the library which layout the view
    // must come from.
    return (FragmentAppbarLogoBinding)bind(component, view, R.layout.fragment_appbar_logo);
  }
}
