/*
 * Binds a shorter drawer layout to the same MainActivityDataObservable type and drives only two of
 * its properties: serviceInfoHeaderVisibility shows or hides three bound views, and
 * auAppLinkVisibility one. The flow matches LayoutDrawerBindingImpl. setVm or an observable change
 * sets bits in mDirtyFlags under synchronized(this), and invalidateAll sets bit 0x8.
 * executeBindings snapshots and clears the bits, calls only the getters whose masks match, and
 * updates only their views. The constructor must end with invalidateAll so that the first pass
 * sets both visibilities.
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.au.gartanix.R;

public class LayoutDrawerHomeSecurityCameraBindingImpl extends LayoutDrawerHomeSecurityCameraBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 12 hold id-only views that executeBindings never updates. Slots 0 to 4 hold
        // the root and the bound views.
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.icon_account, 6);
        sViewsWithIds.put(R.id.contractor_id_label, 7);
        sViewsWithIds.put(R.id.account_contractor_id, 8);
        sViewsWithIds.put(R.id.drawer_news_item, 9);
        sViewsWithIds.put(R.id.drawer_help_item, 10);
        sViewsWithIds.put(R.id.drawer_account_setting_menu, 11);
        sViewsWithIds.put(R.id.drawer_other_menu, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.au.meldario.presentation.view.DrawerCategoryItem mboundView1;
    @Nullable
    private final android.view.View mboundView2;
    @Nullable
    private final android.view.View mboundView3;
    @Nullable
    private final android.view.View mboundView4;

    public LayoutDrawerHomeSecurityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots, 0 to 12, which the private constructor casts to their view
        // types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutDrawerHomeSecurityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.au.meldario.presentation.view.DrawerSettingMenuItem) bindings[11]
            , (com.au.meldario.presentation.view.DrawerMenuItem) bindings[10]
            , (com.au.meldario.presentation.view.DrawerMenuItem) bindings[9]
            , (com.au.meldario.presentation.view.DrawerSettingMenuItem) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.au.meldario.presentation.view.DrawerCategoryItem) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks, so it forces both getters and every view update on the
                // next pass.
                mDirtyFlags = 0x8L;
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
        if (26 == variableId) {
            setVm((com.au.meldario.presentation.screen.main.MainActivityDataObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.au.meldario.presentation.screen.main.MainActivityDataObservable Vm) {
        // Re-points observable slot 0 at the new vm, then sets bit 0x1, which both masks include.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.au.meldario.presentation.screen.main.MainActivityDataObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.au.meldario.presentation.screen.main.MainActivityDataObservable Vm, int fieldId) {
        // Uses the same field ids as LayoutDrawerBindingImpl: 0 re-reads everything, 23 sets the
        // serviceInfoHeaderVisibility bit and 1 sets the auAppLinkVisibility bit. Any other id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so that a change arriving mid-pass is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When vm is null, both values stay 0, which is View.VISIBLE, so all four controlled views
        // are shown.
        int vmAuAppLinkVisibility = 0;
        int vmServiceInfoHeaderVisibility = 0;
        com.au.meldario.presentation.screen.main.MainActivityDataObservable vm = mVm;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, so auAppLinkVisibility is read on invalidateAll, on its own
            // change or on a new vm. 0xb pairs the 0x2 header bit the same way. A change to
            // auAppLinkVisibility alone (0x4) skips the header read and its three views.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.auAppLinkVisibility
                        vmAuAppLinkVisibility = vm.getAuAppLinkVisibility();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (vm != null) {
                        // read vm.serviceInfoHeaderVisibility
                        vmServiceInfoHeaderVisibility = vm.getServiceInfoHeaderVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // One serviceInfoHeaderVisibility value drives mboundView1, a DrawerCategoryItem, and
            // the two plain views after it together.
            this.mboundView1.setVisibility(vmServiceInfoHeaderVisibility);
            this.mboundView2.setVisibility(vmServiceInfoHeaderVisibility);
            this.mboundView3.setVisibility(vmServiceInfoHeaderVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView4.setVisibility(vmAuAppLinkVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.serviceInfoHeaderVisibility
        flag 2 (0x4L): vm.auAppLinkVisibility
        flag 3 (0x8L): null
    flag mapping end*/
}
