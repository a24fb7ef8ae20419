/*
 * Declares typed handles to the views of the activity_main_jcom_lock_lite_plan layout, among them
 * a FrameLayout container and a bottom navigation view, along with the vm variable. Its static
 * factories inflate that layout or bind to a view already inflated from it, and each one reaches
 * ViewDataBinding.inflateInternal or bind with that layout id. The concrete subclass returned
 * there assigns the final fields through the protected constructor and forwards vm to the included
 * drawer binding when it rebinds.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.au.meldario.presentation.screen.main.MainActivityDataObservable;
import com.au.gartanix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Abstract, so the view handles are fixed here while change tracking and rebinding are left to the
 * subclass; each view field is final and assigned once.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityMainJcomLockLitePlanBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView border;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LayoutDrawerJcomLockLitePlanBinding leftDrawer;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Exposed through getVm; only the subclass's setVm writes it, and it is null until set.
   */
  @Bindable
  protected MainActivityDataObservable mVm;

  /**
   * _localFieldCount tells the runtime how many observable slots to watch; the shown subclass
   * passes 2, for vm and the drawer binding.
   */
  protected ActivityMainJcomLockLitePlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView border, FrameLayout container,
      DrawerLayout drawerLayout, LayoutDrawerJcomLockLitePlanBinding leftDrawer,
      ConstraintLayout mainContent, BottomNavigationView navigation, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.border = border;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
    this.mainContent = mainContent;
    this.navigation = navigation;
    this.toolbar = toolbar;
  }

  /**
   * The subclass's version also moves change listening to the new value and requests a rebind,
   * which a plain field write would not do.
   */
  public abstract void setVm(@Nullable MainActivityDataObservable Vm);

  @Nullable
  public MainActivityDataObservable getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMainJcomLockLitePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainJcomLockLitePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what is inflated, and root and attachToRoot act as in an ordinary
    // LayoutInflater call.
    return ViewDataBinding.<ActivityMainJcomLockLitePlanBinding>inflateInternal(inflater, R.layout.activity_main_jcom_lock_lite_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainJcomLockLitePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainJcomLockLitePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a tree that is not attached to any parent.
    return ViewDataBinding.<ActivityMainJcomLockLitePlanBinding>inflateInternal(inflater, R.layout.activity_main_jcom_lock_lite_plan, null, false, component);
  }

  public static ActivityMainJcomLockLitePlanBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainJcomLockLitePlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the runtime choose the binding class, and the result is cast to this
    // type.
    return (ActivityMainJcomLockLitePlanBinding)bind(component, view, R.layout.activity_main_jcom_lock_lite_plan);
  }
}
