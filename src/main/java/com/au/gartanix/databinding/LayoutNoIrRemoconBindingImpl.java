/*
 * Supplies the concrete binding for the no-IR-remocon layout, with isVisible controlling whether
 * hasControlRemocon is shown. setIsVisible and invalidateAll mark bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and applies
 * visibility only when either bit was set. All access to mDirtyFlags is synchronized on the
 * instance, so a setter can mark changes while a rebind runs.
 */
package com.au.gartanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.R;

public class LayoutNoIrRemoconBindingImpl extends LayoutNoIrRemoconBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the web_view id to slot 1 of the bindings array that mapBindings fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.web_view, 1);
  }

  /**
   * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x2
   * before any binding runs.
   */
  private long mDirtyFlags = -1L;
  public LayoutNoIrRemoconBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings builds a 2-slot array: slot 0 is cast to hasControlRemocon and slot 1 to
    // webView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutNoIrRemoconBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (WebView) bindings[1]
        );
    // Clears the tag on the mapped view once mapping has found it.
    this.hasControlRemocon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. It falls inside the 0x3 mask that executeBindings tests,
        // so the next pass re-applies visibility.
        mDirtyFlags = 0x2L;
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
    // 13 is the variable id this binding accepts for isVisible. Any other id leaves state
    // unchanged and returns false.
    if (13 == variableId) {
      setIsVisible((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsVisible(@Nullable Boolean IsVisible) {
    this.mIsVisible = IsVisible;
    synchronized(this) {
      // 0x1 marks isVisible as changed; it is ORed in so a pending 0x2 is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying then zeroing under the lock means a flag set during this pass triggers another
      // pass rather than being lost.
      mDirtyFlags = 0;
    }
    Boolean isVisible = mIsVisible;
    int isVisibleViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null value counts as false and hides the view.
      boolean safeUnboxIsVisible = ViewDataBinding.safeUnbox(isVisible);
      if (safeUnboxIsVisible) {
          dirtyFlags |= 0x8L;
      }
      else {
          dirtyFlags |= 0x4L;
      }
      if (safeUnboxIsVisible) {
          isVisibleViewGONEViewVISIBLE = 0;
      }
      else {
          // 8 is View.GONE and 0 is View.VISIBLE. For example, null or false unboxes to false and
          // gives 8, so the layout takes no space.
          isVisibleViewGONEViewVISIBLE = 8;
      }
    }
    // Runs when either 0x1 or 0x2 was set. With neither set, visibility is left as it was.
    if ((dirtyFlags & 0x3L) != 0) {
      this.hasControlRemocon.setVisibility(isVisibleViewGONEViewVISIBLE);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound (the constructor passes 0 for the local field count), so no
    // field change ever triggers a rebind.
    return false;
  }
}
