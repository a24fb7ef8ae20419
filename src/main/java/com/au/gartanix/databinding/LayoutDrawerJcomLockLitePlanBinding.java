/*
 * Declares the typed handle for the drawer layout R.layout.layout_drawer_jcom_lock_lite_plan. Its
 * public final fields expose the layout's views, and mVm holds the MainActivityDataObservable
 * whose values the binding shows. Callers get instances from the static inflate and bind
 * factories, which pass the layout id to ViewDataBinding.inflateInternal or bind. The concrete
 * subclass supplies setVm and the logic that updates the views. The overloads without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and forward to the overload that takes one.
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

public abstract class LayoutDrawerJcomLockLitePlanBinding extends ViewDataBinding {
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

  @NonNull
  public final ImageView inquiryIcon;

  @NonNull
  public final RelativeLayout inquiryItem;

  @NonNull
  public final TextView inquiryTitle;

  @NonNull
  public final ImageView ownersSiteIcon;

  @NonNull
  public final RelativeLayout ownersSiteItem;

  @NonNull
  public final TextView ownersTitle;

  /**
   * Current view model. The subclass writes it in setVm, reads it in its update pass, and getVm
   * returns it; it may be null.
   */
  @Bindable
  protected MainActivityDataObservable mVm;

  /**
   * Stores views the subclass has already located. _localFieldCount is the number of observed
   * objects the base class tracks; the subclass passes 1, for the view model.
   */
  protected LayoutDrawerJcomLockLitePlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountContractorId, TextView contractorIdLabel,
      DrawerSettingMenuItem drawerAccountSettingMenu, DrawerMenuItem drawerHelpItem,
      DrawerMenuItem drawerNewsItem, DrawerSettingMenuItem drawerOtherMenu,
      RelativeLayout header, ImageView iconAccount, ImageView inquiryIcon,
      RelativeLayout inquiryItem, TextView inquiryTitle, ImageView ownersSiteIcon,
      RelativeLayout ownersSiteItem, TextView ownersTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountContractorId = accountContractorId;
    this.contractorIdLabel = contractorIdLabel;
    this.drawerAccountSettingMenu = drawerAccountSettingMenu;
    this.drawerHelpItem = drawerHelpItem;
    this.drawerNewsItem = drawerNewsItem;
    this.drawerOtherMenu = drawerOtherMenu;
    this.header = header;
    this.iconAccount = iconAccount;
    this.inquiryIcon = inquiryIcon;
    this.inquiryItem = inquiryItem;
    this.inquiryTitle = inquiryTitle;
    this.ownersSiteIcon = ownersSiteIcon;
    this.ownersSiteItem = ownersSiteItem;
    this.ownersTitle = ownersTitle;
  }

  /**
   * The subclass stores the model, registers for its changes, marks every property dirty and
   * schedules a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable MainActivityDataObservable vm);

  @Nullable
  public MainActivityDataObservable getVm() {
    return mVm;
  }

  /**
   * Forwards to the four-argument overload with the default component, so both inflate the same
   * layout id.
   */
  @NonNull
  public static LayoutDrawerJcomLockLitePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDrawerJcomLockLitePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDrawerJcomLockLitePlanBinding>inflateInternal(inflater, R.layout.layout_drawer_jcom_lock_lite_plan, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static LayoutDrawerJcomLockLitePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDrawerJcomLockLitePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDrawerJcomLockLitePlanBinding>inflateInternal(inflater, R.layout.layout_drawer_jcom_lock_lite_plan, null, false, component);
  }

  /**
   * Binds a view hierarchy already inflated from layout_drawer_jcom_lock_lite_plan, using the
   * default component.
   */
  public static LayoutDrawerJcomLockLitePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDrawerJcomLockLitePlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind is cast to this type, since the call only knows the layout id.
    return (LayoutDrawerJcomLockLitePlanBinding)bind(component, view, R.layout.layout_drawer_jcom_lock_lite_plan);
  }
}
