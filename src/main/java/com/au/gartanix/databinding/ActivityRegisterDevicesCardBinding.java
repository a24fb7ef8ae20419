/*
 * Declares the data-binding contract for a device card: it holds references to the image, the card
 * container and the name text, plus a bindable ServiceDevice that a subclass renders. Every static
 * factory hands off to ViewDataBinding with the activity_register_devices_card layout, so callers
 * get the concrete binding without naming it. The device is written only through the abstract
 * setDevice and read back through getDevice.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.au.meldario.data.api.ServiceDevice;
import com.au.gartanix.R;

public abstract class ActivityRegisterDevicesCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView registerDeviceImage;

    @NonNull
    public final CardView registerDeviceItemLayout;

    @NonNull
    public final TextView registerDeviceName;

    @Bindable
    protected ServiceDevice mDevice;

    protected ActivityRegisterDevicesCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView registerDeviceImage,
            CardView registerDeviceItemLayout, TextView registerDeviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerDeviceImage = registerDeviceImage;
        this.registerDeviceItemLayout = registerDeviceItemLayout;
        this.registerDeviceName = registerDeviceName;
    }

    /**
     * Implementations store the device, mark it dirty and schedule a rebind, so the view updates
     * on a later pass rather than inside this call; null is accepted.
     */
    public abstract void setDevice(@Nullable ServiceDevice device);

    @Nullable
    public ServiceDevice getDevice() {
        return mDevice;
    }

    @NonNull
    public static ActivityRegisterDevicesCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component; root, when given, supplies the layout
        // params for the card's top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterDevicesCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Deprecated variant that passes a caller-chosen component through to the library
        // inflater.
        return ViewDataBinding.<ActivityRegisterDevicesCardBinding>inflateInternal(inflater, R.layout.activity_register_devices_card, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterDevicesCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the card comes back detached and its top-level layout params are not
        // resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterDevicesCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityRegisterDevicesCardBinding>inflateInternal(inflater, R.layout.activity_register_devices_card, null, false, component);
    }

    public static ActivityRegisterDevicesCardBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, again using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterDevicesCardBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds for views inflated from activity_register_devices_card.
        return (ActivityRegisterDevicesCardBinding)bind(component, view, R.layout.activity_register_devices_card);
    }
}
