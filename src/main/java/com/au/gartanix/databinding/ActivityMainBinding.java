/*
 * Exposes typed references to the views and the included drawer binding of activity_main, plus the
 * observable vm that the subclass forwards to the drawer. Every inflate and bind overload ends in
 * a ViewDataBinding call for R.layout.activity_main, and the result is cast to this type. The
 * non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated ones, so both paths build the binding the same way.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.au.meldario.presentation.screen.main.MainActivityDataObservable;
import com.au.gartanix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Abstract binding for activity_main: the drawer with the included layout_drawer, the toolbar, the
 * fragment container and the bottom navigation. The concrete subclass supplies setVm.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LayoutDrawerBinding leftDrawer;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MainActivityDataObservable mVm;

  /**
   * _localFieldCount is the number of observed slots the subclass tracks. ActivityMainBindingImpl
   * passes 2: slot 0 for vm and slot 1 for the included drawer.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, DrawerLayout drawerLayout, LayoutDrawerBinding leftDrawer,
      BottomNavigationView navigation, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
    this.navigation = navigation;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable MainActivityDataObservable Vm);

  @Nullable
  public MainActivityDataObservable getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
