/*
 * Binds the fragment_ir02_register_finished layout to an image, a next button and a text field.
 * inflate creates the views and passes the root to bind, which resolves each child by id in order
 * and passes them to the private constructor. If any child is missing, bind throws instead of
 * returning an instance with a null field.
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

public final class FragmentIr02RegisterFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView text1;

  private FragmentIr02RegisterFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull Button nextButton, @NonNull TextView text1) {
    this.rootView = rootView;
    this.image = image;
    this.nextButton = nextButton;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02RegisterFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02RegisterFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params, and addView does the attaching when requested.
    // A true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_ir02_register_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02RegisterFinishedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after the block names the first child not
    // found.
    int id;
    missingId: {
      id = R.id.image;
      // A view with this id of another class fails the assignment with ClassCastException instead
      // of the missing-view exception.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the three lookups succeed, so a missing
      // child is reported first.
      return new FragmentIr02RegisterFinishedBinding((ConstraintLayout) rootView, image, nextButton,
          text1);
    }
    // For example, with text1 absent, image and next_button resolve, id is R.id.text1 at the
    // break, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
