/*
 * Implements the device card binding: it finds its three views once, then records pending work in
 * a bitmask so the name view is refreshed on the next binding pass, not at once. setDevice and
 * invalidateAll set bits and request a rebind. executeBindings takes and clears the mask in one
 * step and, if either bit is set, hands the name TextView and the current device to the card
 * adapter's bind helper. The mask is the state shared between callers and the binding pass, so
 * every read and write of it happens under the instance lock.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.au.meldario.data.api.ServiceDevice;
import com.au.meldario.presentation.screen.device.add.DeviceRegisterCardAdapter;
import com.au.gartanix.R;

public class ActivityRegisterDevicesCardBindingImpl extends ActivityRegisterDevicesCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_device_image, 2);
    }

    public ActivityRegisterDevicesCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the view tree and fills a three-slot array, which the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterDevicesCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CardView) bindings[0]
            , (TextView) bindings[1]
            );
        // Once mapping is done, the tags that were used to find these views are no longer needed.
        this.registerDeviceItemLayout.setTag(null);
        this.registerDeviceName.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first pass renders the name even if setDevice is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: bit 1 alone (0x2) already forces every expression,
                // because executeBindings tests against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the same id that setDevice reports through notifyPropertyChanged; any other id
        // leaves the binding unchanged and returns false.
        if (6 == variableId) {
            setDevice((ServiceDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable ServiceDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the snapshot and the clear happen under one lock, a setDevice that races
            // with this pass sets its bit again and causes another pass; its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceDevice device = mDevice;

        // For example, after setDevice the mask is 0x1, and 0x1 & 0x3 = 0x1, so the name is
        // rebound; after invalidateAll, 0x2 & 0x3 = 0x2 also rebinds.
        if ((dirtyFlags & 0x3L) != 0) {
                DeviceRegisterCardAdapter.ViewDeviceRegisterItemBindAdapter.deviceName(this.registerDeviceName, device);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x2 before any pass
     * reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
