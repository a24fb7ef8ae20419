/*
 * Binds the denka_product_supplies_container layout: a supplies list, an appendix image, header
 * and label texts and a supplies_more ConstraintLayout, with the root ConstraintLayout doubling as
 * suppliesContainer. inflate produces the tree and passes its root to bind, which checks the five
 * child ids one after another. bind either returns an instance with every field non-null or throws
 * a NullPointerException naming the first absent id.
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

import com.au.meldario.presentation.view.denka.NonScrollListView;
import com.au.gartanix.R;

/**
 * The constructor is private, so each instance comes from bind and reflects one inflated tree.
 */
public final class DenkaProductSuppliesContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NonScrollListView supplies;

  @NonNull
  public final ImageView suppliesAppendix;

  @NonNull
  public final ConstraintLayout suppliesContainer;

  @NonNull
  public final TextView suppliesHeader;

  @NonNull
  public final TextView suppliesLabel;

  /**
   * suppliesMore is looked up as a child ConstraintLayout, unlike suppliesContainer, which is the
   * root.
   */
  @NonNull
  public final ConstraintLayout suppliesMore;

  private DenkaProductSuppliesContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NonScrollListView supplies, @NonNull ImageView suppliesAppendix,
      @NonNull ConstraintLayout suppliesContainer, @NonNull TextView suppliesHeader,
      @NonNull TextView suppliesLabel, @NonNull ConstraintLayout suppliesMore) {
    this.rootView = rootView;
    this.supplies = supplies;
    this.suppliesAppendix = suppliesAppendix;
    this.suppliesContainer = suppliesContainer;
    this.suppliesHeader = suppliesHeader;
    this.suppliesLabel = suppliesLabel;
    this.suppliesMore = suppliesMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenkaProductSuppliesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenkaProductSuppliesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means the returned view is the layout root,
    // whatever the parent.
    View root = inflater.inflate(R.layout.denka_product_supplies_container, parent, false);
    // With attachToParent true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenkaProductSuppliesContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.supplies;
      NonScrollListView supplies = ViewBindings.findChildViewById(rootView, id);
      if (supplies == null) {
        break missingId;
      }

      id = R.id.supplies_appendix;
      ImageView suppliesAppendix = ViewBindings.findChildViewById(rootView, id);
      if (suppliesAppendix == null) {
        break missingId;
      }

      // The root is taken as suppliesContainer with no lookup, and this cast throws a
      // ClassCastException if the root is another kind of view; id still holds
      // R.id.supplies_appendix here.
      ConstraintLayout suppliesContainer = (ConstraintLayout) rootView;

      id = R.id.supplies_header;
      TextView suppliesHeader = ViewBindings.findChildViewById(rootView, id);
      if (suppliesHeader == null) {
        break missingId;
      }

      id = R.id.supplies_label;
      TextView suppliesLabel = ViewBindings.findChildViewById(rootView, id);
      if (suppliesLabel == null) {
        break missingId;
      }

      id = R.id.supplies_more;
      ConstraintLayout suppliesMore = ViewBindings.findChildViewById(rootView, id);
      if (suppliesMore == null) {
        break missingId;
      }

      return new DenkaProductSuppliesContainerBinding((ConstraintLayout) rootView, supplies,
          suppliesAppendix, suppliesContainer, suppliesHeader, suppliesLabel, suppliesMore);
    }
    // Example: when supplies and supplies_appendix exist but supplies_header does not, id is
    // R.id.supplies_header and its name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
