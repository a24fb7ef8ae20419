/*
 * Binds the denka_product_register_owned_container layout, exposing an ok_btn Button, the
 * regi_remarks and regi_title texts, and the root ConstraintLayout under the name regiParent.
 * inflate creates the tree and attaches it when asked, then bind looks up the three child ids in
 * order. A missing child raises a NullPointerException with that id's resource name.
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
 * Built only in bind; regiParent and getRoot return the same ConstraintLayout.
 */
public final class DenkaProductRegisterOwnedContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final ConstraintLayout regiParent;

  @NonNull
  public final TextView regiRemarks;

  @NonNull
  public final TextView regiTitle;

  private DenkaProductRegisterOwnedContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button okBtn, @NonNull ConstraintLayout regiParent, @NonNull TextView regiRemarks,
      @NonNull TextView regiTitle) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.regiParent = regiParent;
    this.regiRemarks = regiRemarks;
    this.regiTitle = regiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenkaProductRegisterOwnedContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenkaProductRegisterOwnedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating detached, so the view passed to bind is the layout
    // root.
    View root = inflater.inflate(R.layout.denka_product_register_owned_container, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenkaProductRegisterOwnedContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // regiParent needs no lookup because it is the root; id keeps R.id.ok_btn until the next
      // step.
      ConstraintLayout regiParent = (ConstraintLayout) rootView;

      id = R.id.regi_remarks;
      TextView regiRemarks = ViewBindings.findChildViewById(rootView, id);
      if (regiRemarks == null) {
        break missingId;
      }

      id = R.id.regi_title;
      TextView regiTitle = ViewBindings.findChildViewById(rootView, id);
      if (regiTitle == null) {
        break missingId;
      }

      return new DenkaProductRegisterOwnedContainerBinding((ConstraintLayout) rootView, okBtn,
          regiParent, regiRemarks, regiTitle);
    }
    // Example: if ok_btn and regi_remarks are found but regi_title is not, id is R.id.regi_title
    // and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
