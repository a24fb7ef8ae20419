/*
 * Abstract data binding for the remove-or-rename appliance layout: it holds the seven views the
 * layout exposes plus the bindable view model, while subclasses supply setVm and the expression
 * updates. The static inflate and bind methods resolve the layout through ViewDataBinding, using
 * the default binding component unless one is passed to the deprecated overloads.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.au.gartanix.R;
import com.au.gartanix.ghome.presentation.activity.appliance.setting.RemoveRenameControlRemoconActivityViewModel;

public abstract class FragmentRemoveRenameApplianceBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  /**
   * Read by getVm and by subclass binding code; it stays null until a subclass's setVm assigns it.
   */
  @Bindable
  protected RemoveRenameControlRemoconActivityViewModel mVm;

  /**
   * The local field count is passed straight to ViewDataBinding, which sizes its observer slots
   * from it; the view arguments are stored as given, without null checks.
   */
  protected FragmentRemoveRenameApplianceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView empty, TextView header,
      ConstraintLayout info, TextView infoText, RecyclerView list, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.empty = empty;
    this.header = header;
    this.info = info;
    this.infoText = infoText;
    this.list = list;
    this.progress = progress;
  }

  public abstract void setVm(@Nullable RemoveRenameControlRemoconActivityViewModel vm);

  @Nullable
  public RemoveRenameControlRemoconActivityViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component from DataBindingUtil; attachToRoot is passed through, so the root
   * is added to the parent only when it is true.
   */
  @NonNull
  public static FragmentRemoveRenameApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemoveRenameApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoveRenameApplianceBinding>inflateInternal(inflater, R.layout.fragment_remove_rename_appliance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemoveRenameApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemoveRenameApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoveRenameApplianceBinding>inflateInternal(inflater, R.layout.fragment_remove_rename_appliance, null, false, component);
  }

  /**
   * Binds an already inflated fragment_remove_rename_appliance view with the default component by
   * delegating to the deprecated overload below.
   */
  public static FragmentRemoveRenameApplianceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemoveRenameApplianceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRemoveRenameApplianceBinding)bind(component, view, R.layout.fragment_remove_rename_appliance);
  }
}
