/*
 * Links the home security camera main layout to its vm: it finds every view and the included
 * drawer binding in one pass, then hands vm to that drawer binding whenever vm is replaced or
 * reports a change. The shared state is mDirtyFlags, a bit set guarded by the instance lock.
 * Setters and change callbacks OR bits into it and request a rebind, and executeBindings takes a
 * snapshot and clears it before acting. The drawer binding is a child, so invalidation, pending
 * checks, the lifecycle owner and execution all pass down to it.
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainHomeSecurityCameraBindingImpl extends ActivityMainHomeSecurityCameraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in the bindings array: 0 is the root, 1 the drawer layout that hosts the
        // include, 2 the included drawer binding, and 3 to 9 the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_drawer_home_security_camera"},
            new int[] {2},
            new int[] {com.au.gartanix.R.layout.layout_drawer_home_security_camera});
        // Maps view ids to slots in the bindings array so mapBindings can place views known only
        // by their id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.au.gartanix.R.id.main_content, 3);
        sViewsWithIds.put(com.au.gartanix.R.id.appBarLayout, 4);
        sViewsWithIds.put(com.au.gartanix.R.id.toolbar, 5);
        sViewsWithIds.put(com.au.gartanix.R.id.logo, 6);
        sViewsWithIds.put(com.au.gartanix.R.id.border, 7);
        sViewsWithIds.put(com.au.gartanix.R.id.container, 8);
        sViewsWithIds.put(com.au.gartanix.R.id.tab_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainHomeSecurityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 10-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainHomeSecurityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 is vm and slot 1 is the drawer binding, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.au.gartanix.databinding.LayoutDrawerHomeSecurityCameraBinding) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, so no stale tag values are
        // left on them.
        this.drawerLayout.setTag(null);
        // Registers the drawer binding as a child whose rebinds run through this binding.
        setContainedBinding(this.leftDrawer);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the invalidate-all bit and schedules the first
        // bind, which pushes vm, null at this point, into the drawer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending vm or drawer bits are dropped,
                // because bit 0x4 alone makes executeBindings push vm again.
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
        // Pending work in the drawer counts as pending here, even when this binding's own flags
        // are 0.
        if (leftDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is routed to setVm; any other id changes nothing and returns false,
        // so the caller can tell it was not taken.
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
        // Moves the change listener in slot 0 from the previous vm to the new one; passing null
        // only removes it.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that vm changed, under the same id 26 that setVariable
        // accepts.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The drawer binding gets the same owner, so its observations follow the same lifecycle.
        leftDrawer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.au.meldario.presentation.screen.main.MainActivityDataObservable) object, fieldId);
            case 1 :
                return onChangeLeftDrawer((com.au.gartanix.databinding.LayoutDrawerHomeSecurityCameraBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.au.meldario.presentation.screen.main.MainActivityDataObservable Vm, int fieldId) {
        // Only fieldId 0 sets a dirty bit; any other field id on vm returns false and triggers no
        // rebind.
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
    private boolean onChangeLeftDrawer(com.au.gartanix.databinding.LayoutDrawerHomeSecurityCameraBinding LeftDrawer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // executeBindings tests only 0x5, so a pass caused by this bit alone does
                        // not push vm again, but it still runs the drawer's bindings.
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
        // Snapshot and clear under the lock, so bits set while bindings run stay pending for the
        // next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.au.meldario.presentation.screen.main.MainActivityDataObservable vm = mVm;

        // 0x5 joins the vm bit 0x1 and the invalidate-all bit 0x4. After construction the flags
        // are 0x4, and 0x4 & 0x5 = 4, so vm is pushed; with only 0x2 set, 0x2 & 0x5 = 0, so vm is
        // not pushed.
        if ((dirtyFlags & 0x5L) != 0) {

            this.leftDrawer.setVm(vm);
        }
        // Runs the drawer's pending bindings on every pass, so its views catch up within this same
        // pass.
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
