/*
 * Declares the layout binding for the smart-plug operation screen as an abstract data binding:
 * public fields for the views, plus a view-model variable whose setter a concrete subclass
 * supplies. The inflate and bind overloads all route through ViewDataBinding, which chooses and
 * builds the concrete binding for the layout resource. Overloads without a component argument pass
 * DataBindingUtil's default component. The view model is stored in mVm, and the subclass reacts to
 * it and to its observable fields when it rebinds.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;
import com.au.gartanix.ghome.presentation.activity.smartplug03.Smartplug03OperationActivityViewModel;

/**
 * Abstract because setVm and the rebinding logic live in a subclass; instances come only from the
 * static factories below.
 */
public abstract class ActivitySmartplug03OperationBinding extends ViewDataBinding {
  @NonNull
  public final LayoutActionbarBinding actionBar;

  @NonNull
  public final AppCompatImageButton btnOff;

  @NonNull
  public final AppCompatImageButton btnOn;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final AppCompatImageView electricIcon;

  @NonNull
  public final TextView electricLabel;

  @NonNull
  public final TextView electricValueLabel;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final Button refresh;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView statusFailureLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final LinearLayout statusLabelContainer;

  @Bindable
  protected Smartplug03OperationActivityViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks, and it is
   * passed straight to ViewDataBinding. Every view argument is stored as is, with no null check.
   */
  protected ActivitySmartplug03OperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutActionbarBinding actionBar, AppCompatImageButton btnOff,
      AppCompatImageButton btnOn, LinearLayout buttonGroup, AppCompatImageView electricIcon,
      TextView electricLabel, TextView electricValueLabel, ConstraintLayout group, Button refresh,
      TextView statusDescription, TextView statusFailureLabel, TextView statusLabel,
      LinearLayout statusLabelContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.buttonGroup = buttonGroup;
    this.electricIcon = electricIcon;
    this.electricLabel = electricLabel;
    this.electricValueLabel = electricValueLabel;
    this.group = group;
    this.refresh = refresh;
    this.statusDescription = statusDescription;
    this.statusFailureLabel = statusFailureLabel;
    this.statusLabel = statusLabel;
    this.statusLabelContainer = statusLabelContainer;
  }

  /**
   * The implementation must store vm in mVm and schedule a rebind so the views pick up the new
   * model's values.
   */
  public abstract void setVm(@Nullable Smartplug03OperationActivityViewModel vm);

  @Nullable
  public Smartplug03OperationActivityViewModel getVm() {
    // Returns null until setVm has been called, or after it was called with null.
    return mVm;
  }

  @NonNull
  public static ActivitySmartplug03OperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartplug03OperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and attaches it when attachToRoot is true. It
    // then binds the resulting view, so the returned object is the concrete subclass for this
    // layout.
    return ViewDataBinding.<ActivitySmartplug03OperationBinding>inflateInternal(inflater, R.layout.activity_smartplug03_operation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartplug03OperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent and no attachment are used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartplug03OperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as above with a null parent and no attachment, so the inflated root has no
    // parent-derived layout params.
    return ViewDataBinding.<ActivitySmartplug03OperationBinding>inflateInternal(inflater, R.layout.activity_smartplug03_operation, null, false, component);
  }

  public static ActivitySmartplug03OperationBinding bind(@NonNull View view) {
    // Binds to an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmartplug03OperationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the concrete binding for the layout id and casts it to this type; the view must
    // come from this layout for the cast to make sense.
    return (ActivitySmartplug03OperationBinding)bind(component, view, R.layout.activity_smartplug03_operation);
  }
}
