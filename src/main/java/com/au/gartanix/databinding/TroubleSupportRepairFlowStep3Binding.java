/*
 * Wraps the inflated step-three layout of a repair flow. It holds typed references to the layout's
 * two images and two text views under a constraint-layout root. Both inflate overloads inflate the
 * layout and pass it to bind. bind looks up each child by ID and throws if any is absent, so a
 * returned binding always has every field set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class TroubleSupportRepairFlowStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView step3;

  @NonNull
  public final TextView step3Description;

  @NonNull
  public final ImageView step3Image;

  @NonNull
  public final TextView step3Title;

  private TroubleSupportRepairFlowStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView step3, @NonNull TextView step3Description, @NonNull ImageView step3Image,
      @NonNull TextView step3Title) {
    this.rootView = rootView;
    this.step3 = step3;
    this.step3Description = step3Description;
    this.step3Image = step3Image;
    this.step3Title = step3Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TroubleSupportRepairFlowStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TroubleSupportRepairFlowStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets parent supply layout parameters without attaching the
    // view. The addView below attaches only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.trouble_support_repair_flow_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleSupportRepairFlowStep3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of the labeled block
    // leaves id naming the first missing view. That ID is then turned into a resource name for the
    // exception message.
    missingId: {
      id = R.id.step3;
      ImageView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step3_description;
      TextView step3Description = ViewBindings.findChildViewById(rootView, id);
      if (step3Description == null) {
        break missingId;
      }

      id = R.id.step3_image;
      ImageView step3Image = ViewBindings.findChildViewById(rootView, id);
      if (step3Image == null) {
        break missingId;
      }

      id = R.id.step3_title;
      TextView step3Title = ViewBindings.findChildViewById(rootView, id);
      if (step3Title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TroubleSupportRepairFlowStep3Binding((ConstraintLayout) rootView, step3,
          step3Description, step3Image, step3Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
