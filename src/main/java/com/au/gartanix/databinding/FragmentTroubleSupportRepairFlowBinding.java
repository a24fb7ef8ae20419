/*
 * Binds the fragment_trouble_support_repair_flow layout: a button, a separator view, a spacer and
 * three step views, each step wrapped in its own binding object. Either inflate overload inflates
 * the layout and passes its root to bind. bind finds each child in turn and calls the matching
 * step binding's bind on each step view as soon as it is found. It throws at the first ID that is
 * absent; with everything found, it casts the root to ConstraintLayout and passes all references
 * to the private constructor.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentTroubleSupportRepairFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view under flow_step1, not that view itself.
   */
  @NonNull
  public final TroubleSupportRepairFlowStep1Binding flowStep1;

  @NonNull
  public final TroubleSupportRepairFlowStep2Binding flowStep2;

  @NonNull
  public final TroubleSupportRepairFlowStep3Binding flowStep3;

  @NonNull
  public final Button goToDenkaTopButton;

  @NonNull
  public final View separator;

  @NonNull
  public final Space spacer;

  private FragmentTroubleSupportRepairFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TroubleSupportRepairFlowStep1Binding flowStep1,
      @NonNull TroubleSupportRepairFlowStep2Binding flowStep2,
      @NonNull TroubleSupportRepairFlowStep3Binding flowStep3,
      @NonNull Button goToDenkaTopButton, @NonNull View separator, @NonNull Space spacer) {
    this.rootView = rootView;
    this.flowStep1 = flowStep1;
    this.flowStep2 = flowStep2;
    this.flowStep3 = flowStep3;
    this.goToDenkaTopButton = goToDenkaTopButton;
    this.separator = separator;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTroubleSupportRepairFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleSupportRepairFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root rather than the parent; attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_trouble_support_repair_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTroubleSupportRepairFlowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // IDs are tried alphabetically, so with flow_step2 and spacer both absent the error names
    // flow_step2, the second lookup.
    missingId: {
      id = R.id.flow_step1;
      View flowStep1 = ViewBindings.findChildViewById(rootView, id);
      if (flowStep1 == null) {
        break missingId;
      }
      // The nested bind runs before flow_step2 is looked up, and nothing here catches its
      // exceptions, so a failure inside step 1 escapes this method unchanged and ahead of any
      // later missing ID.
      TroubleSupportRepairFlowStep1Binding binding_flowStep1 = TroubleSupportRepairFlowStep1Binding.bind(flowStep1);

      id = R.id.flow_step2;
      View flowStep2 = ViewBindings.findChildViewById(rootView, id);
      if (flowStep2 == null) {
        break missingId;
      }
      TroubleSupportRepairFlowStep2Binding binding_flowStep2 = TroubleSupportRepairFlowStep2Binding.bind(flowStep2);

      id = R.id.flow_step3;
      View flowStep3 = ViewBindings.findChildViewById(rootView, id);
      if (flowStep3 == null) {
        break missingId;
      }
      TroubleSupportRepairFlowStep3Binding binding_flowStep3 = TroubleSupportRepairFlowStep3Binding.bind(flowStep3);

      id = R.id.go_to_denka_top_button;
      Button goToDenkaTopButton = ViewBindings.findChildViewById(rootView, id);
      if (goToDenkaTopButton == null) {
        break missingId;
      }

      // separator and spacer are looked up only under rootView, so the same IDs used in other
      // layouts do not affect this binding.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new FragmentTroubleSupportRepairFlowBinding((ConstraintLayout) rootView,
          binding_flowStep1, binding_flowStep2, binding_flowStep3, goToDenkaTopButton, separator,
          spacer);
    }
    // id still holds the failing lookup's ID, resolved to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
