/*
 * Binds the scene action row, a LinearLayout root holding two TextViews and two SwitchCompat
 * controls. The constructor maps these views into slots, tags the root with this binding and marks
 * it dirty. The rebind that follows only clears mDirtyFlags, so no view value is ever set here.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

/**
 * Concrete binding for layout_add_scene_action. The layout declares no variables; AddSceneActivity
 * sets the texts and reads the two switches itself.
 */
public class LayoutAddSceneActionBindingImpl extends LayoutAddSceneActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, which has no id entry here.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 must follow the cast order in the private constructor: 1 and 2 are
        // TextView, 3 and 4 are SwitchCompat. A mismatch throws ClassCastException there.
        sViewsWithIds.put(R.id.action_title, 1);
        sViewsWithIds.put(R.id.action_value, 2);
        sViewsWithIds.put(R.id.notice_switch, 3);
        sViewsWithIds.put(R.id.smart_speaker_switch, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1L has every bit set, so hasPendingBindings reports true until the first executeBindings
     * resets the flags.
     */
    private long mDirtyFlags = -1L;

    public LayoutAddSceneActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: root slot 0 plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAddSceneActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, so onFieldChange is
        // never asked to react.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag so it can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
