/*
 * Builds the binding from a 6-slot array that mapBindings fills from the inflated tree, then links
 * the included drawer binding and marks everything dirty. setVm and the observer callbacks record
 * pending work as bits in mDirtyFlags, always under the object's lock. executeBindings takes and
 * clears those bits in one step, passes vm to the drawer binding when needed and then runs the
 * drawer's own pending bindings.
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 slots: 0 is the root RelativeLayout, 1 the drawer, 2 the included drawer binding and
        // 3 to 5 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The drawer in slot 1 includes layout_drawer, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_drawer"},
            new int[] {2},
            new int[] {com.au.gartanix.R.layout.layout_drawer});
        // Maps view ids to slot indexes, so mapBindings can store each of these views at a fixed
        // position in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.au.gartanix.R.id.toolbar, 3);
        sViewsWithIds.put(com.au.gartanix.R.id.container, 4);
        sViewsWithIds.put(com.au.gartanix.R.id.navigation, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array whose slots the private constructor
        // casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.au.gartanix.databinding.LayoutDrawerBinding) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Resets the tags on the mapped views to null once mapping is done.
        this.drawerLayout.setTag(null);
        // Ties the included drawer binding to this one, so it is executed as part of this binding.
        setContainedBinding(this.leftDrawer);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings pushes vm to the drawer even
        // while vm is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending vm or drawer bits are replaced by the single 0x4
                // bit, which executeBindings treats like a vm change.
                mDirtyFlags = 0x4L;
        }
        leftDrawer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included drawer counts too, because executeBindings runs it.
        if (leftDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is BR.vm. Any other id returns false and changes nothing.
        if (26 == variableId) {
            setVm((com.au.meldario.presentation.screen.main.MainActivityDataObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.au.meldario.presentation.screen.main.MainActivityDataObservable Vm) {
        // Moves observation in slot 0 to the new Vm, so its changes reach onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its vm property changed.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included drawer binding uses the same lifecycle.
        leftDrawer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.au.meldario.presentation.screen.main.MainActivityDataObservable) object, fieldId);
            case 1 :
                return onChangeLeftDrawer((com.au.gartanix.databinding.LayoutDrawerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.au.meldario.presentation.screen.main.MainActivityDataObservable Vm, int fieldId) {
        // Only fieldId 0, a change of the whole object, sets the vm bit. Any other property id
        // returns false and leaves the flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLeftDrawer(com.au.gartanix.databinding.LayoutDrawerBinding LeftDrawer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bit set while bindings run, so the next
        // pass handles it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.au.meldario.presentation.screen.main.MainActivityDataObservable vm = mVm;

        // 0x5 is the vm bit 0x1 plus the invalidate-all bit 0x4. For example, a drawer-only change
        // of 0x2 gives 0x2 & 0x5 = 0, so setVm is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            this.leftDrawer.setVm(vm);
        }
        // Runs unconditionally, so the drawer's own pending bindings run even when no vm bit was
        // set.
        executeBindingsOn(leftDrawer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): leftDrawer
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
