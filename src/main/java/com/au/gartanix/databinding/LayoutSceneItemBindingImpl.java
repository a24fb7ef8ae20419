/*
 * Concrete binding for layout_scene_item. The public constructor has mapBindings walk the root
 * view tree into a 14-slot array, placing each view listed in sViewsWithIds at its fixed index.
 * The private constructor then passes those slots to the parent's typed fields in the parent's
 * parameter order. The only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under the lock on this.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class LayoutSceneItemBindingImpl extends LayoutSceneItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 13 come from this map, and slot 0 is the root, which the constructor assigns to
     * the layout field. That is why the array needs 14 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contents_layout, 1);
        sViewsWithIds.put(R.id.delete_icon, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.scene_status, 5);
        sViewsWithIds.put(R.id.alert_icon, 6);
        sViewsWithIds.put(R.id.scene_enable_label, 7);
        sViewsWithIds.put(R.id.scene_enable_text, 8);
        sViewsWithIds.put(R.id.scene_enable_image, 9);
        sViewsWithIds.put(R.id.scene_disable_label, 10);
        sViewsWithIds.put(R.id.scene_disable_text, 11);
        sViewsWithIds.put(R.id.scene_disable_image, 12);
        sViewsWithIds.put(R.id.bottom_border, 13);
    }

    /**
     * All bits set marks the new instance as needing a bind. The constructor's invalidateAll then
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutSceneItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutSceneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // The root's tag is cleared first, and setRootTag then tags the root with this binding in
        // place of the tag mapBindings matched on.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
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
        // The local field count passed to the parent is 0, so there is never an observed field to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables are read, so clearing the flags is the whole bind, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
