/*
 * Binds the description, button and title of one layout. Both inflate overloads end in bind, which
 * looks up each child by id. It either returns a binding through the private constructor or
 * throws, naming the missing id. Because the class is final and its only constructor is private,
 * bind is the only way to get an instance.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of the simple gateway registration error screen.
 */
public final class FragmentRegisterErrorSimpleNewdesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView title;

  private FragmentRegisterErrorSimpleNewdesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Button okBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterErrorSimpleNewdesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so placing the returned root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterErrorSimpleNewdesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_error_simple_newdesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterErrorSimpleNewdesignBinding bind(@NonNull View rootView) {
    // Each lookup's id is stored before searching, so when one fails this variable names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      // ok_btn is tried only after description was found. A tree lacking both reports description,
      // because the first break ends the block.
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentRegisterErrorSimpleNewdesignBinding((ConstraintLayout) rootView,
          description, okBtn, title);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
