/*
 * Binds the trouble_support_repair_flow_step1 layout to typed view references. The inflate
 * overloads funnel into bind, which looks up seven required children in order and wraps them with
 * the ConstraintLayout root in an immutable holder. The first child not found aborts with a
 * NullPointerException naming its id.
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

import com.au.meldario.view.LinkTextView;
import com.au.gartanix.R;

public final class TroubleSupportRepairFlowStep1Binding implements ViewBinding {
  /**
   * No public field aliases the root, so getRoot is the only access to it, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * The lookup casts to LinkTextView, so the view under this id must be of that class or a
   * subclass.
   */
  @NonNull
  public final LinkTextView howToRegisterLink;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final TextView step1Description;

  @NonNull
  public final ImageView step1Image;

  @NonNull
  public final TextView step1Title;

  @NonNull
  public final TextView title;

  /**
   * Private so instances come only from bind, once all seven views were found.
   */
  private TroubleSupportRepairFlowStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull LinkTextView howToRegisterLink,
      @NonNull ImageView step1, @NonNull TextView step1Description, @NonNull ImageView step1Image,
      @NonNull TextView step1Title, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.howToRegisterLink = howToRegisterLink;
    this.step1 = step1;
    this.step1Description = step1Description;
    this.step1Image = step1Image;
    this.step1Title = step1Title;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TroubleSupportRepairFlowStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflater but the root is not attached there. When
   * attachToParent is true, the root is added via addView afterwards, which requires a non-null
   * parent.
   */
  @NonNull
  public static TroubleSupportRepairFlowStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trouble_support_repair_flow_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleSupportRepairFlowStep1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.description;
      // Lookups search beneath the root's children and cast to the declared type, so a view with a
      // matching id but another class throws ClassCastException.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.how_to_register_link;
      LinkTextView howToRegisterLink = ViewBindings.findChildViewById(rootView, id);
      if (howToRegisterLink == null) {
        break missingId;
      }

      id = R.id.step1;
      ImageView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step1_description;
      TextView step1Description = ViewBindings.findChildViewById(rootView, id);
      if (step1Description == null) {
        break missingId;
      }

      id = R.id.step1_image;
      ImageView step1Image = ViewBindings.findChildViewById(rootView, id);
      if (step1Image == null) {
        break missingId;
      }

      id = R.id.step1_title;
      TextView step1Title = ViewBindings.findChildViewById(rootView, id);
      if (step1Title == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new TroubleSupportRepairFlowStep1Binding((ConstraintLayout) rootView, description,
          howToRegisterLink, step1, step1Description, step1Image, step1Title, title);
    }
    // id is the lookup that broke out; for example, a layout lacking step1_title yields a message
    // ending in package:id/step1_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
