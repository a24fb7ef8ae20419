/*
 * Binds the fragment_smart_lock_02_update_lock_firmware layout, whose two children with IDs down
 * and up are each wrapped in their own IncludeUpdateFirmwareContentBinding. inflate creates the
 * tree and calls bind. bind finds down and binds it, then finds up and binds it, throwing a
 * NullPointerException naming the first ID it cannot find. The two nested bindings are separate
 * objects, one for each child view.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02UpdateLockFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built in bind from the child view with ID down.
   */
  @NonNull
  public final IncludeUpdateFirmwareContentBinding down;

  @NonNull
  public final IncludeUpdateFirmwareContentBinding up;

  private FragmentSmartLock02UpdateLockFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeUpdateFirmwareContentBinding down,
      @NonNull IncludeUpdateFirmwareContentBinding up) {
    this.rootView = rootView;
    this.down = down;
    this.up = up;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02UpdateLockFirmwareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02UpdateLockFirmwareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives its root; attaching, if requested,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_update_lock_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02UpdateLockFirmwareBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.down;
      // Looked up as a plain View; only IncludeUpdateFirmwareContentBinding.bind needs its
      // concrete type.
      View down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }
      // Runs before the up lookup, so down is bound even when up turns out to be missing; the
      // exception that follows then discards it.
      IncludeUpdateFirmwareContentBinding binding_down = IncludeUpdateFirmwareContentBinding.bind(down);

      id = R.id.up;
      View up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }
      IncludeUpdateFirmwareContentBinding binding_up = IncludeUpdateFirmwareContentBinding.bind(up);

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentSmartLock02UpdateLockFirmwareBinding((ConstraintLayout) rootView,
          binding_down, binding_up);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
