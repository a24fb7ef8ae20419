/*
 * Binds the trouble_support_repair_flow_step2 layout to typed view references. Both inflate
 * overloads end in bind, which finds four required children in order and wraps them with the
 * ConstraintLayout root. The first missing child aborts binding with a NullPointerException naming
 * its id.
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

public final class TroubleSupportRepairFlowStep2Binding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field repeats it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final TextView step2Description;

  @NonNull
  public final ImageView step2Image;

  @NonNull
  public final TextView step2Title;

  /**
   * Private so bind is the only source of instances.
   */
  private TroubleSupportRepairFlowStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView step2, @NonNull TextView step2Description, @NonNull ImageView step2Image,
      @NonNull TextView step2Title) {
    this.rootView = rootView;
    this.step2 = step2;
    this.step2Description = step2Description;
    this.step2Image = step2Image;
    this.step2Title = step2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TroubleSupportRepairFlowStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and attaching is a later addView
   * call. Passing attachToParent as true therefore needs a non-null parent.
   */
  @NonNull
  public static TroubleSupportRepairFlowStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trouble_support_repair_flow_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleSupportRepairFlowStep2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.step2;
      // A view with this id that is not an ImageView throws ClassCastException here rather than
      // taking the missing-id path.
      ImageView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step2_description;
      TextView step2Description = ViewBindings.findChildViewById(rootView, id);
      if (step2Description == null) {
        break missingId;
      }

      id = R.id.step2_image;
      ImageView step2Image = ViewBindings.findChildViewById(rootView, id);
      if (step2Image == null) {
        break missingId;
      }

      id = R.id.step2_title;
      TextView step2Title = ViewBindings.findChildViewById(rootView, id);
      if (step2Title == null) {
        break missingId;
      }

      // Casts the root only after all four lookups succeed; a root other than ConstraintLayout
      // throws ClassCastException.
      return new TroubleSupportRepairFlowStep2Binding((ConstraintLayout) rootView, step2,
          step2Description, step2Image, step2Title);
    }
    // id holds the failed lookup, so a layout lacking step2_image yields a message ending in
    // package:id/step2_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
