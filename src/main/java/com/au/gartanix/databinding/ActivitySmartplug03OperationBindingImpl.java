/*
 * Binds the smart-plug operation layout to its view model by observing five LiveData fields and
 * pushing their values into the views. The fields, the model itself and a whole-layout
 * invalidation each own one bit in mDirtyFlags, and every setter or change callback ORs in its bit
 * under a lock and asks for a rebind. executeBindings then takes and clears the bits, re-reads
 * only the affected LiveData, re-registers observers on them, and updates only the views that
 * depend on those bits. Views are found once in the constructor through a slot array that
 * mapBindings fills from view ids and tags.
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class ActivitySmartplug03OperationBindingImpl extends ActivitySmartplug03OperationBinding {

    /**
     * No included layouts are listed; the action bar include is bound separately in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 7–13 of the bindings array. Slots 0–6 are filled by
        // mapBindings from the views' binding tags, which is why the constructor clears those tags
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 7);
        sViewsWithIds.put(R.id.group, 8);
        sViewsWithIds.put(R.id.status_description, 9);
        sViewsWithIds.put(R.id.status_label_container, 10);
        sViewsWithIds.put(R.id.electric_icon, 11);
        sViewsWithIds.put(R.id.electric_label, 12);
        sViewsWithIds.put(R.id.button_group, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySmartplug03OperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot array size, covering indices 0 to 13 used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySmartplug03OperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData fields, local ids 0 to 4 in onFieldChange. Slot 7
        // holds the included action bar root, which is wrapped in its own binding only when
        // present; otherwise the field is null.
        super(bindingComponent, root, 5
            , (bindings[7] != null) ? com.au.gartanix.databinding.LayoutActionbarBinding.bind((android.view.View) bindings[7]) : null
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the binding tags on the slot 0–6 views now that they are held in fields.
        this.btnOff.setTag(null);
        this.btnOn.setTag(null);
        this.electricValueLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refresh.setTag(null);
        this.statusFailureLabel.setTag(null);
        this.statusLabel.setTag(null);
        // Tags the root so that a later bind call on the same view returns this existing binding.
        setRootTag(root);
        // Marks everything dirty so the first pass reads every LiveData and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x40 is contained in every mask tested in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so this one bit forces every
                // block to run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that setters and change callbacks use, so a bit set on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than the view model's, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 26: id of the vm variable
        if (26 == variableId) {
            setVm((com.au.gartanix.ghome.presentation.activity.smartplug03.Smartplug03OperationActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.au.gartanix.ghome.presentation.activity.smartplug03.Smartplug03OperationActivityViewModel Vm) {
        // Bit 0x20 appears in all five field masks, so a new model, or a null one, causes all five
        // LiveData to be re-read and re-registered on the next pass.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration for that LiveData (0
        // success flag, 1 label, 2 electric value, 3 colour, 4 loading). Returning true makes
        // ViewDataBinding request a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmStatusLabelLoadIsSuccess((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmStatusLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmElectricValueLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmStatusLabelColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmStatusLabelLoadIsSuccess(androidx.lifecycle.LiveData<java.lang.Boolean> VmStatusLabelLoadIsSuccess, int fieldId) {
        // fieldId 0 means the LiveData's whole value changed; only then is the bit set and a
        // rebind requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatusLabel(androidx.lifecycle.LiveData<java.lang.String> VmStatusLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmElectricValueLabel(androidx.lifecycle.LiveData<java.lang.String> VmElectricValueLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatusLabelColor(androidx.lifecycle.LiveData<java.lang.Integer> VmStatusLabelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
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
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives while
        // views are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmStatusLabelLoadIsSuccessGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmStatusLabelLoadIsSuccess = null;
        boolean vmStatusLabelLoadIsSuccessGetValueBooleanFalseBooleanTrue = false;
        boolean vmIsLoadingGetValue = false;
        java.lang.String vmStatusLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmStatusLabelColor = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoading = null;
        int vmStatusLabelColorGetValue = 0;
        java.lang.String vmElectricValueLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmStatusLabel = null;
        androidx.lifecycle.LiveData<java.lang.String> vmElectricValueLabel = null;

        com.au.gartanix.ghome.presentation.activity.smartplug03.Smartplug03OperationActivityViewModel vm = mVm;

        // 0x7f covers all seven bits, so this skips every read when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, when only the success flag changes, dirtyFlags is 0x1. That matches
            // only this block and the isHidden updates below, so the label text, colour and
            // buttons are left alone.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.statusLabelLoadIsSuccess
                        vmStatusLabelLoadIsSuccess = vm.getStatusLabelLoadIsSuccess();
                    }
                    // Re-registers local field 0 on the current LiveData; when vm is null this
                    // passes null and the binding stops observing the previous model's field.
                    updateLiveDataRegistration(0, vmStatusLabelLoadIsSuccess);


                    // safeUnbox turns a null value into false, so a missing LiveData or a null
                    // value both count as false here.
                    if (vmStatusLabelLoadIsSuccess != null) {
                        // read vm.statusLabelLoadIsSuccess.getValue()
                        vmStatusLabelLoadIsSuccessGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmStatusLabelLoadIsSuccess.getValue());
                    }


                    // read !vm.statusLabelLoadIsSuccess.getValue()
                    vmStatusLabelLoadIsSuccessGetValueBooleanFalseBooleanTrue = !vmStatusLabelLoadIsSuccessGetValue;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.statusLabel
                        vmStatusLabel = vm.getStatusLabel();
                    }
                    updateLiveDataRegistration(1, vmStatusLabel);


                    if (vmStatusLabel != null) {
                        // read vm.statusLabel.getValue()
                        vmStatusLabelGetValue = vmStatusLabel.getValue();
                    }
            }
            // Bit 0x8 changes the colour only, with no other view touched, as the 0x68 mask shows.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.statusLabelColor
                        vmStatusLabelColor = vm.getStatusLabelColor();
                    }
                    updateLiveDataRegistration(3, vmStatusLabelColor);


                    if (vmStatusLabelColor != null) {
                        // read vm.statusLabelColor.getValue()
                        vmStatusLabelColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmStatusLabelColor.getValue());
                    }


                    // read androidx.core.content.ContextCompat.getColor(getRoot().getContext(), safeUnbox(vm.statusLabelColor.getValue()))
                    vmStatusLabelColorGetValue = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), vmStatusLabelColorGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.isLoading
                        vmIsLoading = vm.isLoading();
                    }
                    updateLiveDataRegistration(4, vmIsLoading);


                    if (vmIsLoading != null) {
                        // read vm.isLoading.getValue()
                        vmIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoading.getValue());
                    }


                    // read !vm.isLoading.getValue()
                    vmIsLoadingGetValue = !vmIsLoadingGetValue;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.electricValueLabel
                        vmElectricValueLabel = vm.getElectricValueLabel();
                    }
                    updateLiveDataRegistration(2, vmElectricValueLabel);


                    if (vmElectricValueLabel != null) {
                        // read vm.electricValueLabel.getValue()
                        vmElectricValueLabelGetValue = vmElectricValueLabel.getValue();
                    }
            }
        }
        // Each view update below uses the same mask as the read that produced its value, so a
        // value is never written before it has been computed in this pass.
        if ((dirtyFlags & 0x70L) != 0) {

            this.btnOff.setClickable(vmIsLoadingGetValue);
            this.btnOn.setClickable(vmIsLoadingGetValue);
            this.refresh.setEnabled(vmIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null string, from a null model, LiveData or value, is passed through to the
            // adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricValueLabel, vmElectricValueLabelGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Uses a binding adapter from another package; the two labels always get complementary
            // flags here.
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.isHidden(this.statusFailureLabel, vmStatusLabelLoadIsSuccessGetValue);
            com.au.meldario.presentation.viewmodel.DataBindingAdapters.isHidden(this.statusLabel, vmStatusLabelLoadIsSuccessGetValueBooleanFalseBooleanTrue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, vmStatusLabelGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Receives the resolved colour from above, not the raw resource id.
            this.statusLabel.setTextColor(vmStatusLabelColorGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.statusLabelLoadIsSuccess
        flag 1 (0x2L): vm.statusLabel
        flag 2 (0x4L): vm.electricValueLabel
        flag 3 (0x8L): vm.statusLabelColor
        flag 4 (0x10L): vm.isLoading
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
