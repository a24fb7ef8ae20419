/*
 * Binds the assurant_claim_history_view_holder layout, a ConstraintLayout row with four TextViews
 * for maker, model number, repair request date and status. inflate builds the tree without
 * attaching, adds the root to the parent on request, then delegates to bind. bind resolves the
 * four text views in a fixed order and stops at the first missing one, so only that id is reported
 * even if later ones are also absent. The cell field is the root itself, cast once, not a separate
 * child.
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

public final class AssurantClaimHistoryViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cell;

  @NonNull
  public final TextView maker;

  @NonNull
  public final TextView modelNumber;

  @NonNull
  public final TextView repairRequestDate;

  @NonNull
  public final TextView status;

  private AssurantClaimHistoryViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cell, @NonNull TextView maker, @NonNull TextView modelNumber,
      @NonNull TextView repairRequestDate, @NonNull TextView status) {
    this.rootView = rootView;
    this.cell = cell;
    this.maker = maker;
    this.modelNumber = modelNumber;
    this.repairRequestDate = repairRequestDate;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssurantClaimHistoryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssurantClaimHistoryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a null parent
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.assurant_claim_history_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssurantClaimHistoryViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException first; cell and the root field end up as the same object.
      ConstraintLayout cell = (ConstraintLayout) rootView;

      id = R.id.maker;
      TextView maker = ViewBindings.findChildViewById(rootView, id);
      if (maker == null) {
        break missingId;
      }

      id = R.id.model_number;
      TextView modelNumber = ViewBindings.findChildViewById(rootView, id);
      if (modelNumber == null) {
        break missingId;
      }

      id = R.id.repair_request_date;
      TextView repairRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (repairRequestDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new AssurantClaimHistoryViewHolderBinding((ConstraintLayout) rootView, cell, maker,
          modelNumber, repairRequestDate, status);
    }
    // id is left at the failing lookup; for example, if maker and model_number are found but
    // repair_request_date is not, the message names R.id.repair_request_date and status is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
