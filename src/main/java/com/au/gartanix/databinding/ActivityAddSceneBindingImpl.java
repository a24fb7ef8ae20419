/*
 * Implements the add-scene binding by mapping the inflated tree into a 29-slot array and handing
 * typed entries to the parent constructor. Its only mutable state is the long mDirtyFlags, read
 * and written under synchronized(this). Bits 0x1, 0x2 and 0x4 mark changes in the trigger, name
 * and action includes, and 0x10 is set by invalidateAll. executeBindings clears the flags and runs
 * the three included bindings. The Scene variable is stored but never read here, so setting it
 * changes no view.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.au.gartanix.BR;
import com.au.gartanix.R;

public class ActivityAddSceneBindingImpl extends ActivityAddSceneBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 29 slots cover indices 0 to 28. Slot 1, the LinearLayout holding the includes, maps
        // their roots to slots 3, 4 and 5 in name, action, trigger order.
        sIncludes = new IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"layout_add_scene_name", "layout_add_scene_action", "layout_add_scene_trigger"},
            new int[] {3, 4, 5},
            new int[] {R.layout.layout_add_scene_name,
                R.layout.layout_add_scene_action,
                R.layout.layout_add_scene_trigger});
        // Maps plain view ids to slot indices, and these must match the casts in the private
        // constructor. For example, R.id.toolbar goes to slot 2, which is later wrapped by
        // LayoutActionbarBinding.bind.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.alert_layout, 6);
        sViewsWithIds.put(R.id.alert_icon, 7);
        sViewsWithIds.put(R.id.alert_title, 8);
        sViewsWithIds.put(R.id.other_option, 9);
        sViewsWithIds.put(R.id.time_range_layout, 10);
        sViewsWithIds.put(R.id.time_option_switch, 11);
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.time_option_group, 13);
        sViewsWithIds.put(R.id.time_option_start_label, 14);
        sViewsWithIds.put(R.id.time_option_start_value, 15);
        sViewsWithIds.put(R.id.view1, 16);
        sViewsWithIds.put(R.id.time_option_end_label, 17);
        sViewsWithIds.put(R.id.time_option_end_value, 18);
        sViewsWithIds.put(R.id.view2, 19);
        sViewsWithIds.put(R.id.option_not_executed_notification_switch, 20);
        sViewsWithIds.put(R.id.view3, 21);
        sViewsWithIds.put(R.id.time_option_day_label, 22);
        sViewsWithIds.put(R.id.time_option_day_value, 23);
        sViewsWithIds.put(R.id.view4, 24);
        sViewsWithIds.put(R.id.delete_area, 25);
        sViewsWithIds.put(R.id.view5, 26);
        sViewsWithIds.put(R.id.delete_scene, 27);
        sViewsWithIds.put(R.id.view6, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityAddSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the 29-element array using sIncludes and sViewsWithIds
        // before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityAddSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching cases 0 to 2 in onFieldChange. The
        // toolbar is passed as null if slot 2 was not filled.
        super(bindingComponent, root, 3
            , (com.au.gartanix.databinding.LayoutAddSceneActionBinding) bindings[4]
            , (com.au.gartanix.databinding.LayoutAddSceneNameBinding) bindings[3]
            , (com.au.gartanix.databinding.LayoutAddSceneTriggerBinding) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (bindings[2] != null) ? com.au.gartanix.databinding.LayoutActionbarBinding.bind((android.view.View) bindings[2]) : null
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            );
        // Links each included binding to this one as its container.
        setContainedBinding(this.addSceneAction);
        setContainedBinding(this.addSceneName);
        setContainedBinding(this.addSceneTrigger);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slots 0 and 1 are the two containers without a view id; their tags are cleared after
        // mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, a bit that no change callback sets. Until executeBindings clears
                // it, it alone keeps hasPendingBindings true.
                mDirtyFlags = 0x10L;
        }
        // Also invalidates the includes so that their own views rebind, not just this binding's
        // flag.
        addSceneName.invalidateAll();
        addSceneAction.invalidateAll();
        addSceneTrigger.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding has dirty bits or any of the three includes has pending
            // work; the checks stop at the first true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addSceneName.hasPendingBindings()) {
            return true;
        }
        if (addSceneAction.hasPendingBindings()) {
            return true;
        }
        if (addSceneTrigger.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.scene returns false, so callers can tell that the variable does not
        // belong to this layout.
        if (BR.scene == variableId) {
            setScene((com.au.gartanix.model.Scene) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScene(@Nullable com.au.gartanix.model.Scene Scene) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mScene = Scene;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included bindings observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        addSceneName.setLifecycleOwner(lifecycleOwner);
        addSceneAction.setLifecycleOwner(lifecycleOwner);
        addSceneTrigger.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the flag mapping: 0 is the trigger, 1 the name, 2 the action. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAddSceneTrigger((com.au.gartanix.databinding.LayoutAddSceneTriggerBinding) object, fieldId);
            case 1 :
                return onChangeAddSceneName((com.au.gartanix.databinding.LayoutAddSceneNameBinding) object, fieldId);
            case 2 :
                return onChangeAddSceneAction((com.au.gartanix.databinding.LayoutAddSceneActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddSceneTrigger(com.au.gartanix.databinding.LayoutAddSceneTriggerBinding AddSceneTrigger, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only a change reported as BR._all (0) sets the trigger bit; any specific
                        // field id returns false and marks nothing.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAddSceneName(com.au.gartanix.databinding.LayoutAddSceneNameBinding AddSceneName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Same rule as the trigger callback, but for the name include's bit 0x2.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAddSceneAction(com.au.gartanix.databinding.LayoutAddSceneActionBinding AddSceneAction, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Same rule again, for the action include's bit 0x4.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the includes run, so a flag set by a change arriving during
            // the pass stays set for the next one.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings in name, action, trigger order.
        executeBindingsOn(addSceneName);
        executeBindingsOn(addSceneAction);
        executeBindingsOn(addSceneTrigger);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AddSceneTrigger
        flag 1 (0x2L): AddSceneName
        flag 2 (0x4L): AddSceneAction
    flag mapping end*/
}
