/*
 * Binds the navigation drawer layout to a MainActivityDataObservable through the data binding
 * library, and exposes each view that has an id as a public final field. Every static factory
 * funnels into one of two ViewDataBinding helpers: the inflate overloads reach inflateInternal
 * with layout_drawer, and the bind overloads reach the base bind with the same layout id. The
 * overloads without a component fill in DataBindingUtil's default one. The view fields are fixed
 * once in the constructor, while the vm sits in mVm and is changed only through setVm.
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
import com.au.meldario.presentation.view.DrawerAppMenuItem;
import com.au.meldario.presentation.view.DrawerMenuItem;
import com.au.meldario.presentation.view.DrawerSettingMenuItem;
import com.au.gartanix.R;

/**
 * Holds the view references and the vm variable for layout_drawer. LayoutDrawerBindingImpl supplies
 * setVm and pushes the vm values into the views.
 */
public abstract class LayoutDrawerBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountContractorId;

  @NonNull
  public final TextView contractorIdLabel;

  @NonNull
  public final DrawerSettingMenuItem drawerAccountSettingMenu;

  @NonNull
  public final DrawerAppMenuItem drawerAudenkiMenu;

  @NonNull
  public final DrawerMenuItem drawerHelpItem;

  @NonNull
  public final DrawerSettingMenuItem drawerHelpMenu;

  @NonNull
  public final DrawerAppMenuItem drawerMyauMenu;

  @NonNull
  public final DrawerMenuItem drawerNewsItem;

  @NonNull
  public final DrawerSettingMenuItem drawerOtherMenu;

  @NonNull
  public final DrawerAppMenuItem drawerPontaMenu;

  @NonNull
  public final DrawerMenuItem drawerPurcahseDeviceItem;

  @NonNull
  public final DrawerMenuItem drawerTroubleSupport;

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

  @NonNull
  public final ImageView troubleSupportItem;

  /**
   * This is the last vm passed to setVm. It is null until one is set, and getVm returns null in
   * that case.
   */
  @Bindable
  protected MainActivityDataObservable mVm;

  /**
   * Every view argument must come from the same inflated layout. _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected LayoutDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountContractorId, TextView contractorIdLabel,
      DrawerSettingMenuItem drawerAccountSettingMenu, DrawerAppMenuItem drawerAudenkiMenu,
      DrawerMenuItem drawerHelpItem, DrawerSettingMenuItem drawerHelpMenu,
      DrawerAppMenuItem drawerMyauMenu, DrawerMenuItem drawerNewsItem,
      DrawerSettingMenuItem drawerOtherMenu, DrawerAppMenuItem drawerPontaMenu,
      DrawerMenuItem drawerPurcahseDeviceItem, DrawerMenuItem drawerTroubleSupport,
      RelativeLayout header, ImageView iconAccount, ImageView inquiryIcon,
      RelativeLayout inquiryItem, TextView inquiryTitle, ImageView ownersSiteIcon,
      RelativeLayout ownersSiteItem, TextView ownersTitle, ImageView troubleSupportItem) {
    // Java requires this call before the field assignments; the base class stores the root view
    // and the binding component here.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view reference is final, so it stays tied to this inflated layout for the life of the
    // binding object.
    this.accountContractorId = accountContractorId;
    this.contractorIdLabel = contractorIdLabel;
    this.drawerAccountSettingMenu = drawerAccountSettingMenu;
    this.drawerAudenkiMenu = drawerAudenkiMenu;
    this.drawerHelpItem = drawerHelpItem;
    this.drawerHelpMenu = drawerHelpMenu;
    this.drawerMyauMenu = drawerMyauMenu;
    this.drawerNewsItem = drawerNewsItem;
    this.drawerOtherMenu = drawerOtherMenu;
    this.drawerPontaMenu = drawerPontaMenu;
    this.drawerPurcahseDeviceItem = drawerPurcahseDeviceItem;
    this.drawerTroubleSupport = drawerTroubleSupport;
    this.header = header;
    this.iconAccount = iconAccount;
    this.inquiryIcon = inquiryIcon;
    this.inquiryItem = inquiryItem;
    this.inquiryTitle = inquiryTitle;
    this.ownersSiteIcon = ownersSiteIcon;
    this.ownersSiteItem = ownersSiteItem;
    this.ownersTitle = ownersTitle;
    this.troubleSupportItem = troubleSupportItem;
  }

  /**
   * Declared abstract so the concrete binding decides how a vm change reaches the views; null is
   * accepted.
   */
  public abstract void setVm(@Nullable MainActivityDataObservable vm);

  @Nullable
  public MainActivityDataObservable getVm() {
    // Reads the field directly, with no rebinding and no copy of the observable.
    return mVm;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * for the inflated root.
   */
  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was registered with
    // DataBindingUtil.setDefaultComponent, or null when nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_drawer through DataBindingUtil and returns the binding built
    // for it; the unchecked generic cast assumes that binding is a LayoutDrawerBinding.
    return ViewDataBinding.<LayoutDrawerBinding>inflateInternal(inflater, R.layout.layout_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload with the default component, so the parent is null and
    // nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root gets no layout params, so its layout_ attributes take
    // no effect until a later addView gives it params.
    return ViewDataBinding.<LayoutDrawerBinding>inflateInternal(inflater, R.layout.layout_drawer, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_drawer, because the result is cast to this type.
   */
  public static LayoutDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which class to build for view, and the base helper
    // returns a plain ViewDataBinding, hence the cast.
    return (LayoutDrawerBinding)bind(component, view, R.layout.layout_drawer);
  }
}
