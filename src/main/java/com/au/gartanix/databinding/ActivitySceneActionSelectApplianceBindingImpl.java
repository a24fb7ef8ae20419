/*
 * Gives the select-appliance scene-action screen a data-binding object for a layout with no
 * expressions or variables. The constructor maps the hierarchy into eight slots, casts slots 2 to
 * 7 into the parent's list, empty, error, reload and progress views, and wraps slot 1 as the
 * toolbar binding. Afterwards only mDirtyFlags changes, and every read or write of it is made
 * under the lock on this.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class ActivitySceneActionSelectApplianceBindingImpl extends ActivitySceneActionSelectApplianceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, found by its tag; every other view is found by id.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.appliance_empty_layout, 2);
        sViewsWithIds.put(R.id.appliance_error_layout, 3);
        sViewsWithIds.put(R.id.appliance_layout, 4);
        sViewsWithIds.put(R.id.appliance_list, 5);
        sViewsWithIds.put(R.id.appliance_reload_btn, 6);
        sViewsWithIds.put(R.id.progress, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySceneActionSelectApplianceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root slot plus seven ids. For example, R.id.progress maps to 7, so
        // bindings[7] is cast to ProgressBar and becomes the progress field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySceneActionSelectApplianceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed, so the local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (bindings[1] != null) ? com.au.gartanix.databinding.LayoutActionbarBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that located the root is cleared before setRootTag links the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises flag 0 and requests a rebind, so the first pass is scheduled from construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 drops the all-ones starting value; one flag is all this layout
                // needs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run once after the last
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id and value while storing neither.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
