/*
 * Applies the visibility, text, icon and background properties of a MainActivityDataObservable
 * held in mVm to the views of a drawer layout. setVm and the observable's change callbacks OR bits
 * into mDirtyFlags, invalidateAll overwrites it, and a rebind is then requested. The base class
 * later calls executeBindings, which takes and clears those bits, calls only the getters whose
 * bits are set, and updates only the views those values feed. The constructor ends with
 * invalidateAll so that the first pass applies every property. Every method reads and changes
 * mDirtyFlags inside synchronized(this), so setting bits and the snapshot in executeBindings never
 * interleave.
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.au.gartanix.R;

/**
 * Bound views that the superclass exposes as fields are handed up through its constructor. The
 * other bound views are kept in the private mboundView fields below, which only this class
 * touches.
 */
public class LayoutDrawerBindingImpl extends LayoutDrawerBinding  {

    /**
     * No included layouts are registered, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slots 25 to 33 hold views that
        // executeBindings never updates and that are located only by id. Slots 0 to 24 are the
        // views the binding pass or the constructor works with.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 25);
        sViewsWithIds.put(R.id.icon_account, 26);
        sViewsWithIds.put(R.id.contractor_id_label, 27);
        sViewsWithIds.put(R.id.account_contractor_id, 28);
        sViewsWithIds.put(R.id.drawer_news_item, 29);
        sViewsWithIds.put(R.id.drawer_help_menu, 30);
        sViewsWithIds.put(R.id.drawer_help_item, 31);
        sViewsWithIds.put(R.id.drawer_account_setting_menu, 32);
        sViewsWithIds.put(R.id.drawer_other_menu, 33);
    }
    /**
     * Root ScrollView of the layout, taken from slot 0 of bindings.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @Nullable
    private final android.view.View mboundView10;
    @NonNull
    private final com.au.meldario.presentation.view.DrawerCategoryItem mboundView11;
    @Nullable
    private final android.view.View mboundView12;
    @Nullable
    private final android.view.View mboundView14;
    @Nullable
    private final android.view.View mboundView16;
    @Nullable
    private final android.view.View mboundView17;
    @Nullable
    private final com.au.meldario.presentation.view.DrawerCategoryItem mboundView18;
    @Nullable
    private final android.view.View mboundView19;
    @Nullable
    private final android.view.View mboundView2;
    @Nullable
    private final android.view.View mboundView21;
    @Nullable
    private final android.view.View mboundView23;
    @Nullable
    private final android.view.View mboundView6;

    public LayoutDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 34-element array, slots 0 to 33, with one entry per bound or
        // id-bearing view. The private constructor then casts each slot to the type of view
        // expected there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private LayoutDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: slot 0 receives vm through updateRegistration
        // in setVm. The order of the casts must match the parameter order of the superclass
        // constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (com.au.meldario.presentation.view.DrawerSettingMenuItem) bindings[32]
            , (com.au.meldario.presentation.view.DrawerAppMenuItem) bindings[24]
            , (com.au.meldario.presentation.view.DrawerMenuItem) bindings[31]
            , (com.au.meldario.presentation.view.DrawerSettingMenuItem) bindings[30]
            , (com.au.meldario.presentation.view.DrawerAppMenuItem) bindings[20]
            , (com.au.meldario.presentation.view.DrawerMenuItem) bindings[29]
            , (com.au.meldario.presentation.view.DrawerSettingMenuItem) bindings[33]
            , (com.au.meldario.presentation.view.DrawerAppMenuItem) bindings[22]
            , (com.au.meldario.presentation.view.DrawerMenuItem) bindings[15]
            , (com.au.meldario.presentation.view.DrawerMenuItem) bindings[13]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that mapBindings read to place these views into bindings, once each view
        // has been captured in a field.
        this.drawerAudenkiMenu.setTag(null);
        this.drawerMyauMenu.setTag(null);
        this.drawerPontaMenu.setTag(null);
        this.drawerPurcahseDeviceItem.setTag(null);
        this.drawerTroubleSupport.setTag(null);
        this.inquiryIcon.setTag(null);
        this.inquiryItem.setTag(null);
        this.inquiryTitle.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.au.meldario.presentation.view.DrawerCategoryItem) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.au.meldario.presentation.view.DrawerCategoryItem) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.ownersSiteIcon.setTag(null);
        this.ownersSiteItem.setTag(null);
        this.ownersTitle.setTag(null);
        this.troubleSupportItem.setTag(null);
        // Stores this binding as the root's tag, so a later lookup of the binding for the same
        // root finds this instance.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies all values, even while
        // vm is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs. Flag 13 (0x2000) on its own is part of every mask in
        // executeBindings, so it forces every getter read and every view update; for example,
        // 0x2000 & 0x2011 is non-zero.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one from invalidateAll, counts as pending. This binding
            // has no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is accepted, the same id that setVm reports through
        // notifyPropertyChanged. A non-null value of another type fails the cast, while null
        // passes and clears vm.
        if (26 == variableId) {
            setVm((com.au.meldario.presentation.screen.main.MainActivityDataObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.au.meldario.presentation.screen.main.MainActivityDataObservable Vm) {
        // Moves the observer in slot 0 from the previous vm to the new one, so that onFieldChange
        // afterwards hears only from this vm. A null vm leaves the slot without an observable.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing vm re-reads all twelve properties on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 26 changed, then schedules the rebind that
        // runs executeBindings.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only slot, the one setVm registers. A change reported for any
        // other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.au.meldario.presentation.screen.main.MainActivityDataObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.au.meldario.presentation.screen.main.MainActivityDataObservable Vm, int fieldId) {
        // Maps the observable's field id to one dirty bit and returns true, so that the base class
        // schedules a rebind. Field id 0 sets 0x1, which every mask includes, so a whole-object
        // change re-reads everything. Each other id sets the single bit the flag mapping gives its
        // property; for example, 25 sets 0x2 for troubleSupportVisibility and 1 sets 0x1000 for
        // auAppLinkVisibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // An unknown field id sets no bit and returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step, so that a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values used when vm is null: strings stay null and visibilities stay 0,
        // which is View.VISIBLE. A null vm therefore shows every controlled view and passes null
        // text and icons.
        java.lang.String vmOwnersSiteIcon = null;
        java.lang.String vmOwnersSiteTitle = null;
        int vmOwnersSiteVisibility = 0;
        int vmAuAppLinkVisibility = 0;
        java.lang.String vmCorporationBackgroundColor = null;
        java.lang.String vmInquiryIcon = null;
        int vmTroubleSupportMenuVisibility = 0;
        int vmDevicePurchaseVisibility = 0;
        int vmInquiryVisibility = 0;
        java.lang.String vmInquiryTitleInquiryTitle = null;
        int vmServiceInfoHeaderVisibility = 0;
        int vmTroubleSupportVisibility = 0;
        com.au.meldario.presentation.screen.main.MainActivityDataObservable vm = mVm;

        // 0x3fff covers bits 0 to 13, every flag in the mapping. Getters are called only inside
        // this block, and each only when its own mask matches.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask is vm (0x1) | the property's own bit | invalidateAll (0x2000); here 0x2011
            // adds 0x10 for ownersSiteIcon. If only ownersSiteIcon changes, dirtyFlags is 0x10.
            // That matches this mask but not 0x2021, so the owners title is neither re-read nor
            // re-set.
            if ((dirtyFlags & 0x2011L) != 0) {

                    if (vm != null) {
                        // read vm.ownersSiteIcon
                        vmOwnersSiteIcon = vm.getOwnersSiteIcon();
                    }
            }
            if ((dirtyFlags & 0x2021L) != 0) {

                    if (vm != null) {
                        // read vm.ownersSiteTitle
                        vmOwnersSiteTitle = vm.getOwnersSiteTitle();
                    }
            }
            if ((dirtyFlags & 0x2009L) != 0) {

                    if (vm != null) {
                        // read vm.ownersSiteVisibility
                        vmOwnersSiteVisibility = vm.getOwnersSiteVisibility();
                    }
            }
            // 0x3001 = 0x2000 | 0x1000 | 0x1, so auAppLinkVisibility is read when its own bit, vm
            // or invalidateAll is set.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (vm != null) {
                        // read vm.auAppLinkVisibility
                        vmAuAppLinkVisibility = vm.getAuAppLinkVisibility();
                    }
            }
            if ((dirtyFlags & 0x2005L) != 0) {

                    if (vm != null) {
                        // read vm.corporationBackgroundColor
                        vmCorporationBackgroundColor = vm.getCorporationBackgroundColor();
                    }
            }
            if ((dirtyFlags & 0x2081L) != 0) {

                    if (vm != null) {
                        // read vm.inquiryIcon
                        vmInquiryIcon = vm.getInquiryIcon();
                    }
            }
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (vm != null) {
                        // read vm.troubleSupportMenuVisibility
                        vmTroubleSupportMenuVisibility = vm.getTroubleSupportMenuVisibility();
                    }
            }
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (vm != null) {
                        // read vm.devicePurchaseVisibility
                        vmDevicePurchaseVisibility = vm.getDevicePurchaseVisibility();
                    }
            }
            if ((dirtyFlags & 0x2041L) != 0) {

                    if (vm != null) {
                        // read vm.inquiryVisibility
                        vmInquiryVisibility = vm.getInquiryVisibility();
                    }
            }
            if ((dirtyFlags & 0x2101L) != 0) {

                    if (vm != null) {
                        // read vm.inquiryTitle
                        vmInquiryTitleInquiryTitle = vm.getInquiryTitle();
                    }
            }
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (vm != null) {
                        // read vm.serviceInfoHeaderVisibility
                        vmServiceInfoHeaderVisibility = vm.getServiceInfoHeaderVisibility();
                    }
            }
            if ((dirtyFlags & 0x2003L) != 0) {

                    if (vm != null) {
                        // read vm.troubleSupportVisibility
                        vmTroubleSupportVisibility = vm.getTroubleSupportVisibility();
                    }
            }
        }
        // Views are set under the same masks that guard the reads, so a view changes only when the
        // value feeding it was just read. A single auAppLinkVisibility value drives all eight of
        // these views together.
        if ((dirtyFlags & 0x3001L) != 0) {
            this.drawerAudenkiMenu.setVisibility(vmAuAppLinkVisibility);
            this.drawerMyauMenu.setVisibility(vmAuAppLinkVisibility);
            this.drawerPontaMenu.setVisibility(vmAuAppLinkVisibility);
            this.mboundView17.setVisibility(vmAuAppLinkVisibility);
            this.mboundView18.setVisibility(vmAuAppLinkVisibility);
            this.mboundView19.setVisibility(vmAuAppLinkVisibility);
            this.mboundView21.setVisibility(vmAuAppLinkVisibility);
            this.mboundView23.setVisibility(vmAuAppLinkVisibility);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            // drawerPurcahseDeviceItem and mboundView16 follow devicePurchaseVisibility (bit
            // 0x800) together.
            this.drawerPurcahseDeviceItem.setVisibility(vmDevicePurchaseVisibility);
            this.mboundView16.setVisibility(vmDevicePurchaseVisibility);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            this.drawerTroubleSupport.setVisibility(vmTroubleSupportMenuVisibility);
            this.mboundView14.setVisibility(vmTroubleSupportMenuVisibility);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            // Icon strings are passed to DataBindingAdapters.setImageUri rather than to a view
            // setter, including null when vm is null.
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setImageUri(this.inquiryIcon, vmInquiryIcon);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // One corporationBackgroundColor value is applied to both inquiryItem and
            // ownersSiteItem, so the two always change together.
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setBindableBackground(this.inquiryItem, vmCorporationBackgroundColor);
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setBindableBackground(this.ownersSiteItem, vmCorporationBackgroundColor);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            this.inquiryItem.setVisibility(vmInquiryVisibility);
            this.mboundView10.setVisibility(vmInquiryVisibility);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inquiryTitle, vmInquiryTitleInquiryTitle);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            // mboundView11, a DrawerCategoryItem, and mboundView12 show or hide together by
            // serviceInfoHeaderVisibility.
            this.mboundView11.setVisibility(vmServiceInfoHeaderVisibility);
            this.mboundView12.setVisibility(vmServiceInfoHeaderVisibility);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            // troubleSupportVisibility (bit 0x2) controls mboundView2 and troubleSupportItem. The
            // separate troubleSupportMenuVisibility (bit 0x400) controls drawerTroubleSupport and
            // mboundView14.
            this.mboundView2.setVisibility(vmTroubleSupportVisibility);
            this.troubleSupportItem.setVisibility(vmTroubleSupportVisibility);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            this.mboundView6.setVisibility(vmOwnersSiteVisibility);
            this.ownersSiteItem.setVisibility(vmOwnersSiteVisibility);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setImageUri(this.ownersSiteIcon, vmOwnersSiteIcon);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownersTitle, vmOwnersSiteTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.troubleSupportVisibility
        flag 2 (0x4L): vm.corporationBackgroundColor
        flag 3 (0x8L): vm.ownersSiteVisibility
        flag 4 (0x10L): vm.ownersSiteIcon
        flag 5 (0x20L): vm.ownersSiteTitle
        flag 6 (0x40L): vm.inquiryVisibility
        flag 7 (0x80L): vm.inquiryIcon
        flag 8 (0x100L): vm.inquiryTitle
        flag 9 (0x200L): vm.serviceInfoHeaderVisibility
        flag 10 (0x400L): vm.troubleSupportMenuVisibility
        flag 11 (0x800L): vm.devicePurchaseVisibility
        flag 12 (0x1000L): vm.auAppLinkVisibility
        flag 13 (0x2000L): null
    flag mapping end*/
}
