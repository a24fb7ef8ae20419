/*
 * Concrete binding for the learning-remocon list item. The constructor maps the view tree once
 * into a six-slot array, casts the entries into the parent's fields and schedules a first rebind.
 * Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of the flags, clears them and refreshes only the views
 * whose inputs changed: the click listener on contentLeft forwards to itemView.selectSignal, and
 * the name text comes from learningRemocon.getName() through a binding adapter. The flags are read
 * and written under synchronized(this), so a setter running alongside a rebind does not lose its
 * bit.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem;
import com.au.gartanix.R;
import com.au.gartanix.model.SceneLearningRemocon;

public class ViewLearningRemoconItemBindingImpl extends ViewLearningRemoconItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.layout_name_value, 5);
    }
    /**
     * A single listener instance is created on the first non-null itemView and reused by later
     * rebinds, which only retarget it.
     */
    private OnClickListenerImpl mItemViewSelectSignalAndroidViewViewOnClickListener;

    public ViewLearningRemoconItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, covering slots 0 through 5 used by the cast list
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewLearningRemoconItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker tags used while mapping. setRootTag then associates this binding with
        // the root view so it can be found again from that view.
        this.contentLeft.setTag(null);
        this.enableItem.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills both the listener and the
        // name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 overlaps both masks used in executeBindings (0x4 &
                // 0x5 = 0x4 and 0x4 & 0x6 = 0x4), so both the listener and the name are refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set; it becomes false only after executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 and 16 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false.
        if (15 == variableId) {
            setItemView((com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem) variable);
        }
        else if (16 == variableId) {
            setLearningRemocon((com.au.gartanix.model.SceneLearningRemocon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemView(@Nullable SelectSceneOperationLearningRemoconItem ItemView) {
        this.mItemView = ItemView;
        synchronized(this) {
            // Bit 0x1 marks itemView, which only the 0x5 mask in executeBindings picks up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setLearningRemocon(@Nullable SceneLearningRemocon LearningRemocon) {
        this.mLearningRemocon = LearningRemocon;
        synchronized(this) {
            // Bit 0x2 marks learningRemocon, which only the 0x6 mask picks up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 there are no observed fields that could
        // trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock. A setter that runs afterwards sets
        // its bit again and requests another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String learningRemoconName = null;
        com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem itemView = mItemView;
        com.au.gartanix.model.SceneLearningRemocon learningRemocon = mLearningRemocon;
        android.view.View.OnClickListener itemViewSelectSignalAndroidViewViewOnClickListener = null;

        // 0x5 is the itemView bit or the invalidateAll bit. With a null itemView the listener
        // stays null, so contentLeft's old listener is cleared below.
        if ((dirtyFlags & 0x5L) != 0) {



                if (itemView != null) {
                    // read itemView::selectSignal
                    OnClickListenerImpl oldItemViewSelectSignalAndroidViewViewOnClickListener = mItemViewSelectSignalAndroidViewViewOnClickListener;
                    // Reuses the cached listener; setValue only changes the item it forwards to.
                    if (oldItemViewSelectSignalAndroidViewViewOnClickListener == null) {oldItemViewSelectSignalAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mItemViewSelectSignalAndroidViewViewOnClickListener = oldItemViewSelectSignalAndroidViewViewOnClickListener;

                    }
                    itemViewSelectSignalAndroidViewViewOnClickListener = oldItemViewSelectSignalAndroidViewViewOnClickListener.setValue(itemView);
                }
        }
        // 0x6 is the learningRemocon bit or the invalidateAll bit. A null learningRemocon leaves
        // learningRemoconName null, and that null is passed to the adapter.
        if ((dirtyFlags & 0x6L) != 0) {



                if (learningRemocon != null) {
                    // read learningRemocon.name
                    learningRemoconName = learningRemocon.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passing null removes any listener set by an earlier rebind.
            this.contentLeft.setOnClickListener(itemViewSelectSignalAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Text is set through a static adapter declared on SelectSceneOperationApplianceItem
            // rather than by calling setText directly.
            com.au.meldario.presentation.view.SelectSceneOperationApplianceItem.ViewApplianceItemBindingAdapter.name(this.name, learningRemoconName);
        }
    }
    /**
     * Forwards clicks to the stored item. setValue returns null for a null item, so the caller
     * installs no listener instead of one that would throw a NullPointerException on click.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem value;
        public OnClickListenerImpl setValue(com.au.meldario.presentation.view.SelectSceneOperationLearningRemoconItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectSignal(arg0); 
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x4 before any
     * rebind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemView
        flag 1 (0x2L): learningRemocon
        flag 2 (0x4L): null
    flag mapping end*/
}
