/*
 * Binds the fragment_smart_lock_02_delete layout to four views under a ConstraintLayout root: a
 * delete Button, TextViews with ids description and lock_name, and an ImageView. The inflate
 * overloads inflate that layout and call bind. bind checks delete, description, lock_image and
 * lock_name in that order, and builds the binding only when all four are present. The root itself
 * is reached only through getRoot.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02DeleteBinding implements ViewBinding {
  /**
   * Private, so the root is read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button delete;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final TextView lockName;

  private FragmentSmartLock02DeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button delete, @NonNull TextView description, @NonNull ImageView lockImage,
      @NonNull TextView lockName) {
    this.rootView = rootView;
    this.delete = delete;
    this.description = description;
    this.lockImage = lockImage;
    this.lockName = lockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02DeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02DeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching happens only through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02DeleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception message.
    int id;
    missingId: {
      // Only the first absent id of the four is reported. For example, with lock_image and
      // lock_name both absent, the message names lock_image.
      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lock_image;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.lock_name;
      TextView lockName = ViewBindings.findChildViewById(rootView, id);
      if (lockName == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a ConstraintLayout for the
      // cast.
      return new FragmentSmartLock02DeleteBinding((ConstraintLayout) rootView, delete, description,
          lockImage, lockName);
    }
    // Turns the int id back into its resource name, so the exception identifies the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
