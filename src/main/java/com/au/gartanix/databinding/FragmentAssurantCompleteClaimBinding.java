/*
 * Binds the fragment_assurant_complete_claim layout to typed fields, so callers reach its views
 * without repeated lookups. Both inflate overloads lead into bind. bind looks up each of the eight
 * required child IDs in turn and calls the private constructor only after all of them are found,
 * so every instance carries non-null references. The layout root must be a ConstraintLayout,
 * because bind casts to it. The fields are final and set once, so an instance stays tied to the
 * one view tree it was built from.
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

import com.au.meldario.view.LinkTextView;
import com.au.gartanix.R;

public final class FragmentAssurantCompleteClaimBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how ViewBinding callers reach the
   * whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caseNotCallDescription;

  @NonNull
  public final TextView caseNotCallTitle;

  @NonNull
  public final LinkTextView confirmRepairFlow;

  /**
   * A nested ConstraintLayout found by R.id.container, separate from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView containerDescription;

  @NonNull
  public final TextView containerTitle;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final ImageView icon;

  private FragmentAssurantCompleteClaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caseNotCallDescription, @NonNull TextView caseNotCallTitle,
      @NonNull LinkTextView confirmRepairFlow, @NonNull ConstraintLayout container,
      @NonNull TextView containerDescription, @NonNull TextView containerTitle,
      @NonNull Button historyButton, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.caseNotCallDescription = caseNotCallDescription;
    this.caseNotCallTitle = caseNotCallTitle;
    this.confirmRepairFlow = confirmRepairFlow;
    this.container = container;
    this.containerDescription = containerDescription;
    this.containerTitle = containerTitle;
    this.historyButton = historyButton;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached; the
   * caller must add it where it is needed.
   */
  @NonNull
  public static FragmentAssurantCompleteClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssurantCompleteClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so bind always
    // receives the layout's own root; inflate with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_assurant_complete_claim, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssurantCompleteClaimBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw; the
    // code after the block runs only through a break, because the block ends in a return.
    missingId: {
      // Lookup order decides which ID is reported: if both container and icon are absent, the
      // message names container, since it is checked fourth and icon last.
      id = R.id.case_not_call_description;
      TextView caseNotCallDescription = ViewBindings.findChildViewById(rootView, id);
      if (caseNotCallDescription == null) {
        break missingId;
      }

      id = R.id.case_not_call_title;
      TextView caseNotCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (caseNotCallTitle == null) {
        break missingId;
      }

      id = R.id.confirm_repair_flow;
      LinkTextView confirmRepairFlow = ViewBindings.findChildViewById(rootView, id);
      if (confirmRepairFlow == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_description;
      TextView containerDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.container_title;
      TextView containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.history_button;
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new FragmentAssurantCompleteClaimBinding((ConstraintLayout) rootView,
          caseNotCallDescription, caseNotCallTitle, confirmRepairFlow, container,
          containerDescription, containerTitle, historyButton, icon);
    }
    // getResourceName turns the int ID into its full name, of the form package:id/history_button,
    // so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
