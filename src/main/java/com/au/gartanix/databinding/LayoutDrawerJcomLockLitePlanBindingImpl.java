/*
 * Keeps the drawer views in step with a MainActivityDataObservable view model. setVm registers the
 * model as observed field 0, so its change callbacks arrive in onFieldChange and onChangeVm, which
 * turn each property id into one bit of mDirtyFlags; requestRebind then schedules executeBindings.
 * executeBindings snapshots and clears the bits, reads from the model only the properties whose
 * bit, the vm bit or the invalidate-all bit is set, and pushes them to views through visibility
 * setters, TextViewBindingAdapter and DataBindingAdapters. After construction, every update of
 * mDirtyFlags happens inside synchronized(this).
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class LayoutDrawerJcomLockLitePlanBindingImpl extends LayoutDrawerJcomLockLitePlanBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to slots 12–19 of the
     * bindings array. The constructor reads those slots by the same indexes; for example,
     * R.id.account_contractor_id at slot 15 becomes accountContractorId.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.icon_account, 13);
        sViewsWithIds.put(R.id.contractor_id_label, 14);
        sViewsWithIds.put(R.id.account_contractor_id, 15);
        sViewsWithIds.put(R.id.drawer_news_item, 16);
        sViewsWithIds.put(R.id.drawer_help_item, 17);
        sViewsWithIds.put(R.id.drawer_account_setting_menu, 18);
        sViewsWithIds.put(R.id.drawer_other_menu, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Each mboundViewN field holds the view in slot N that executeBindings updates but the public
     * API does not expose; mboundView0 is the ScrollView root.
     */
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final com.au.meldario.presentation.view.DrawerCategoryItem mboundView9;

    /**
     * mapBindings fills one 20-slot array (indexes 0–19) with the layout's views before
     * delegating, because the private constructor needs them all at once.
     */
    public LayoutDrawerJcomLockLitePlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutDrawerJcomLockLitePlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields, matching the single slot 0 used by
        // updateRegistration in setVm. Each cast index must agree with sViewsWithIds and with the
        // layout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.au.meldario.presentation.view.DrawerSettingMenuItem) bindings[18]
            , (com.au.meldario.presentation.view.DrawerMenuItem) bindings[17]
            , (com.au.meldario.presentation.view.DrawerMenuItem) bindings[16]
            , (com.au.meldario.presentation.view.DrawerSettingMenuItem) bindings[19]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Slots 0–11 are views that mapBindings located by their tags; each tag is reset to null
        // once the view has been captured.
        this.inquiryIcon.setTag(null);
        this.inquiryItem.setTag(null);
        this.inquiryTitle.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.au.meldario.presentation.view.DrawerCategoryItem) bindings[9];
        this.mboundView9.setTag(null);
        this.ownersSiteIcon.setTag(null);
        this.ownersSiteItem.setTag(null);
        this.ownersTitle.setTag(null);
        // Records this binding on the root. invalidateAll then replaces the all-ones initial flags
        // with 0x400, a bit contained in every mask of executeBindings, so the first pass reads
        // and applies every property.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone already selects every update block.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Returns true from an invalidation or property change until the next executeBindings clears
     * the bits; there are no included bindings to ask.
     */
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
        // Only variable id 26, the same id setVm announces, is accepted. Any other id changes
        // nothing and returns false. A non-null object of the wrong type fails the cast with
        // ClassCastException.
        if (26 == variableId) {
            setVm((com.au.meldario.presentation.screen.main.MainActivityDataObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters. updateRegistration moves the listener to the new model, or drops it for null,
     * before the field changes. Then bit 0x1 makes the next pass re-read every property, and
     * notifyPropertyChanged tells observers of this binding that the vm variable changed.
     */
    public void setVm(@Nullable com.au.meldario.presentation.screen.main.MainActivityDataObservable Vm) {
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
        // Only local field 0, the model registered in setVm, is observed. Returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.au.meldario.presentation.screen.main.MainActivityDataObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its dirty bit, named in the flag mapping at the end of the
     * class. For example, fieldId 18 sets 0x8, so the next pass runs only the ownersSiteIcon read
     * and setImageUri. fieldId 0 sets 0x1, the same bit as replacing the model, so every property
     * refreshes. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeVm(com.au.meldario.presentation.screen.main.MainActivityDataObservable Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives while views are
        // updating sets fresh bits and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when vm is null: visibilities stay 0, which is
        // View.VISIBLE, and strings stay null and go to the adapters as they are.
        int inquiryVisibility = 0;
        java.lang.String ownersSiteTitle = null;
        int auAppLinkVisibility = 0;
        int serviceInfoHeaderVisibility = 0;
        com.au.meldario.presentation.screen.main.MainActivityDataObservable vm = mVm;
        java.lang.String inquiryTitleGet = null;
        // The locals ownersSiteIcon and inquiryIcon shadow the fields of the same names, so the
        // view updates below use this.ownersSiteIcon and this.inquiryIcon.
        java.lang.String ownersSiteIcon = null;
        int ownersSiteVisibility = 0;
        java.lang.String inquiryIcon = null;
        java.lang.String corporationBackgroundColor = null;

        // 0x7ff covers all eleven bits. Each inner mask is 0x400 | 0x1 | the property's own bit;
        // for example, 0x409 matches invalidate-all, vm, or flag 3 (ownersSiteIcon).
        if ((dirtyFlags & 0x7ffL) != 0) {


            if (((dirtyFlags & 0x409L) != 0)) {
                    if (vm != null) {
                        // read vm.ownersSiteIcon
                        ownersSiteIcon = vm.getOwnersSiteIcon();
                    }
            }
            if (((dirtyFlags & 0x411L) != 0)) {
                    if (vm != null) {
                        // read vm.ownersSiteTitle
                        ownersSiteTitle = vm.getOwnersSiteTitle();
                    }
            }
            if (((dirtyFlags & 0x405L) != 0)) {
                    if (vm != null) {
                        // read vm.ownersSiteVisibility
                        ownersSiteVisibility = vm.getOwnersSiteVisibility();
                    }
            }
            if (((dirtyFlags & 0x601L) != 0)) {
                    if (vm != null) {
                        // read vm.auAppLinkVisibility
                        auAppLinkVisibility = vm.getAuAppLinkVisibility();
                    }
            }
            if (((dirtyFlags & 0x403L) != 0)) {
                    if (vm != null) {
                        // read vm.corporationBackgroundColor
                        corporationBackgroundColor = vm.getCorporationBackgroundColor();
                    }
            }
            if (((dirtyFlags & 0x441L) != 0)) {
                    if (vm != null) {
                        // read vm.inquiryIcon
                        inquiryIcon = vm.getInquiryIcon();
                    }
            }
            if (((dirtyFlags & 0x421L) != 0)) {
                    if (vm != null) {
                        // read vm.inquiryVisibility
                        inquiryVisibility = vm.getInquiryVisibility();
                    }
            }
            if (((dirtyFlags & 0x481L) != 0)) {
                    if (vm != null) {
                        // read vm.inquiryTitle
                        inquiryTitleGet = vm.getInquiryTitle();
                    }
            }
            if (((dirtyFlags & 0x501L) != 0)) {
                    if (vm != null) {
                        // read vm.serviceInfoHeaderVisibility
                        serviceInfoHeaderVisibility = vm.getServiceInfoHeaderVisibility();
                    }
            }
        }
        // Each update repeats the mask of its read above, so a view is touched only when its value
        // was just read.
        if ((dirtyFlags & 0x441L) != 0) {
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setImageUri(this.inquiryIcon, inquiryIcon);
        }
        // One colour value sets the backgrounds of both the inquiry and owners-site items.
        if ((dirtyFlags & 0x403L) != 0) {
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setBindableBackground(this.inquiryItem, corporationBackgroundColor);
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setBindableBackground(this.ownersSiteItem, corporationBackgroundColor);
        }
        // inquiryItem and mboundView8 share one visibility value, so they show and hide together.
        if ((dirtyFlags & 0x421L) != 0) {
            this.inquiryItem.setVisibility(inquiryVisibility);
            this.mboundView8.setVisibility(inquiryVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inquiryTitle, inquiryTitleGet);
        }
        // serviceInfoHeaderVisibility drives both mboundView10 and the DrawerCategoryItem in slot
        // 9.
        if ((dirtyFlags & 0x501L) != 0) {
            this.mboundView10.setVisibility(serviceInfoHeaderVisibility);
            this.mboundView9.setVisibility(serviceInfoHeaderVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView11.setVisibility(auAppLinkVisibility);
        }
        // mboundView4 and ownersSiteItem share one visibility value.
        if ((dirtyFlags & 0x405L) != 0) {
            this.mboundView4.setVisibility(ownersSiteVisibility);
            this.ownersSiteItem.setVisibility(ownersSiteVisibility);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setImageUri(this.ownersSiteIcon, ownersSiteIcon);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownersTitle, ownersSiteTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.corporationBackgroundColor
        flag 2 (0x4L): vm.ownersSiteVisibility
        flag 3 (0x8L): vm.ownersSiteIcon
        flag 4 (0x10L): vm.ownersSiteTitle
        flag 5 (0x20L): vm.inquiryVisibility
        flag 6 (0x40L): vm.inquiryIcon
        flag 7 (0x80L): vm.inquiryTitle
        flag 8 (0x100L): vm.serviceInfoHeaderVisibility
        flag 9 (0x200L): vm.auAppLinkVisibility
        flag 10 (0x400L): null
    flag mapping end*/
}
