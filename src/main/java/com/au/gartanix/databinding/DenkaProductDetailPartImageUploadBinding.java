/*
 * Binds the denka_product_detail_part_image_upload layout, a ConstraintLayout holding three
 * ImageViews, three LinearLayouts and three TextViews. inflate inflates without attaching, adds
 * the root to the parent on request, and hands it to bind. bind looks up the nine children one by
 * one in a fixed order, etc_image, linearLayout4 to linearLayout6, proof_of_purchase_image,
 * textView12, textView13, textView15 and warranty_image1, and stops at the first one missing,
 * throwing a NullPointerException that names only that id. The productDetailUploadImage field is
 * not looked up but is the root itself, cast to ConstraintLayout.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class DenkaProductDetailPartImageUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView etcImage;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * Holds the same object as rootView, since bind assigns it from the cast root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout productDetailUploadImage;

  @NonNull
  public final ImageView proofOfPurchaseImage;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final ImageView warrantyImage1;

  private DenkaProductDetailPartImageUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView etcImage, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull ConstraintLayout productDetailUploadImage, @NonNull ImageView proofOfPurchaseImage,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView15,
      @NonNull ImageView warrantyImage1) {
    this.rootView = rootView;
    this.etcImage = etcImage;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.productDetailUploadImage = productDetailUploadImage;
    this.proofOfPurchaseImage = proofOfPurchaseImage;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.warrantyImage1 = warrantyImage1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenkaProductDetailPartImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenkaProductDetailPartImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the addView below attaches instead, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.denka_product_detail_part_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenkaProductDetailPartImageUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so after any break id names exactly the view that was not
      // found.
      id = R.id.etc_image;
      ImageView etcImage = ViewBindings.findChildViewById(rootView, id);
      if (etcImage == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // This cast comes after the first four lookups, so for a root that is not a
      // ConstraintLayout, a missing etc_image or LinearLayout is still reported as a
      // NullPointerException, while if those four are present a ClassCastException is thrown here.
      ConstraintLayout productDetailUploadImage = (ConstraintLayout) rootView;

      id = R.id.proof_of_purchase_image;
      ImageView proofOfPurchaseImage = ViewBindings.findChildViewById(rootView, id);
      if (proofOfPurchaseImage == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.warranty_image1;
      ImageView warrantyImage1 = ViewBindings.findChildViewById(rootView, id);
      if (warrantyImage1 == null) {
        break missingId;
      }

      // All nine looked-up views are non-null at this point, and the root is cast a second time to
      // fill rootView, giving the same object as productDetailUploadImage.
      return new DenkaProductDetailPartImageUploadBinding((ConstraintLayout) rootView, etcImage,
          linearLayout4, linearLayout5, linearLayout6, productDetailUploadImage,
          proofOfPurchaseImage, textView12, textView13, textView15, warrantyImage1);
    }
    // Reached only through a break; for example, if the first eight views are found but
    // warranty_image1 is not, id is R.id.warranty_image1 and the message names that resource,
    // while a missing textView12 stops the search before textView13 is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
