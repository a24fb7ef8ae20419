/*
 * Binds the denka_product_informations_container layout. Its ConstraintLayout root also serves as
 * the informationsContainer field, and its product_detail_upload_image child is wrapped in its own
 * DenkaProductDetailPartImageUploadBinding. bind looks up the list, the header text and the
 * included view in turn, then passes the included view to that nested class's bind. A missing id
 * ends the lookups and is reported by name through a NullPointerException.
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

import com.au.meldario.presentation.view.denka.NonScrollListView;
import com.au.gartanix.R;

public final class DenkaProductInformationsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This binding only finds NonScrollListView by id and stores it.
   */
  @NonNull
  public final NonScrollListView informations;

  @NonNull
  public final ConstraintLayout informationsContainer;

  @NonNull
  public final TextView informationsHeader;

  /**
   * Holds a nested binding rather than a raw View, so callers reach the included layout's children
   * through this object.
   */
  @NonNull
  public final DenkaProductDetailPartImageUploadBinding productDetailUploadImage;

  private DenkaProductInformationsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NonScrollListView informations,
      @NonNull ConstraintLayout informationsContainer, @NonNull TextView informationsHeader,
      @NonNull DenkaProductDetailPartImageUploadBinding productDetailUploadImage) {
    this.rootView = rootView;
    this.informations = informations;
    this.informationsContainer = informationsContainer;
    this.informationsHeader = informationsHeader;
    this.productDetailUploadImage = productDetailUploadImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenkaProductInformationsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenkaProductInformationsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.denka_product_informations_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenkaProductInformationsContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.informations;
      NonScrollListView informations = ViewBindings.findChildViewById(rootView, id);
      if (informations == null) {
        break missingId;
      }

      // No lookup is made for informations_container because the root itself fills that field; it
      // is the same object getRoot returns, and id is left unchanged here.
      ConstraintLayout informationsContainer = (ConstraintLayout) rootView;

      id = R.id.informations_header;
      TextView informationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (informationsHeader == null) {
        break missingId;
      }

      id = R.id.product_detail_upload_image;
      View productDetailUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailUploadImage == null) {
        break missingId;
      }
      // Runs only after the included view was found; the nested bind receives that view as its
      // root, and anything it throws propagates out of this bind because nothing here catches it.
      DenkaProductDetailPartImageUploadBinding binding_productDetailUploadImage = DenkaProductDetailPartImageUploadBinding.bind(productDetailUploadImage);

      return new DenkaProductInformationsContainerBinding((ConstraintLayout) rootView, informations,
          informationsContainer, informationsHeader, binding_productDetailUploadImage);
    }
    // Example: if informations is found but informations_header is absent, id holds
    // R.id.informations_header and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
