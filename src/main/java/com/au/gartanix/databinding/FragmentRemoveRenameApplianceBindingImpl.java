/*
 * Binds a screen's header text, info text and box, empty-state text and progress bar to five
 * LiveData values of one view model, held in mVm. setVm or a LiveData change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock. For each dirty value it re-reads the LiveData from the view model, moves the observer
 * registration to it and pushes the value into its view. Bits 0 to 4 stand for the five LiveData
 * values, bit 5 for the view model and bit 6 for a full invalidation.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class FragmentRemoveRenameApplianceBindingImpl extends FragmentRemoveRenameApplianceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 6 and 7 have no binding expression, so they are found by resource id and placed in
        // those slots of the bindings array; the other slots are filled by mapBindings from the
        // root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.list, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentRemoveRenameApplianceBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array, one slot per mapped view, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRemoveRenameApplianceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching LiveData registration ids 0 to 4
        // used in onFieldChange and executeBindings; the casts order the array slots to the parent
        // constructor's parameter order.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Clears the view tags that mapBindings used to locate these views.
        this.empty.setTag(null);
        this.header.setTag(null);
        this.info.setTag(null);
        this.infoText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first executeBindings pass finds them
        // all; it replaces the all-ones initial flag value with just the full-invalidation bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 alone is enough to refresh everything, because every mask tested in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a new view model, a LiveData change or a full invalidation, counts
            // as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is accepted and routed to setVm; any other id leaves the binding
        // unchanged and returns false, so the caller can tell it was not handled.
        if (26 == variableId) {
            setVm((com.au.gartanix.ghome.presentation.activity.appliance.setting.RemoveRenameControlRemoconActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.au.gartanix.ghome.presentation.activity.appliance.setting.RemoveRenameControlRemoconActivityViewModel Vm) {
        // A null view model is allowed; executeBindings then reads null for every LiveData, which
        // clears the text fields and sets the visibility views to 0.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 5 appears in every per-value mask, so a new view model re-reads and re-registers
            // all five LiveData values on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration, so case n is
        // the LiveData registered as n in executeBindings; an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmProgressVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmHeaderText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmEmptyTextViewVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmInfoText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmInfoVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProgressVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmProgressVisibility, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other fieldId is ignored and returns false,
        // so no rebind is scheduled for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHeaderText(androidx.lifecycle.LiveData<java.lang.String> VmHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmptyTextViewVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmEmptyTextViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInfoText(androidx.lifecycle.LiveData<java.lang.String> VmInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInfoVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmInfoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmHeaderTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmHeaderText = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmEmptyTextViewVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmProgressVisibility = null;
        com.au.gartanix.ghome.presentation.activity.appliance.setting.RemoveRenameControlRemoconActivityViewModel vm = mVm;
        java.lang.String vmInfoTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmInfoVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmProgressVisibilityGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmInfoVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmEmptyTextViewVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> vmInfoText = null;

        // 0x7f covers all seven bits; with no bit set no LiveData is read and, since every later
        // check uses a subset of these bits, no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Example: if only progressVisibility fires, the flags are 0x1 and only this block
                // and the progress update run; after setVm the flags are 0x20 and all five blocks
                // run.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (vm != null) {
                        // read vm.progressVisibility
                        vmProgressVisibility = vm.getProgressVisibility();
                    }
                    // Moves observer slot 0 from whatever LiveData it held before to the current
                    // one; a null here, when vm is null, leaves that slot observing nothing.
                    updateLiveDataRegistration(0, vmProgressVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmProgressVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressVisibility != null ? vmProgressVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (vm != null) {
                        // read vm.headerText
                        vmHeaderText = vm.getHeaderText();
                    }
                    // Registration ids 0 to 4 here must match the cases in onFieldChange and the
                    // bit order of mDirtyFlags.
                    updateLiveDataRegistration(1, vmHeaderText);

                    // read vm.headerText.getValue()
                    vmHeaderTextGetValue = vmHeaderText != null ? vmHeaderText.getValue() : null;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (vm != null) {
                        // read vm.emptyTextViewVisibility
                        vmEmptyTextViewVisibility = vm.getEmptyTextViewVisibility();
                    }
                    updateLiveDataRegistration(2, vmEmptyTextViewVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.emptyTextViewVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmEmptyTextViewVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyTextViewVisibility != null ? vmEmptyTextViewVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (vm != null) {
                        // read vm.infoText
                        vmInfoText = vm.getInfoText();
                    }
                    updateLiveDataRegistration(3, vmInfoText);

                    // read vm.infoText.getValue()
                    vmInfoTextGetValue = vmInfoText != null ? vmInfoText.getValue() : null;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (vm != null) {
                        // read vm.infoVisibility
                        vmInfoVisibility = vm.getInfoVisibility();
                    }
                    updateLiveDataRegistration(4, vmInfoVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.infoVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmInfoVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmInfoVisibility != null ? vmInfoVisibility.getValue() : null);
                }
        }
        // The views are written only after all values are read, and each write reuses the same
        // mask as its read, so a view is never set from a value that was not refreshed on this
        // pass.
        if ((dirtyFlags & 0x64L) != 0) {
            this.empty.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmEmptyTextViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, vmHeaderTextGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.info.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmInfoVisibilityGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, vmInfoTextGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Progress visibility is applied last, but its value comes from the same snapshot of
            // flags as the other views.
            this.progress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmProgressVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.progressVisibility
        flag 1 (0x2L): vm.headerText
        flag 2 (0x4L): vm.emptyTextViewVisibility
        flag 3 (0x8L): vm.infoText
        flag 4 (0x10L): vm.infoVisibility
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
