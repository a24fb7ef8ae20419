/*
 * Binds the denka_product_official_container layout: a list of officials, an appendix image,
 * header and label texts and an officials_more ConstraintLayout, with the root ConstraintLayout
 * also stored as officialsContainer. Either inflate call ends in bind, which resolves the five
 * child ids in order and returns a new instance only when all are present. The first missing id is
 * turned into its resource name and thrown in a NullPointerException, so later ids are not
 * checked.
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
 * Same shape as DenkaProductSuppliesContainerBinding, field for field, with the official ids in
 * place of the supplies ids.
 */
public final class DenkaProductOfficialContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NonScrollListView officials;

  @NonNull
  public final ImageView officialsAppendix;

  @NonNull
  public final ConstraintLayout officialsContainer;

  @NonNull
  public final TextView officialsHeader;

  @NonNull
  public final TextView officialsLabel;

  /**
   * officialsMore is a ConstraintLayout child, separate from officialsContainer, which is the
   * root.
   */
  @NonNull
  public final ConstraintLayout officialsMore;

  private DenkaProductOfficialContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NonScrollListView officials, @NonNull ImageView officialsAppendix,
      @NonNull ConstraintLayout officialsContainer, @NonNull TextView officialsHeader,
      @NonNull TextView officialsLabel, @NonNull ConstraintLayout officialsMore) {
    this.rootView = rootView;
    this.officials = officials;
    this.officialsAppendix = officialsAppendix;
    this.officialsContainer = officialsContainer;
    this.officialsHeader = officialsHeader;
    this.officialsLabel = officialsLabel;
    this.officialsMore = officialsMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenkaProductOfficialContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenkaProductOfficialContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached below when asked, so bind
    // always receives the root of the new tree.
    View root = inflater.inflate(R.layout.denka_product_official_container, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenkaProductOfficialContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.officials;
      NonScrollListView officials = ViewBindings.findChildViewById(rootView, id);
      if (officials == null) {
        break missingId;
      }

      id = R.id.officials_appendix;
      ImageView officialsAppendix = ViewBindings.findChildViewById(rootView, id);
      if (officialsAppendix == null) {
        break missingId;
      }

      // The root is assigned as officialsContainer without a lookup, so id still holds
      // R.id.officials_appendix until the next step sets it.
      ConstraintLayout officialsContainer = (ConstraintLayout) rootView;

      id = R.id.officials_header;
      TextView officialsHeader = ViewBindings.findChildViewById(rootView, id);
      if (officialsHeader == null) {
        break missingId;
      }

      id = R.id.officials_label;
      TextView officialsLabel = ViewBindings.findChildViewById(rootView, id);
      if (officialsLabel == null) {
        break missingId;
      }

      id = R.id.officials_more;
      ConstraintLayout officialsMore = ViewBindings.findChildViewById(rootView, id);
      if (officialsMore == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here and above; both casts refer to the same object.
      return new DenkaProductOfficialContainerBinding((ConstraintLayout) rootView, officials,
          officialsAppendix, officialsContainer, officialsHeader, officialsLabel, officialsMore);
    }
    // Example: with officials, officials_appendix and officials_header present and officials_label
    // absent, the thrown message ends with the resource name for officials_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
