/*
 * Binds fragment_denka_remove_product, a screen under a ConstraintLayout root, to typed fields.
 * The fields are an image, three VisibilityChangingTextView views for maker, name and type, a
 * description, a remove button and a scroll view. Both inflation and direct binding end in bind,
 * which checks all seven IDs in the order the fields are declared and either builds the instance
 * or throws naming the missing one. The three custom text views must be VisibilityChangingTextView
 * instances in the layout, or their assignments in bind fail with ClassCastException.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.view.denka.VisibilityChangingTextView;
import com.au.gartanix.R;

public final class FragmentDenkaRemoveProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView denkaOwnershipImage;

  @NonNull
  public final VisibilityChangingTextView denkaOwnershipMaker;

  @NonNull
  public final VisibilityChangingTextView denkaOwnershipName;

  @NonNull
  public final VisibilityChangingTextView denkaOwnershipType;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button remove;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Assigns without validation; bind is its only caller and passes only views it has already
   * found.
   */
  private FragmentDenkaRemoveProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView denkaOwnershipImage,
      @NonNull VisibilityChangingTextView denkaOwnershipMaker,
      @NonNull VisibilityChangingTextView denkaOwnershipName,
      @NonNull VisibilityChangingTextView denkaOwnershipType, @NonNull TextView description,
      @NonNull Button remove, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.denkaOwnershipImage = denkaOwnershipImage;
    this.denkaOwnershipMaker = denkaOwnershipMaker;
    this.denkaOwnershipName = denkaOwnershipName;
    this.denkaOwnershipType = denkaOwnershipType;
    this.description = description;
    this.remove = remove;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenkaRemoveProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment; the root's layout_ attributes then
    // have no container to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenkaRemoveProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below, so the inflater returns the layout's own root, which
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_denka_remove_product, parent, false);
    // Calling with attachToParent true and a null parent would invoke addView on null, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenkaRemoveProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then looks up and tests; breaking out leaves id on the failed view,
    // which the code after the block reports.
    missingId: {
      id = R.id.denka_ownership_image;
      ImageView denkaOwnershipImage = ViewBindings.findChildViewById(rootView, id);
      if (denkaOwnershipImage == null) {
        break missingId;
      }

      id = R.id.denka_ownership_maker;
      // The returned view is cast to VisibilityChangingTextView at this assignment, so a plain
      // TextView with this ID fails here with ClassCastException, not with the missing-view
      // message.
      VisibilityChangingTextView denkaOwnershipMaker = ViewBindings.findChildViewById(rootView, id);
      if (denkaOwnershipMaker == null) {
        break missingId;
      }

      id = R.id.denka_ownership_name;
      VisibilityChangingTextView denkaOwnershipName = ViewBindings.findChildViewById(rootView, id);
      if (denkaOwnershipName == null) {
        break missingId;
      }

      id = R.id.denka_ownership_type;
      VisibilityChangingTextView denkaOwnershipType = ViewBindings.findChildViewById(rootView, id);
      if (denkaOwnershipType == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded; the root's ConstraintLayout cast is checked
      // here.
      return new FragmentDenkaRemoveProductBinding((ConstraintLayout) rootView, denkaOwnershipImage,
          denkaOwnershipMaker, denkaOwnershipName, denkaOwnershipType, description, remove,
          scrollview);
    }
    // getResourceName gives the full resource name, for example one ending in
    // id/denka_ownership_name, which is appended to the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
