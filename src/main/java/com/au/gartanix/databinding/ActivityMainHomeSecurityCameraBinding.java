/*
 * Declares typed handles to the views of the activity_main_home_security_camera layout, plus the
 * vm variable, and static factories that either inflate that layout or attach to a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with that layout
 * id, and the concrete subclass returned there fills the final fields through the protected
 * constructor. A caller sets vm afterwards, and the subclass forwards it to the included drawer
 * binding on the next rebind.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.au.meldario.presentation.screen.main.MainActivityDataObservable;
import com.au.gartanix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract so that the view handles stay fixed while change tracking and rebinding live in the
 * subclass; each view field is final and assigned once, in the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityMainHomeSecurityCameraBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LayoutDrawerHomeSecurityCameraBinding leftDrawer;

  @NonNull
  public final FragmentContainerView logo;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by getVm and written by the subclass's setVm; it stays null until a vm is set.
   */
  @Bindable
  protected MainActivityDataObservable mVm;

  /**
   * _localFieldCount is the number of observable slots the runtime watches for changes; the shown
   * subclass passes 2, one for vm and one for the drawer binding.
   */
  protected ActivityMainHomeSecurityCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView border, ViewPager2 container,
      DrawerLayout drawerLayout, LayoutDrawerHomeSecurityCameraBinding leftDrawer,
      FragmentContainerView logo, ConstraintLayout mainContent, TabLayout tabLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.border = border;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
    this.logo = logo;
    this.mainContent = mainContent;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which must also register change listening and schedule a rebind,
   * so assigning mVm directly would skip both.
   */
  public abstract void setVm(@Nullable MainActivityDataObservable Vm);

  @Nullable
  public MainActivityDataObservable getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMainHomeSecurityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainHomeSecurityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which layout is inflated; root and attachToRoot behave as for a plain
    // LayoutInflater call.
    return ViewDataBinding.<ActivityMainHomeSecurityCameraBinding>inflateInternal(inflater, R.layout.activity_main_home_security_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainHomeSecurityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainHomeSecurityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned tree is not attached to any parent.
    return ViewDataBinding.<ActivityMainHomeSecurityCameraBinding>inflateInternal(inflater, R.layout.activity_main_home_security_camera, null, false, component);
  }

  public static ActivityMainHomeSecurityCameraBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainHomeSecurityCameraBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding class to produce, and the result is cast back
    // to this type.
    return (ActivityMainHomeSecurityCameraBinding)bind(component, view, R.layout.activity_main_home_security_camera);
  }
}
