/*
 * Gives typed access to four child views of the layout_account_link_item layout: two
 * ConstraintLayouts, a LinearLayout and a TextView under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind resolves the children by id in a fixed order and either builds the
 * instance or throws, naming the first id it could not find. The fields are final and are assigned
 * once by the private constructor.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutAccountLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonRelease;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout containerDevice;

  @NonNull
  public final TextView textBacisContractId;

  private LayoutAccountLinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonRelease, @NonNull ConstraintLayout constraint,
      @NonNull LinearLayout containerDevice, @NonNull TextView textBacisContractId) {
    this.rootView = rootView;
    this.buttonRelease = buttonRelease;
    this.constraint = constraint;
    this.containerDevice = containerDevice;
    this.textBacisContractId = textBacisContractId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done by addView below. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_account_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountLinkItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the id of the first missing one is reported.
    int id;
    // The order of the lookups decides which id is reported when several are absent. With both
    // constraint and container_device missing, only constraint is named.
    missingId: {
      id = R.id.button_release;
      ConstraintLayout buttonRelease = ViewBindings.findChildViewById(rootView, id);
      if (buttonRelease == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.container_device;
      LinearLayout containerDevice = ViewBindings.findChildViewById(rootView, id);
      if (containerDevice == null) {
        break missingId;
      }

      id = R.id.text_bacis_contract_id;
      TextView textBacisContractId = ViewBindings.findChildViewById(rootView, id);
      if (textBacisContractId == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new LayoutAccountLinkItemBinding((ConstraintLayout) rootView, buttonRelease,
          constraint, containerDevice, textBacisContractId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
