/*
 * Gives typed access to R.layout.fragment_register_smartplug03_confirm_device: an abort Button, a
 * next Button, an AppCompatImageView and a title, all under a ConstraintLayout root. The inflate
 * overloads create the view tree and hand it to bind. bind resolves the four ids in alphabetical
 * field order and only then builds the binding, so a binding that exists never holds a null view.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentRegisterSmartplug03ConfirmDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two buttons are plain fields; this class does not set click listeners, so the caller must
   * attach any actions.
   */
  @NonNull
  public final Button abortButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView title;

  private FragmentRegisterSmartplug03ConfirmDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button abortButton, @NonNull AppCompatImageView image, @NonNull Button nextButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.abortButton = abortButton;
    this.image = image;
    this.nextButton = nextButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSmartplug03ConfirmDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller must place the returned root into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSmartplug03ConfirmDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached so the parent only shapes the LayoutParams; attaching is left to the
    // flag check below.
    View root = inflater.inflate(R.layout.fragment_register_smartplug03_confirm_device, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSmartplug03ConfirmDeviceBinding bind(@NonNull View rootView) {
    // Stays set to the id of the last lookup, so after a break it identifies the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.abort_button;
      Button abortButton = ViewBindings.findChildViewById(rootView, id);
      if (abortButton == null) {
        break missingId;
      }

      id = R.id.image;
      // Declared as AppCompatImageView, so a plain ImageView under this id does not satisfy the
      // type expected here.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four lookups have succeeded; the root cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragmentRegisterSmartplug03ConfirmDeviceBinding((ConstraintLayout) rootView,
          abortButton, image, nextButton, title);
    }
    // Example: if abort_button and image resolve but next_button does not, id equals
    // R.id.next_button, title is never checked, and the message names next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
