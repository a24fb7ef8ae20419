/*
 * Declares the data-binding contract for one device-category row: two text views for the
 * category's name and description, a RecyclerView for the cards beneath it, and a bindable
 * ServiceDeviceCategory that a subclass renders. Every static factory hands off to ViewDataBinding
 * with the activity_register_devices_category_item layout, so callers never name the
 * implementation. The category is written only through the abstract setDeviceCategory and read
 * through getDeviceCategory; the RecyclerView is exposed for callers to set up.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.au.meldario.data.api.ServiceDeviceCategory;
import com.au.gartanix.R;

public abstract class ActivityRegisterDevicesCategoryItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView deviceCategoryDescription;

    @NonNull
    public final TextView deviceCategoryName;

    @NonNull
    public final RecyclerView deviceRegisterCard;

    @Bindable
    protected ServiceDeviceCategory mDeviceCategory;

    protected ActivityRegisterDevicesCategoryItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView deviceCategoryDescription, TextView deviceCategoryName,
            RecyclerView deviceRegisterCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceCategoryDescription = deviceCategoryDescription;
        this.deviceCategoryName = deviceCategoryName;
        this.deviceRegisterCard = deviceRegisterCard;
    }

    /**
     * Implementations store the category, mark it dirty and schedule a rebind instead of updating
     * the text views at once; null is accepted.
     */
    public abstract void setDeviceCategory(@Nullable ServiceDeviceCategory deviceCategory);

    @Nullable
    public ServiceDeviceCategory getDeviceCategory() {
        return mDeviceCategory;
    }

    @NonNull
    public static ActivityRegisterDevicesCategoryItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root, if given, supplies layout params for the row's
        // top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterDevicesCategoryItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Deprecated variant that forwards an explicit component to the library inflater.
        return ViewDataBinding.<ActivityRegisterDevicesCategoryItemBinding>inflateInternal(inflater, R.layout.activity_register_devices_category_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterDevicesCategoryItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the row comes back detached and is not added anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterDevicesCategoryItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRegisterDevicesCategoryItemBinding>inflateInternal(inflater, R.layout.activity_register_devices_category_item, null, false, component);
    }

    public static ActivityRegisterDevicesCategoryItemBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterDevicesCategoryItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds for views inflated from activity_register_devices_category_item.
        return (ActivityRegisterDevicesCategoryItemBinding)bind(component, view, R.layout.activity_register_devices_category_item);
    }
}
