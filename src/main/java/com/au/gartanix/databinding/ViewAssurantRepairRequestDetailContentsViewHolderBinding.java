/*
 * Binds the six TextViews of the repair request summary layout into final fields, so callers reach
 * them without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind, which resolves each child id in turn. A binding is built only when all six are found;
 * otherwise bind throws, naming the first id that is missing. The fields are set once in the
 * private constructor and never change, so each binding stays tied to the one view tree it was
 * built from.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of the repair request summary: device category, maker, model, dates, number and status.
 */
public final class ViewAssurantRepairRequestDetailContentsViewHolderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView maker;

  @NonNull
  public final TextView model;

  /**
   * repairNumber and requestDate map to the ids repair_number and request_date; every other field
   * has the same name as its id.
   */
  @NonNull
  public final TextView repairNumber;

  @NonNull
  public final TextView requestDate;

  @NonNull
  public final TextView status;

  /**
   * Private, so bind is the only way to create an instance, and it passes in only views it has
   * already checked for null.
   */
  private ViewAssurantRepairRequestDetailContentsViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView category, @NonNull TextView maker, @NonNull TextView model,
      @NonNull TextView repairNumber, @NonNull TextView requestDate, @NonNull TextView status) {
    this.rootView = rootView;
    this.category = category;
    this.maker = maker;
    this.model = model;
    this.repairNumber = repairNumber;
    this.requestDate = requestDate;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssurantRepairRequestDetailContentsViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params; the caller must
    // add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssurantRepairRequestDetailContentsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_assurant_repair_request_detail_contents_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssurantRepairRequestDetailContentsViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Required ids are looked up in order. The first one that is absent breaks out, and id still
    // holds it for the error message.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.maker;
      TextView maker = ViewBindings.findChildViewById(rootView, id);
      if (maker == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.repair_number;
      TextView repairNumber = ViewBindings.findChildViewById(rootView, id);
      if (repairNumber == null) {
        break missingId;
      }

      // For example, if the layout lacks request_date, category through repair_number pass, the
      // break happens here, and the exception names request_date.
      id = R.id.request_date;
      TextView requestDate = ViewBindings.findChildViewById(rootView, id);
      if (requestDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ViewAssurantRepairRequestDetailContentsViewHolderBinding((ConstraintLayout) rootView,
          category, maker, model, repairNumber, requestDate, status);
    }
    // getResourceName returns the qualified package:type/entry form, so the message identifies the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
