package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for fragment_assurant_agreement: the agreement check box and the repair request
 * button it enables. bind() builds one only when every view is found, so no field is null.
 */
public final class FragmentAssurantAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button repairRequestButton;

  private FragmentAssurantAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull Button repairRequestButton) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.repairRequestButton = repairRequestButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssurantAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssurantAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_assurant_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssurantAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.repair_request_button;
      Button repairRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (repairRequestButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentAssurantAgreementBinding((ConstraintLayout) rootView, checkbox,
          repairRequestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
