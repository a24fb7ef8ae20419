/*
 * Connects the grid fragment's layout to a DenkaGridViewModel. Its LiveData values drive the
 * banner and trouble-support visibility, the root background colour, the swipe-refresh state, the
 * wishlist button's title and enabled state, and the support area's click listener. setVm and each
 * LiveData change set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads only the values whose mask matches, then applies only
 * the matching setters. Bit 6 stands for the view model and bit 7 for invalidateAll, and both are
 * in every mask, so either one refreshes every value and re-registers every LiveData observer.
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.meldario.presentation.viewmodel.DataBindingAdapters;
import com.au.gartanix.BR;
import com.au.gartanix.R;

/**
 * The superclass constructor receives the twelve child views; this class keeps the root layout
 * itself and supplies variable setting, change tracking and binding.
 */
public class FragmentDenkaGridBindingImpl extends FragmentDenkaGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the array built by mapBindings. Slots 5 to 12 are views
        // reached only by id. Slots 0 to 4, the root and the four views with bound attributes, are
        // absent here and are found by mapBindings through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_content, 5);
        sViewsWithIds.put(R.id.carousel, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.arrow_icon, 9);
        sViewsWithIds.put(R.id.separator, 10);
        sViewsWithIds.put(R.id.control, 11);
        sViewsWithIds.put(R.id.listRec, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDenkaGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, one slot for each index 0 to 12 used by the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDenkaGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData slots, 0 to 5, the same ids used by
        // updateLiveDataRegistration and onFieldChange. The casts follow the superclass parameter
        // order, so each index must match the slot that view received in sViewsWithIds or through
        // its tag.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.au.meldario.presentation.screen.denka.screen.top.components.ViewPagerCustomDuration) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.view.View) bindings[10]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Each view located by tag has its tag reset to null once it is mapped; the id-only views
        // are not touched here.
        this.bannerContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.switchWishlistButton.setTag(null);
        this.troubleSupportRequestContent.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, even before
        // setVm is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing because bit 7 (0x80) is in every mask in executeBindings,
            // so any bits it overwrites would match anyway.
            mDirtyFlags = 0x80L;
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
        // 26 is the id of the vm variable, the same id setVm reports through
        // notifyPropertyChanged. Any other id changes nothing and returns false, telling the
        // caller this layout has no such variable.
        if (26 == variableId) {
            setVm((com.au.meldario.presentation.screen.denka.screen.top.DenkaGridViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.au.meldario.presentation.screen.denka.screen.top.DenkaGridViewModel Vm) {
        // Bit 6 (0x40) is in every mask, so a new view model, or null, makes the next pass re-read
        // all six LiveData values and the click listener.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. A true result
        // tells the base class to schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCorporationBackgroundColor((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmBannerContentVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmIsSorting((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmTroubleSupportRequestContentVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmSwitchWishListButtonTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all. Each handler sets one bit that sits in exactly
     * one mask: 0x1 in 0xc1 (refresh), 0x2 in 0xc2 (colour), 0x4 in 0xc4 (banner), 0x8 in 0xc8
     * (enabled and clickable), 0x10 in 0xd0 (support visibility), 0x20 in 0xe0 (button text).
     */
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCorporationBackgroundColor(androidx.lifecycle.LiveData<java.lang.String> VmCorporationBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBannerContentVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmBannerContentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSorting(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsSorting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTroubleSupportRequestContentVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmTroubleSupportRequestContentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSwitchWishListButtonTitle(androidx.lifecycle.LiveData<java.lang.String> VmSwitchWishListButtonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a change that arrives while views are
            // being updated sets new bits and triggers another pass, rather than being wiped
            // unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when vm, a LiveData or its value is null: false, 0 and null.
        // Because View.VISIBLE is 0, a null view model leaves the banner and support area visible.
        boolean VmIsLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading = null;
        java.lang.String VmCorporationBackgroundColorGetValue = null;
        int VmBannerContentVisibilityGetValue = 0;
        boolean VmIsSortingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> VmBannerContentVisibility = null;
        com.au.meldario.presentation.screen.denka.screen.top.DenkaGridViewModel vm = mVm;
        android.view.View.OnClickListener VmTroubleSupportRequestContentClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> VmIsSorting = null;
        int VmTroubleSupportRequestContentVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> VmTroubleSupportRequestContentVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> VmCorporationBackgroundColor = null;
        java.lang.String VmSwitchWishListButtonTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> VmSwitchWishListButtonTitle = null;

        // 0xff covers all eight bits. Each inner mask is bits 6 and 7 plus at most one change bit.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: an isLoading change leaves 0x1. Since 0x1 & 0xc1 is nonzero this block
            // runs, while 0x1 & 0xc2 is zero, so the colour block is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (vm != null) {
                        // read vm.isLoading()
                        VmIsLoading = vm.isLoading();
                    }
                    // Runs even when VmIsLoading is null. It points slot 0 at the current
                    // LiveData, replacing whatever slot 0 observed before, and the slot number
                    // must match case 0 in onFieldChange.
                    updateLiveDataRegistration(0, VmIsLoading);


                    if (VmIsLoading != null) {
                        // read vm.isLoading().getValue()
                        VmIsLoadingGetValue = ViewDataBinding.safeUnbox(VmIsLoading.getValue());
                    }
            }
            // The listener comes from a plain getter and is never observed, so it is refreshed
            // only when bit 6 or bit 7 is set.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (vm != null) {
                        // read vm.getTroubleSupportRequestContentClickListener()
                        VmTroubleSupportRequestContentClickListener = vm.getTroubleSupportRequestContentClickListener();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (vm != null) {
                        // read vm.getCorporationBackgroundColor()
                        VmCorporationBackgroundColor = vm.getCorporationBackgroundColor();
                    }
                    updateLiveDataRegistration(1, VmCorporationBackgroundColor);


                    if (VmCorporationBackgroundColor != null) {
                        // read vm.getCorporationBackgroundColor().getValue()
                        VmCorporationBackgroundColorGetValue = VmCorporationBackgroundColor.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (vm != null) {
                        // read vm.getBannerContentVisibility()
                        VmBannerContentVisibility = vm.getBannerContentVisibility();
                    }
                    updateLiveDataRegistration(2, VmBannerContentVisibility);


                    if (VmBannerContentVisibility != null) {
                        // read vm.getBannerContentVisibility().getValue()
                        VmBannerContentVisibilityGetValue = ViewDataBinding.safeUnbox(VmBannerContentVisibility.getValue());
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {



                    if (vm != null) {
                        // read vm.isSorting()
                        VmIsSorting = vm.isSorting();
                    }
                    updateLiveDataRegistration(3, VmIsSorting);


                    if (VmIsSorting != null) {
                        // read vm.isSorting().getValue()
                        VmIsSortingGetValue = ViewDataBinding.safeUnbox(VmIsSorting.getValue());
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {



                    if (vm != null) {
                        // read vm.getTroubleSupportRequestContentVisibility()
                        VmTroubleSupportRequestContentVisibility = vm.getTroubleSupportRequestContentVisibility();
                    }
                    updateLiveDataRegistration(4, VmTroubleSupportRequestContentVisibility);


                    if (VmTroubleSupportRequestContentVisibility != null) {
                        // read vm.getTroubleSupportRequestContentVisibility().getValue()
                        VmTroubleSupportRequestContentVisibilityGetValue = ViewDataBinding.safeUnbox(VmTroubleSupportRequestContentVisibility.getValue());
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (vm != null) {
                        // read vm.getSwitchWishListButtonTitle()
                        VmSwitchWishListButtonTitle = vm.getSwitchWishListButtonTitle();
                    }
                    updateLiveDataRegistration(5, VmSwitchWishListButtonTitle);


                    if (VmSwitchWishListButtonTitle != null) {
                        // read vm.getSwitchWishListButtonTitle().getValue()
                        VmSwitchWishListButtonTitleGetValue = VmSwitchWishListButtonTitle.getValue();
                    }
            }
        }
        // In the second phase each setter runs only if its mask matched, using the values read
        // above, so views whose inputs did not change are left alone.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.bannerContent.setVisibility(VmBannerContentVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            DataBindingAdapters.setStringColor(this.mboundView0, VmCorporationBackgroundColorGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            DataBindingAdapters.refreshing(this.refreshLayout, VmIsLoadingGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // One flag drives two views. Sorting true gives setEnabled(false) and
            // setClickable(false); false, or a null view model, re-enables both.
            this.switchWishlistButton.setEnabled(!VmIsSortingGetValue);
            this.troubleSupportRequestContent.setClickable(!VmIsSortingGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchWishlistButton, VmSwitchWishListButtonTitleGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            DataBindingAdapters.setOnSafeClickListener(this.troubleSupportRequestContent, VmTroubleSupportRequestContentClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.troubleSupportRequestContent.setVisibility(VmTroubleSupportRequestContentVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isLoading()
        flag 1 (0x2L): vm.corporationBackgroundColor
        flag 2 (0x4L): vm.bannerContentVisibility
        flag 3 (0x8L): vm.isSorting()
        flag 4 (0x10L): vm.troubleSupportRequestContentVisibility
        flag 5 (0x20L): vm.switchWishListButtonTitle
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
