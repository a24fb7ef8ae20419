package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.BR;

/**
 * Writes vm.corporationLogo (a Base64 image, empty for none) and vm.corporationLogoHeight (in dp)
 * into the logo image whenever vm or one of those two properties changes.
 */
public class FragmentAppbarLogoBindingImpl extends FragmentAppbarLogoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes, and no view is found by id alone: the root and the logo carry binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAppbarLogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the length of the bindings array: slot 0 is the root, slot 1 the logo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAppbarLogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 means a single observable slot, slot 0, which setVm registers vm into.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        // Tags on the bound views are cleared once the array has been mapped.
        this.logo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes both vm values into the logo.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3. Every mask in executeBindings includes it.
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
        // vm is the only variable. Any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.au.meldario.presentation.viewmodel.AppbarLogoFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.au.meldario.presentation.viewmodel.AppbarLogoFragmentViewModel Vm) {
        // Moves slot 0 to the new vm so its property changes reach onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.au.meldario.presentation.viewmodel.AppbarLogoFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.au.meldario.presentation.viewmodel.AppbarLogoFragmentViewModel Vm, int fieldId) {
        // _all refreshes both values; corporationLogo and corporationLogoHeight each set their own
        // flag. Other ids report no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.corporationLogo) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.corporationLogoHeight) {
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
        // Snapshot and reset under the lock. Changes that arrive during this pass set fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null vm the logo is cleared and its height is 0.
        java.lang.String corporationLogo = null;
        int corporationLogoHeight = 0;
        com.au.meldario.presentation.viewmodel.AppbarLogoFragmentViewModel vm = mVm;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb = flag 3 | flag 1 | flag 0, so the logo is read when it, vm or everything is dirty.
            if (((dirtyFlags & 0xbL) != 0)) {
                    if (vm != null) {
                        // read vm.corporationLogo
                        corporationLogo = vm.getCorporationLogo();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {
                    if (vm != null) {
                        // read vm.corporationLogoHeight
                        corporationLogoHeight = vm.getCorporationLogoHeight();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setImageUri(this.logo, corporationLogo);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setLayoutHeight(this.logo, corporationLogoHeight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.corporationLogo
        flag 2 (0x4L): vm.corporationLogoHeight
        flag 3 (0x8L): null
    flag mapping end*/
}
