/*
 * Implements the appliance row binding with two variables. The scene appliance supplies the icon
 * kind and name, and the item view receives clicks on the left content area. Each setter stores
 * its value, sets its own dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and updates only the views whose inputs changed. A single click-listener
 * object is created when first needed and reused, with its target swapped on each rebind.
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.meldario.presentation.view.SelectSceneOperationApplianceItem;
import com.au.gartanix.R;

public class ViewApplianceItemBindingImpl extends ViewApplianceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only content and the name-value layout are found by ID, in slots 4 and 5. Slots 0 to 3
        // hold the root, left content, icon and name.
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.layout_name_value, 5);
    }
    /**
     * Cached across rebinds, so binding a new item view reuses this listener instead of allocating
     * another.
     */
    private OnClickListenerImpl mItemViewOnClickAndroidViewViewOnClickListener;

    public ViewApplianceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewApplianceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.contentLeft.setTag(null);
        this.enableItem.setTag(null);
        this.icon.setTag(null);
        this.name.setTag(null);
        this.setRootTag(root);
        // The all-ones field initializer has already run by this point; invalidateAll narrows the
        // flags to the full-rebind bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 22 and 15 match the IDs the two setters pass to notifyPropertyChanged. An unknown ID
        // returns false without changing any state.
        if (22 == variableId) {
            setSceneAppliance((com.au.gartanix.model.SceneAppliance) variable);
        }
        else if (15 == variableId) {
            setItemView((com.au.meldario.presentation.view.SelectSceneOperationApplianceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSceneAppliance(@Nullable com.au.gartanix.model.SceneAppliance SceneAppliance) {
        this.mSceneAppliance = SceneAppliance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setItemView(@Nullable com.au.meldario.presentation.view.SelectSceneOperationApplianceItem ItemView) {
        this.mItemView = ItemView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.au.gartanix.model.SceneAppliance sceneAppliance = mSceneAppliance;
        com.au.meldario.presentation.view.SelectSceneOperationApplianceItem itemView = mItemView;
        // These defaults stand when sceneAppliance is null, so the adapters then receive kind 0
        // and a null name.
        long kindId = 0;
        java.lang.String name = null;
        OnClickListenerImpl itemViewOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x5 is the appliance bit plus the full-rebind bit. For example, after only
        // setItemView the flags are 0x2: 0x2 & 0x5 is 0, so the icon and name are skipped, while
        // 0x2 & 0x6 is nonzero, so the click listener is rebound.
        if ((dirtyFlags & 0x5L) != 0) {



                if (sceneAppliance != null) {
                    // read sceneAppliance.kindId
                    kindId = sceneAppliance.getKindId();
                    // read sceneAppliance.name
                    name = sceneAppliance.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item view the local listener stays null, so contentLeft has its
                // click listener removed.
                if (itemView != null) {
                    // read itemView::onClick
                    itemViewOnClickAndroidViewViewOnClickListener = (((mItemViewOnClickAndroidViewViewOnClickListener == null) ? (mItemViewOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemViewOnClickAndroidViewViewOnClickListener).setValue(itemView));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.contentLeft.setOnClickListener(itemViewOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.au.meldario.presentation.view.SelectSceneOperationApplianceItem.ViewApplianceItemBindingAdapter.applianceKind(this.icon, kindId);
            com.au.meldario.presentation.view.SelectSceneOperationApplianceItem.ViewApplianceItemBindingAdapter.name(this.name, name);
        }
    }
    // Forwards clicks to the bound item view; setValue returns null when there is no item view.
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Points at the most recent item view. Because the listener object is shared, rebinding
         * with a new item view redirects clicks already wired to it.
         */
        private SelectSceneOperationApplianceItem value;

        public OnClickListenerImpl setValue(SelectSceneOperationApplianceItem value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // Depends on value being non-null; the listener is installed only after setValue
            // received a non-null item view.
            this.value.onClick(v);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sceneAppliance
        flag 1 (0x2L): itemView
        flag 2 (0x4L): null
    flag mapping end*/
}
