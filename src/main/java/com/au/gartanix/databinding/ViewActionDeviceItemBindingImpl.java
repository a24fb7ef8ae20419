/*
 * Concrete binding for view_action_device_item. Its static block maps five child view ids to slots
 * 1 to 5 of the array that mapBindings fills, and the private constructor passes those views to
 * the abstract parent. A single long of dirty flags, guarded by synchronized blocks, records
 * whether a rebind is pending: invalidateAll sets it and requests a rebind, hasPendingBindings
 * tests it, and executeBindings clears it. setVariable dispatches on a numeric variable id to the
 * two setters, and each setter only stores its value in the parent's field.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.au.meldario.presentation.view.SelectSceneOperationApplianceItem;
import com.au.gartanix.R;
import com.au.gartanix.model.SceneAppliance;

public class ViewActionDeviceItemBindingImpl extends ViewActionDeviceItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll replaces it
   * with 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.content_left, 2);
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(R.id.layout_name_value, 4);
    sViewsWithIds.put(R.id.name, 5);
  }

  public ViewActionDeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: index 0 plus the five indices registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewActionDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // enableItem is taken from slot 0, the one slot no id in sViewsWithIds fills. Its tag is
    // cleared before setRootTag associates the root with this binding.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (RelativeLayout) bindings[2], (RelativeLayout) bindings[0], (ImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5]
        );
    this.enableItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (22 == variableId) {
      setSceneAppliance((com.au.gartanix.model.SceneAppliance) variable);
    }
    else if (15 == variableId) {
      setItemView((com.au.meldario.presentation.view.SelectSceneOperationApplianceItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSceneAppliance(@Nullable SceneAppliance SceneAppliance) {
    this.mSceneAppliance = SceneAppliance;
  }

  @Override
  public void setItemView(@Nullable SelectSceneOperationApplianceItem ItemView) {
    this.mItemView = ItemView;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Resets the flags to zero, so hasPendingBindings reports false until the next invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
