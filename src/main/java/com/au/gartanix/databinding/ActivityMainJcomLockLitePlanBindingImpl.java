/*
 * Connects the lock lite plan main layout to its vm by finding the views and the included drawer
 * binding in one pass, then passing vm into that drawer binding whenever vm is replaced or signals
 * a change. mDirtyFlags, guarded by the instance lock, records what needs rebinding. Setters and
 * change callbacks set bits and request a rebind, and executeBindings reads and clears them in one
 * locked step. The drawer binding is a child, so invalidation, pending checks, the lifecycle owner
 * and execution are passed on to it.
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainJcomLockLitePlanBindingImpl extends ActivityMainJcomLockLitePlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the drawer layout holding the include, 2 the included
        // drawer binding, and 3 to 8 the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_drawer_jcom_lock_lite_plan"},
            new int[] {2},
            new int[] {com.au.gartanix.R.layout.layout_drawer_jcom_lock_lite_plan});
        // Gives each id-only view its slot in the bindings array for mapBindings to fill.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.au.gartanix.R.id.main_content, 3);
        sViewsWithIds.put(com.au.gartanix.R.id.appBarLayout, 4);
        sViewsWithIds.put(com.au.gartanix.R.id.toolbar, 5);
        sViewsWithIds.put(com.au.gartanix.R.id.border, 6);
        sViewsWithIds.put(com.au.gartanix.R.id.container, 7);
        sViewsWithIds.put(com.au.gartanix.R.id.navigation, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainJcomLockLitePlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses the root once, producing the 9-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainJcomLockLitePlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for vm, 1 for the drawer binding, the two cases onFieldChange
        // handles.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.au.gartanix.databinding.LayoutDrawerJcomLockLitePlanBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Removes the tags mapBindings relied on to find these views, so none are left behind.
        this.drawerLayout.setTag(null);
        // Makes the drawer binding a child that is rebound through this binding.
        setContainedBinding(this.leftDrawer);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Swaps the all-ones starting flags for the invalidate-all bit and schedules the first
        // bind, which gives the drawer the current vm, null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which discards pending vm and drawer bits, because 0x4
                // by itself already makes the next pass push vm.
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
        // Counts the drawer's pending work too, even when this binding's flags are clear.
        if (leftDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 26 is the only one routed to setVm; others return false and leave state
        // untouched.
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
        // Moves the listener in slot 0 from the old vm to the new one; a null vm only removes it.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the vm change to this binding's listeners under id 26, the id setVariable
        // accepts.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the drawer binding, so its observations share one lifecycle.
        leftDrawer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.au.meldario.presentation.screen.main.MainActivityDataObservable) object, fieldId);
            case 1 :
                return onChangeLeftDrawer((com.au.gartanix.databinding.LayoutDrawerJcomLockLitePlanBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.au.meldario.presentation.screen.main.MainActivityDataObservable Vm, int fieldId) {
        // Only fieldId 0 marks vm dirty; any other field id returns false and no rebind is
        // requested.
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
    private boolean onChangeLeftDrawer(com.au.gartanix.databinding.LayoutDrawerJcomLockLitePlanBinding LeftDrawer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // executeBindings only tests 0x5, so when this bit alone is set, vm is not
                        // pushed again, but the drawer's bindings still run.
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
        // Reading and clearing in one locked step keeps bits that arrive during execution for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.au.meldario.presentation.screen.main.MainActivityDataObservable vm = mVm;

        // 0x5 covers vm (0x1) and invalidate-all (0x4). With flags 0x1 after setVm, 0x1 & 0x5 = 1,
        // so vm is pushed; with flags 0x2 from a drawer change, 0x2 & 0x5 = 0, so it is not.
        if ((dirtyFlags & 0x5L) != 0) {

            this.leftDrawer.setVm(vm);
        }
        // Executes the drawer's pending bindings on every pass, so they finish within this pass.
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
