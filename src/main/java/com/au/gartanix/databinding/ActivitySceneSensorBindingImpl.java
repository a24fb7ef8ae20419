/*
 * Builds the concrete binding for activity_scene_sensor. It finds views once through mapBindings
 * into an 8-slot array, wraps the included layouts in their own bindings and keeps one dirty-flag
 * word. The layout declares no variables or observables, so setVariable, onFieldChange and
 * executeBindings update no views. executeBindings only clears the flag that invalidateAll sets.
 * Every read and write of mDirtyFlags inside these methods is synchronized on the binding.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class ActivitySceneSensorBindingImpl extends ActivitySceneSensorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 hold the root
        // (sensorLayout) and mboundView1, so id entries start at 2. The highest slot is 7, which
        // matches the array size of 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.layout_device_empty, 3);
        sViewsWithIds.put(R.id.layout_device_error, 4);
        sViewsWithIds.put(R.id.layout_device_progress, 5);
        sViewsWithIds.put(R.id.RadioGroup, 6);
        sViewsWithIds.put(R.id.list, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivitySceneSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 8 slots that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Included layouts are bound only when their slot is non-null and otherwise become null. The
     * RadioGroup and list slots are cast directly.
     */
    private ActivitySceneSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[6]
            , (bindings[3] != null) ? com.au.gartanix.databinding.ViewSceneSensorEmptyBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[4] != null) ? com.au.gartanix.databinding.ViewSceneSensorErrorBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[5] != null) ? com.au.gartanix.databinding.FragmentSceneSensorProgressBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (bindings[2] != null) ? com.au.gartanix.databinding.LayoutActionbarBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Clears the tags on the root and mboundView1, the two views held in slots without an id
        // mapping.
        this.mboundView1.setTag(null);
        this.sensorLayout.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used, because the layout has no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still outstanding. This check covers only this
            // binding, not the nested ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
