/*
 * Binds a RemoconGridViewModel to the remote-control top screen layout. LiveData values from the
 * view model drive the refresh spinner, the background colour, the list and panel visibility, the
 * sensor container's clickability and the visible flag of two included layouts. Each change is
 * recorded as a bit in mDirtyFlags, by setVm, by invalidateAll or by the onChange handlers that
 * onFieldChange dispatches to. executeBindings later copies and clears those bits, rereads only
 * the affected LiveData, re-registers their observers and pushes the results into the views. The
 * included bindings share the lifecycle owner, are polled for pending work and are executed after
 * this binding's own views.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class FragmentRemoconTopBindingImpl extends FragmentRemoconTopBinding {

    /**
     * Describes the two included layouts: both sit inside the view at binding slot 3 and receive
     * slots 5 and 6 of the 11-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions; mapBindings puts separator, icon, title and
     * arrow_icon at slots 7 to 10 so the constructor can hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 to 4 hold views the layout tagged for binding, 5 and 6 the included
        // bindings, and 7 to 10 the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, 
            new String[] {"layout_no_ir_remocon", "layout_has_ir_remocon"},
            new int[] {5, 6},
            new int[] {R.layout.layout_no_ir_remocon, R.layout.layout_has_ir_remocon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.icon, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.arrow_icon, 10);
    }

    /**
     * mapBindings walks the inflated tree once and returns the 11-slot array that the private
     * constructor unpacks, so the slot count here must match the static tables.
     */
    public FragmentRemoconTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRemoconTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable local fields, matching onFieldChange cases 0 to 9;
        // each slot is cast to a concrete type, so a layout change that alters a view's type fails
        // here with a ClassCastException.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.au.gartanix.databinding.LayoutHasIrRemoconBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.au.gartanix.databinding.LayoutNoIrRemoconBinding) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // mapBindings has already located these views by their layout tags, so the tags are
        // cleared here; the same is done for the other tagged views below.
        this.container.setTag(null);
        setContainedBinding(this.hasIrRemocon);
        this.list.setTag(null);
        this.noControlRemocon.setTag(null);
        setContainedBinding(this.noIrRemocon);
        this.refreshLayout.setTag(null);
        this.sensorContainer.setTag(null);
        // Tags the root with this binding so that a later lookup of the root's binding finds this
        // instance.
        setRootTag(root);
        // Schedules the first full bind; the 0x800 bit it sets is part of every mask in
        // executeBindings, so all views are written once even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, so they also redraw on the next pass.
        noIrRemocon.invalidateAll();
        hasIrRemocon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noIrRemocon.hasPendingBindings()) {
            return true;
        }
        if (hasIrRemocon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setVm((com.au.meldario.presentation.screen.remocon.RemoconGridViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.au.meldario.presentation.screen.remocon.RemoconGridViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noIrRemocon.setLifecycleOwner(lifecycleOwner);
        hasIrRemocon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmSensorContainerVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmHasControlRemoconVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeNoIrRemocon((com.au.gartanix.databinding.LayoutNoIrRemoconBinding) object, fieldId);
            case 4 :
                return onChangeVmIsSorting((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeHasIrRemocon((com.au.gartanix.databinding.LayoutHasIrRemoconBinding) object, fieldId);
            case 6 :
                return onChangeVmHasIrRemoconVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmNoControlRemoconVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmBackgroundColor((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmNoIrRemoconVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below has this shape: only a change reported with field id 0, the id for a
     * whole-object change, marks its bit and returns true; other field ids return false and mark
     * nothing.
     */
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSensorContainerVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> VmSensorContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasControlRemoconVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> VmHasControlRemoconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, like 0x20 for hasIrRemocon, lies outside the 0xfd7 mask in executeBindings, so it
     * reads no view-model data and only leads to executeBindingsOn for the included layouts.
     */
    private boolean onChangeNoIrRemocon(com.au.gartanix.databinding.LayoutNoIrRemoconBinding NoIrRemocon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSorting(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsSorting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasIrRemocon(com.au.gartanix.databinding.LayoutHasIrRemoconBinding HasIrRemocon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasIrRemoconVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> VmHasIrRemoconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNoControlRemoconVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> VmNoControlRemoconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBackgroundColor(androidx.lifecycle.LiveData<java.lang.String> VmBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNoIrRemoconVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> VmNoIrRemoconVisibility, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmHasControlRemoconVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> vmBackgroundColor = null;
        int vmSensorContainerVisibilityViewVISIBLEVmSensorContainerVisibilityViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsLoading = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmHasIrRemoconVisibility = null;
        // Reads mVm once so that every read in this pass comes from the same model instance.
        com.au.meldario.presentation.screen.remocon.RemoconGridViewModel vm = mVm;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxVmNoControlRemoconVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSensorContainerVisibility = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxVmHasIrRemoconVisibility = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxVmHasControlRemoconVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmNoControlRemoconVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmNoIrRemoconVisibility = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxVmNoIrRemoconVisibility = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmBackgroundColor = null;
        int vmNoControlRemoconVisibilityViewVISIBLEVmNoControlRemoconVisibilityViewGONE = 0;
        int vmHasControlRemoconVisibilityViewVISIBLEVmHasControlRemoconVisibilityViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsSorting = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsSorting = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSensorContainerVisibility = false;

        // 0xfd7 is every view-model property bit plus 0x400 and 0x800, leaving out 0x8 and 0x20;
        // for example dirtyFlags 0x20, a change in hasIrRemocon alone, skips every read below.
        if ((dirtyFlags & 0xfd7L) != 0) {


            // 0xc01 is 0x800 | 0x400 | 0x1; each later block follows the same pattern with its own
            // property bit, for example 0xd00 for backgroundColor's 0x100.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (vm != null) {
                        // read vm.isLoading
                        vmIsLoading = vm.isLoading();
                    }
                    // Moves the observer for local field 0 to the current LiveData; with a null
                    // model this passes null, which drops any earlier observer.
                    updateLiveDataRegistration(0, vmIsLoading);


                    // safeUnbox turns a null value into false, so a missing model or value stops
                    // the refresh indicator.
                    if (vmIsLoading != null) {
                        // read vm.isLoading.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxVmIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoading.getValue());
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (vm != null) {
                        // read vm.sensorContainerVisibility
                        vmSensorContainerVisibility = vm.getSensorContainerVisibility();
                    }
                    updateLiveDataRegistration(1, vmSensorContainerVisibility);


                    // A null model or value leaves the flag false, so the sensor container becomes
                    // GONE.
                    if (vmSensorContainerVisibility != null) {
                        // read vm.sensorContainerVisibility.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxVmSensorContainerVisibility = androidx.databinding.ViewDataBinding.safeUnbox(vmSensorContainerVisibility.getValue());
                    }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmSensorContainerVisibility) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.sensorContainerVisibility.getValue()) ? View.VISIBLE : View.GONE
                    vmSensorContainerVisibilityViewVISIBLEVmSensorContainerVisibilityViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmSensorContainerVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (vm != null) {
                        // read vm.hasControlRemoconVisibility
                        vmHasControlRemoconVisibility = vm.getHasControlRemoconVisibility();
                    }
                    updateLiveDataRegistration(2, vmHasControlRemoconVisibility);


                    // The raw Boolean is kept and unboxed just below, so a null value gives false
                    // and the list is hidden with GONE.
                    if (vmHasControlRemoconVisibility != null) {
                        // read vm.hasControlRemoconVisibility.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxVmHasControlRemoconVisibility = vmHasControlRemoconVisibility.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasControlRemoconVisibility.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxVmHasControlRemoconVisibility1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxVmHasControlRemoconVisibility);
                if((dirtyFlags & 0xc04L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmHasControlRemoconVisibility1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasControlRemoconVisibility.getValue()) ? View.VISIBLE : View.GONE
                    vmHasControlRemoconVisibilityViewVISIBLEVmHasControlRemoconVisibilityViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmHasControlRemoconVisibility1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (vm != null) {
                        // read vm.isSorting
                        vmIsSorting = vm.isSorting();
                    }
                    updateLiveDataRegistration(4, vmIsSorting);


                    // The unboxed value is then inverted and reused as the clickable flag: sorting
                    // true gives clickable false, while a null model gives false, inverted to
                    // true, so the container stays clickable.
                    if (vmIsSorting != null) {
                        // read vm.isSorting.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxVmIsSorting = androidx.databinding.ViewDataBinding.safeUnbox(vmIsSorting.getValue());
                    }

                    // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.isSorting.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmIsSorting = !androidxDatabindingViewDataBindingSafeUnboxVmIsSorting;
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (vm != null) {
                        // read vm.hasIrRemoconVisibility
                        vmHasIrRemoconVisibility = vm.getHasIrRemoconVisibility();
                    }
                    updateLiveDataRegistration(6, vmHasIrRemoconVisibility);


                    // Passed on as a nullable Boolean without unboxing, as is
                    // noIrRemoconVisibility below; what null means is left to the included
                    // binding's setIsVisible.
                    if (vmHasIrRemoconVisibility != null) {
                        // read vm.hasIrRemoconVisibility.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxVmHasIrRemoconVisibility = vmHasIrRemoconVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (vm != null) {
                        // read vm.noControlRemoconVisibility
                        vmNoControlRemoconVisibility = vm.getNoControlRemoconVisibility();
                    }
                    updateLiveDataRegistration(7, vmNoControlRemoconVisibility);


                    // Same pattern as hasControlRemoconVisibility: null becomes false, which gives
                    // GONE for the no-control panel.
                    if (vmNoControlRemoconVisibility != null) {
                        // read vm.noControlRemoconVisibility.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxVmNoControlRemoconVisibility = vmNoControlRemoconVisibility.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.noControlRemoconVisibility.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxVmNoControlRemoconVisibility1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxVmNoControlRemoconVisibility);
                if((dirtyFlags & 0xc80L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmNoControlRemoconVisibility1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.noControlRemoconVisibility.getValue()) ? View.VISIBLE : View.GONE
                    vmNoControlRemoconVisibilityViewVISIBLEVmNoControlRemoconVisibilityViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmNoControlRemoconVisibility1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // backgroundColor is a String LiveData; when the model or its value is null, null is
            // passed to setStringColor.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (vm != null) {
                        // read vm.backgroundColor
                        vmBackgroundColor = vm.getBackgroundColor();
                    }
                    updateLiveDataRegistration(8, vmBackgroundColor);


                    if (vmBackgroundColor != null) {
                        // read vm.backgroundColor.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxVmBackgroundColor = vmBackgroundColor.getValue();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (vm != null) {
                        // read vm.noIrRemoconVisibility
                        vmNoIrRemoconVisibility = vm.getNoIrRemoconVisibility();
                    }
                    updateLiveDataRegistration(9, vmNoIrRemoconVisibility);


                    if (vmNoIrRemoconVisibility != null) {
                        // read vm.noIrRemoconVisibility.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxVmNoIrRemoconVisibility = vmNoIrRemoconVisibility.getValue();
                    }
            }
        }
        // The view writes use the same masks as the reads above, so a view is touched only when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 0xd00L) != 0) {

            com.au.meldario.presentation.viewmodel.DataBindingAdapters.setStringColor(this.container, androidxDatabindingViewDataBindingSafeUnboxVmBackgroundColor);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.hasIrRemocon.setIsVisible(androidxDatabindingViewDataBindingSafeUnboxVmHasIrRemoconVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.list.setVisibility(vmHasControlRemoconVisibilityViewVISIBLEVmHasControlRemoconVisibilityViewGONE);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.noControlRemocon.setVisibility(vmNoControlRemoconVisibilityViewVISIBLEVmNoControlRemoconVisibilityViewGONE);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.noIrRemocon.setIsVisible(androidxDatabindingViewDataBindingSafeUnboxVmNoIrRemoconVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            com.au.meldario.presentation.viewmodel.DataBindingAdapters.refreshing(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxVmIsLoading);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.sensorContainer.setVisibility(vmSensorContainerVisibilityViewVISIBLEVmSensorContainerVisibilityViewGONE);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // Uses the inverted isSorting value computed above, so the sensor container accepts
            // clicks only while sorting is not reported.
            this.sensorContainer.setClickable(androidxDatabindingViewDataBindingSafeUnboxVmIsSorting);
        }
        // Runs the included bindings' own pending work after this binding's views are written, so
        // the setIsVisible values just set are applied in this same pass.
        executeBindingsOn(noIrRemocon);
        executeBindingsOn(hasIrRemocon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
