/*
 * Declares the view fields, the vm property and the factory methods for binding
 * layout_drawer_home_security_camera, and leaves setVm to a subclass. Each inflate or bind
 * overload without a component fills in DataBindingUtil.getDefaultComponent() and delegates to the
 * deprecated overload. That overload calls ViewDataBinding.inflateInternal or bind with this
 * layout id and returns the result as this type.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.meldario.presentation.screen.main.MainActivityDataObservable;
import com.au.meldario.presentation.view.DrawerMenuItem;
import com.au.meldario.presentation.view.DrawerSettingMenuItem;
import com.au.gartanix.R;

public abstract class LayoutDrawerHomeSecurityCameraBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountContractorId;

  @NonNull
  public final TextView contractorIdLabel;

  @NonNull
  public final DrawerSettingMenuItem drawerAccountSettingMenu;

  @NonNull
  public final DrawerMenuItem drawerHelpItem;

  @NonNull
  public final DrawerMenuItem drawerNewsItem;

  @NonNull
  public final DrawerSettingMenuItem drawerOtherMenu;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView iconAccount;

  /**
   * Written only by the subclass's setVm and returned by getVm, so it stays null until a vm is
   * set.
   */
  @Bindable
  protected MainActivityDataObservable mVm;

  /**
   * Receives views that the subclass has already located and stores each in its public final
   * field. _localFieldCount is the number of observable slots the subclass uses.
   */
  protected LayoutDrawerHomeSecurityCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountContractorId, TextView contractorIdLabel,
      DrawerSettingMenuItem drawerAccountSettingMenu, DrawerMenuItem drawerHelpItem,
      DrawerMenuItem drawerNewsItem, DrawerSettingMenuItem drawerOtherMenu,
      RelativeLayout header, ImageView iconAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountContractorId = accountContractorId;
    this.contractorIdLabel = contractorIdLabel;
    this.drawerAccountSettingMenu = drawerAccountSettingMenu;
    this.drawerHelpItem = drawerHelpItem;
    this.drawerNewsItem = drawerNewsItem;
    this.drawerOtherMenu = drawerOtherMenu;
    this.header = header;
    this.iconAccount = iconAccount;
  }

  public abstract void setVm(@Nullable MainActivityDataObservable vm);

  @Nullable
  public MainActivityDataObservable getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutDrawerHomeSecurityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrawerHomeSecurityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters, as LayoutInflater does.
    return ViewDataBinding.<LayoutDrawerHomeSecurityCameraBinding>inflateInternal(inflater, R.layout.layout_drawer_home_security_camera, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDrawerHomeSecurityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrawerHomeSecurityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is not attached and its root layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<LayoutDrawerHomeSecurityCameraBinding>inflateInternal(inflater, R.layout.layout_drawer_home_security_camera, null, false, component);
  }

  public static LayoutDrawerHomeSecurityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDrawerHomeSecurityCameraBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout. The result is cast to this type.
    return (LayoutDrawerHomeSecurityCameraBinding)bind(component, view, R.layout.layout_drawer_home_security_camera);
  }
}
