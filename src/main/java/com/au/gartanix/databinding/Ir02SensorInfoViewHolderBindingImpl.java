/*
 * Implements the Ir02SensorInfoViewHolderBinding binding: it collects the layout's views into a
 * 16-slot array and keeps a dirty-bit field guarded by the instance lock. On each binding pass it
 * copies four labels from the current Ir02Sensor into text views. setItem and setVariable store
 * the item, set a dirty bit and request a rebind; executeBindings later takes and clears the bits,
 * reads the item and writes the labels. The constructor ends with invalidateAll, so a first pass
 * runs even if no item was ever set, leaving the texts null.
 */
package com.au.gartanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class Ir02SensorInfoViewHolderBindingImpl extends Ir02SensorInfoViewHolderBinding {

    /**
     * There are no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array built by mapBindings. Slots 5 to 15 come from this
     * table; slots 0 to 4 are the root and the four bound text views, which the constructor reads
     * from bindings[0] to bindings[4].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_data_layout, 5);
        sViewsWithIds.put(R.id.remocon_image, 6);
        sViewsWithIds.put(R.id.border, 7);
        sViewsWithIds.put(R.id.temperature_image, 8);
        sViewsWithIds.put(R.id.temperature_name, 9);
        sViewsWithIds.put(R.id.border2, 10);
        sViewsWithIds.put(R.id.humidity_image, 11);
        sViewsWithIds.put(R.id.humidity_name, 12);
        sViewsWithIds.put(R.id.border3, 13);
        sViewsWithIds.put(R.id.luminance_image, 14);
        sViewsWithIds.put(R.id.luminance_name, 15);
    }
    /**
     * The layout's root LinearLayout, slot 0 of the bindings array; it shows no data, but its tag
     * is cleared like the bound views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // bit 0 (0x1L): item, bit 1 (0x2L): invalidate all
    private long mDirtyFlags = -1L;

    public Ir02SensorInfoViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, slots 0 to 15 as read by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private Ir02SensorInfoViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable fields are tracked and onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings read to place these views in their slots.
        this.humidityStatus.setTag(null);
        this.luminanceStatus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remoconName.setTag(null);
        this.temperatureStatus.setTag(null);
        // Stores this binding in the root view's tag.
        setRootTag(root);
        // Forces a full first pass, replacing the initial -1 in mDirtyFlags with just the
        // invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 1 already makes executeBindings reread everything,
                // so a pending bit 0 adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the generated id of the "item" variable
        if (14 == variableId) {
            // A value of another type throws ClassCastException here; null is accepted and clears
            // the item.
            setItem((com.au.gartanix.ghome.domain.entity.Ir02Sensor) variable);
        }
        else {
            // Unknown ids return false, so the caller knows this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.au.gartanix.ghome.domain.entity.Ir02Sensor Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0 is ORed in under the lock, so a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id 14 before the rebind is scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock; a setItem arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemHumidityLabel = null;
        java.lang.String itemLuminanceLabel = null;
        java.lang.String itemTemperatureLabel = null;
        java.lang.String itemRemoconName = null;
        // Reads mItem once, so both blocks use the same object even if setItem replaces it
        // meanwhile.
        com.au.gartanix.ghome.domain.entity.Ir02Sensor item = mItem;

        // 0x3 covers both the item bit and the invalidate-all bit, so either one triggers the
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four labels stay null, and each text view is set from null.
                if (item != null) {
                    // read item.humidityLabel
                    itemHumidityLabel = item.getHumidityLabel();
                    // read item.luminanceLabel
                    itemLuminanceLabel = item.getLuminanceLabel();
                    // read item.temperatureLabel
                    itemTemperatureLabel = item.getTemperatureLabel();
                    // read item.remoconName
                    itemRemoconName = item.getRemoconName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the text is unchanged, so
            // rebinding identical labels does not touch the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.humidityStatus, itemHumidityLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.luminanceStatus, itemLuminanceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoconName, itemRemoconName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureStatus, itemTemperatureLabel);
        }
    }
}
