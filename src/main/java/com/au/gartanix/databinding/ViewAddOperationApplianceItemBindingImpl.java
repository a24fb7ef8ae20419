/*
 * Implements the operation row binding. The constructor maps the inflated views into a seven-slot
 * array, hands them to the parent, and schedules a first full rebind. Setting the operation marks
 * a dirty bit and requests a rebind. executeBindings later takes and clears the dirty bits under
 * the object lock and pushes the operation into the icon, name and value views through static
 * adapter methods. The dirty flags are the state shared between setters and the rebind pass, so
 * each access to them is synchronized.
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class ViewAddOperationApplianceItemBindingImpl extends ViewAddOperationApplianceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by ID occupy slots 4 to 6 of the mapped array. Slots 0 to 3 hold the root
        // and the three views that receive bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.content_left, 5);
        sViewsWithIds.put(R.id.layout_name_value, 6);
    }

    public ViewAddOperationApplianceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewAddOperationApplianceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the view tags that mapping relied on to find these bound views.
        this.enableItem.setTag(null);
        this.icon.setTag(null);
        this.name.setTag(null);
        this.value.setTag(null);
        this.setRootTag(root);
        // Java runs the all-ones field initializer before this body, and invalidateAll then
        // replaces it with just the full-rebind bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 17 is the same variable ID that setOperation reports to notifyPropertyChanged. Any other
        // ID leaves the binding untouched and returns false, so the caller can tell it was not
        // applied.
        if (17 == variableId) {
            setOperation((com.au.gartanix.model.SceneActionOperation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOperation(@Nullable com.au.gartanix.model.SceneActionOperation Operation) {
        this.mOperation = Operation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero and no observable fields are tracked, so a field change
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.au.gartanix.model.SceneActionOperation operation = mOperation;
        // Mask 0x3 covers both the operation bit and the full-rebind bit, so the three adapters
        // run after either setOperation or invalidateAll. A null operation is passed to them as
        // is.
        if ((dirtyFlags & 0x3L) != 0) {

            com.au.meldario.presentation.screen.scene.SceneActionAddApplianceAdapter.ViewAddOperationApplianceItemBindingAdapter.applianceKind(this.icon, operation);
            com.au.meldario.presentation.screen.scene.SceneActionAddApplianceAdapter.ViewAddOperationApplianceItemBindingAdapter.name(this.name, operation);
            com.au.meldario.presentation.screen.scene.SceneActionAddApplianceAdapter.ViewAddOperationApplianceItemBindingAdapter.value(this.value, operation);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): operation
        flag 1 (0x2L): null
    flag mapping end*/
}
