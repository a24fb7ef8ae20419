/*
 * Binds the views of the fragment_securityfails_error_code layout to typed fields. inflate builds
 * the view tree and passes its root to bind. bind finds each required child by id and either
 * builds the holder or throws a NullPointerException that names the first absent view. The holder
 * keeps the root ConstraintLayout, one button and six text views, all set once by the private
 * constructor, so instances come only from inflate or bind.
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

public final class FragmentSecurityfailsErrorCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  private FragmentSecurityfailsErrorCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelBtn, @NonNull TextView code, @NonNull TextView desc,
      @NonNull TextView desc1, @NonNull TextView desc2, @NonNull TextView step1,
      @NonNull TextView step2) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.code = code;
    this.desc = desc;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.step1 = step1;
    this.step2 = step2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityfailsErrorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached,
    // so the caller must place it, for example by adding getRoot to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityfailsErrorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the addView below is the single place where the root is attached.
    View root = inflater.inflate(R.layout.fragment_securityfails_error_code, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityfailsErrorCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      // Lookups run in field order and stop at the first miss, so if desc and step2 are both
      // absent the exception names desc only.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      return new FragmentSecurityfailsErrorCodeBinding((ConstraintLayout) rootView, cancelBtn,
          code, desc, desc1, desc2, step1, step2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
