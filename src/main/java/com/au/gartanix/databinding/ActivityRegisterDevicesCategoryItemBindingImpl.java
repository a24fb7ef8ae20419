/*
 * Implements the category row binding: it maps four views once, then keeps a dirty bitmask so the
 * name and description are written on the next binding pass rather than on every change.
 * setDeviceCategory and invalidateAll set bits and request a rebind. executeBindings reads and
 * clears the mask under the instance lock and, if either bit is set, passes the current category
 * to the category adapter's two text helpers. The RecyclerView is mapped by id only; nothing in
 * this class binds data to it.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.au.meldario.data.api.ServiceDeviceCategory;
import com.au.meldario.presentation.screen.device.add.DeviceRegisterCategoryAdapter;
import com.au.gartanix.R;

public class ActivityRegisterDevicesCategoryItemBindingImpl extends ActivityRegisterDevicesCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView carries no expression, so it is found by id and put in slot 3; the
        // root, name and description are found by tag in slots 0, 1 and 2.
        sViewsWithIds.put(R.id.device_register_card, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRegisterDevicesCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array has four slots, one per mapped view, and the private constructor casts each to
        // its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterDevicesCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.deviceCategoryDescription.setTag(null);
        this.deviceCategoryName.setTag(null);
        // The root LinearLayout is kept privately, because the base class exposes no field for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first pass fills both text views even without a category.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough on its own, because executeBindings tests against 0x3
                // and bit 1 means "rebind everything".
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
        // 7 matches the id sent by notifyPropertyChanged in setDeviceCategory; other ids return
        // false and change nothing.
        if (7 == variableId) {
            setDeviceCategory((ServiceDeviceCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceCategory(@Nullable ServiceDeviceCategory DeviceCategory) {
        this.mDeviceCategory = DeviceCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a concurrent setDeviceCategory sets
            // its bit again and gets its own pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceDeviceCategory deviceCategory = mDeviceCategory;

        // For example, setDeviceCategory gives 0x1 & 0x3 = 0x1 and invalidateAll gives 0x2 & 0x3 =
        // 0x2; both refresh the two text views from the same snapshot.
        if ((dirtyFlags & 0x3L) != 0) {
                DeviceRegisterCategoryAdapter.ViewDeviceRegisterItemBindAdapter.categoryDescription(this.deviceCategoryDescription, deviceCategory);
                DeviceRegisterCategoryAdapter.ViewDeviceRegisterItemBindAdapter.categoryName(this.deviceCategoryName, deviceCategory);
        }
    }
    /**
     * The all-ones start value is overwritten with 0x2 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceCategory
        flag 1 (0x2L): null
    flag mapping end*/
}
