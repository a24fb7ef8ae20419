/*
 * Binds the scene timeline item layout. The constructor sorts the nine views of the inflated tree
 * into slots, passes them to the superclass, tags the root and marks the binding dirty. Pending
 * state is one long guarded by this object's monitor: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. No variables or observed fields feed
 * the layout, so a rebind only clears the flag.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class TimelineItemSceneBindingImpl extends TimelineItemSceneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the nine-slot array that mapBindings fills. No id
        // claims slot 0, which is cast to RelativeLayout below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scene_left_info, 1);
        sViewsWithIds.put(R.id.timestamp, 2);
        sViewsWithIds.put(R.id.scene_event_layout, 3);
        sViewsWithIds.put(R.id.scene_header_bg, 4);
        sViewsWithIds.put(R.id.scene_bg_msg, 5);
        sViewsWithIds.put(R.id.scene_parent_view, 6);
        sViewsWithIds.put(R.id.scene_layout, 7);
        sViewsWithIds.put(R.id.scene_msg, 8);
    }

    public TimelineItemSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TimelineItemSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag on the view in slot 0 after mapping has read it, then stores this binding
        // on the root so later lookups from that view find this instance.
        this.sceneItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. 0x1 is the only nonzero value set after
                // construction.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
