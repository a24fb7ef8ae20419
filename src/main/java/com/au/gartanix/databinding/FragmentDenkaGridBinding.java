/*
 * Abstract data-binding base for the fragment_denka_grid layout, holding twelve typed view
 * references and a bindable DenkaGridViewModel slot. The static inflate and bind methods delegate
 * to ViewDataBinding, which inflates or binds the layout and returns an instance of this type. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward it to the
 * deprecated overloads that take a component explicitly. setVm is abstract, so how a view model is
 * stored and applied is left to a subclass, while getVm only reads mVm.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.au.meldario.presentation.screen.denka.screen.top.DenkaGridViewModel;
import com.au.meldario.presentation.screen.denka.screen.top.components.ViewPagerCustomDuration;
import com.au.gartanix.R;

public abstract class FragmentDenkaGridBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final ConstraintLayout bannerContent;

  @NonNull
  public final ViewPagerCustomDuration carousel;

  @NonNull
  public final ConstraintLayout control;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView listRec;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final Button switchWishlistButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout troubleSupportRequestContent;

  @Bindable
  protected DenkaGridViewModel mVm;

  /**
   * The first three arguments go straight to ViewDataBinding; the rest are views the caller has
   * already located, and this constructor only stores them.
   */
  protected FragmentDenkaGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowIcon, ConstraintLayout bannerContent,
      ViewPagerCustomDuration carousel, ConstraintLayout control, LinearLayout headerContent,
      AppCompatImageView icon, RecyclerView listRec, SwipeRefreshLayout refreshLayout, View separator,
      Button switchWishlistButton, AppCompatTextView title,
      ConstraintLayout troubleSupportRequestContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.bannerContent = bannerContent;
    this.carousel = carousel;
    this.control = control;
    this.headerContent = headerContent;
    this.icon = icon;
    this.listRec = listRec;
    this.refreshLayout = refreshLayout;
    this.separator = separator;
    this.switchWishlistButton = switchWishlistButton;
    this.title = title;
    this.troubleSupportRequestContent = troubleSupportRequestContent;
  }

  /**
   * Abstract, so this class itself never writes mVm; only a subclass's setVm can change what getVm
   * returns.
   */
  public abstract void setVm(@Nullable DenkaGridViewModel vm);

  @Nullable
  public DenkaGridViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDenkaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component once and forwards it, so both the plain and the component
    // overloads inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDenkaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_denka_grid and binds it; with attachToRoot true the new
    // view is added to root, otherwise root only supplies layout params.
    return ViewDataBinding.<FragmentDenkaGridBinding>inflateInternal(inflater, R.layout.fragment_denka_grid, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDenkaGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDenkaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result is neither attached nor given layout params from a
    // parent.
    return ViewDataBinding.<FragmentDenkaGridBinding>inflateInternal(inflater, R.layout.fragment_denka_grid, null, false, component);
  }

  @NonNull
  public static FragmentDenkaGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDenkaGridBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for this layout ID, and the result is
    // cast, so the view must belong to fragment_denka_grid for this type to come back.
    return (FragmentDenkaGridBinding)bind(component, view, R.layout.fragment_denka_grid);
  }
}
