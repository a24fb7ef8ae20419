/*
 * Binds the ownership grid item, exposing its rounded image, maker, name and type labels, warranty
 * icon and two ConstraintLayouts. inflate builds the view tree and delegates to bind, which
 * resolves six child views by id and takes the item background directly from the root. The root
 * and denkaOwnershipItemBackground are therefore the same object, while itemContainer is a
 * separate descendant found by id. The binding is constructed only after every lookup succeeds.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutDenkaOwnershipGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView from the makeramen library, so the layout must declare that class at
   * denka_ownership_image.
   */
  @NonNull
  public final RoundedImageView denkaOwnershipImage;

  /**
   * Same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout denkaOwnershipItemBackground;

  @NonNull
  public final TextView denkaOwnershipMaker;

  @NonNull
  public final TextView denkaOwnershipName;

  @NonNull
  public final TextView denkaOwnershipType;

  /**
   * A descendant distinct from the root; changes to it do not affect denkaOwnershipItemBackground.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final AppCompatImageView warrantyIcon;

  private LayoutDenkaOwnershipGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView denkaOwnershipImage,
      @NonNull ConstraintLayout denkaOwnershipItemBackground,
      @NonNull TextView denkaOwnershipMaker, @NonNull TextView denkaOwnershipName,
      @NonNull TextView denkaOwnershipType, @NonNull ConstraintLayout itemContainer,
      @NonNull AppCompatImageView warrantyIcon) {
    this.rootView = rootView;
    this.denkaOwnershipImage = denkaOwnershipImage;
    this.denkaOwnershipItemBackground = denkaOwnershipItemBackground;
    this.denkaOwnershipMaker = denkaOwnershipMaker;
    this.denkaOwnershipName = denkaOwnershipName;
    this.denkaOwnershipType = denkaOwnershipType;
    this.itemContainer = itemContainer;
    this.warrantyIcon = warrantyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDenkaOwnershipGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout parameters reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDenkaOwnershipGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the result is the item root; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_denka_ownership_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDenkaOwnershipGridItemBinding bind(@NonNull View rootView) {
    // Lookup order is denka_ownership_image, denka_ownership_maker, denka_ownership_name,
    // denka_ownership_type, item_container, warranty_icon, and id keeps whichever one is in
    // progress.
    int id;
    missingId: {
      id = R.id.denka_ownership_image;
      RoundedImageView denkaOwnershipImage = ViewBindings.findChildViewById(rootView, id);
      if (denkaOwnershipImage == null) {
        break missingId;
      }

      // The background is taken from the root without a lookup, so a non-ConstraintLayout root
      // throws ClassCastException here, before the maker lookup.
      ConstraintLayout denkaOwnershipItemBackground = (ConstraintLayout) rootView;

      id = R.id.denka_ownership_maker;
      TextView denkaOwnershipMaker = ViewBindings.findChildViewById(rootView, id);
      if (denkaOwnershipMaker == null) {
        break missingId;
      }

      id = R.id.denka_ownership_name;
      TextView denkaOwnershipName = ViewBindings.findChildViewById(rootView, id);
      if (denkaOwnershipName == null) {
        break missingId;
      }

      id = R.id.denka_ownership_type;
      TextView denkaOwnershipType = ViewBindings.findChildViewById(rootView, id);
      if (denkaOwnershipType == null) {
        break missingId;
      }

      id = R.id.item_container;
      // Unlike the background, this container must exist as its own descendant with id
      // item_container.
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.warranty_icon;
      AppCompatImageView warrantyIcon = ViewBindings.findChildViewById(rootView, id);
      if (warrantyIcon == null) {
        break missingId;
      }

      // The root is passed both as rootView and as denkaOwnershipItemBackground, so both fields
      // hold the same reference.
      return new LayoutDenkaOwnershipGridItemBinding((ConstraintLayout) rootView,
          denkaOwnershipImage, denkaOwnershipItemBackground, denkaOwnershipMaker,
          denkaOwnershipName, denkaOwnershipType, itemContainer, warrantyIcon);
    }
    // Example: if warranty_icon is absent, the earlier five lookups pass and the message ends with
    // id/warranty_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
