/*
 * Holds typed references to every view with an ID in the fragment_denka_register_appliance layout,
 * under a ConstraintLayout root, so callers read fields instead of searching the tree. Either
 * inflate overload builds the view tree and hands it to bind. bind looks each ID up in a fixed
 * order and constructs the instance only when all twenty-five are found. Eighteen of the views
 * form three groups of six that share the prefixes purchase, warranty and extended warranty: a
 * container, a divider, a name, a date, an icon and an indicator. The remaining views include the
 * progress bar and the register button.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Every public field is final and, because bind rejects any null lookup, non-null on a built
 * instance; the constructor is private, so bind is the only way to obtain one.
 */
public final class FragmentDenkaRegisterApplianceBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts the root it receives to
   * ConstraintLayout, so a layout whose root is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explain;

  @NonNull
  public final ConstraintLayout extendedWarrantyContainer;

  @NonNull
  public final View extendedWarrantyContainerDivider;

  @NonNull
  public final TextView extendedWarrantyDate;

  @NonNull
  public final ImageView extendedWarrantyIcon;

  @NonNull
  public final ImageView extendedWarrantyIndicator;

  @NonNull
  public final TextView extendedWarrantyName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView maker;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout purchaseContainer;

  @NonNull
  public final View purchaseContainerDivider;

  @NonNull
  public final TextView purchaseDate;

  @NonNull
  public final ImageView purchaseIcon;

  @NonNull
  public final ImageView purchaseIndicator;

  @NonNull
  public final TextView purchaseName;

  @NonNull
  public final Button register;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView type;

  @NonNull
  public final ConstraintLayout warrantyContainer;

  @NonNull
  public final View warrantyContainerDivider;

  @NonNull
  public final TextView warrantyDate;

  @NonNull
  public final ImageView warrantyIcon;

  @NonNull
  public final ImageView warrantyIndicator;

  @NonNull
  public final TextView warrantyName;

  /**
   * Stores each argument in the field of the same name without checks of its own; the non-null
   * guarantee rests on bind having tested every lookup before calling here.
   */
  private FragmentDenkaRegisterApplianceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explain, @NonNull ConstraintLayout extendedWarrantyContainer,
      @NonNull View extendedWarrantyContainerDivider, @NonNull TextView extendedWarrantyDate,
      @NonNull ImageView extendedWarrantyIcon, @NonNull ImageView extendedWarrantyIndicator,
      @NonNull TextView extendedWarrantyName, @NonNull ImageView imageView, @NonNull TextView maker,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout purchaseContainer,
      @NonNull View purchaseContainerDivider, @NonNull TextView purchaseDate,
      @NonNull ImageView purchaseIcon, @NonNull ImageView purchaseIndicator,
      @NonNull TextView purchaseName, @NonNull Button register, @NonNull ScrollView scrollview,
      @NonNull TextView type, @NonNull ConstraintLayout warrantyContainer,
      @NonNull View warrantyContainerDivider, @NonNull TextView warrantyDate,
      @NonNull ImageView warrantyIcon, @NonNull ImageView warrantyIndicator,
      @NonNull TextView warrantyName) {
    this.rootView = rootView;
    this.explain = explain;
    this.extendedWarrantyContainer = extendedWarrantyContainer;
    this.extendedWarrantyContainerDivider = extendedWarrantyContainerDivider;
    this.extendedWarrantyDate = extendedWarrantyDate;
    this.extendedWarrantyIcon = extendedWarrantyIcon;
    this.extendedWarrantyIndicator = extendedWarrantyIndicator;
    this.extendedWarrantyName = extendedWarrantyName;
    this.imageView = imageView;
    this.maker = maker;
    this.progress = progress;
    this.purchaseContainer = purchaseContainer;
    this.purchaseContainerDivider = purchaseContainerDivider;
    this.purchaseDate = purchaseDate;
    this.purchaseIcon = purchaseIcon;
    this.purchaseIndicator = purchaseIndicator;
    this.purchaseName = purchaseName;
    this.register = register;
    this.scrollview = scrollview;
    this.type = type;
    this.warrantyContainer = warrantyContainer;
    this.warrantyContainerDivider = warrantyContainerDivider;
    this.warrantyDate = warrantyDate;
    this.warrantyIcon = warrantyIcon;
    this.warrantyIndicator = warrantyIndicator;
    this.warrantyName = warrantyName;
  }

  /**
   * Returns the very object bind was given, narrowed to ConstraintLayout, which Java allows as a
   * more specific return type than the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no container
   * to be turned into layout parameters; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentDenkaRegisterApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenkaRegisterApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build fitting layout parameters; attachment
    // is always false here and done separately below, so the returned view is the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_denka_register_appliance, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, and in both cases it searches the freshly inflated
    // subtree rather than the parent.
    return bind(root);
  }

  /**
   * On success returns a new instance wrapping rootView, which must be a ConstraintLayout;
   * otherwise throws a NullPointerException naming the first absent ID.
   */
  @NonNull
  public static FragmentDenkaRegisterApplianceBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; it is set before each lookup, so after a break it
    // still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the error path; only a complete pass reaches the return.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this order is reported; explain comes first.
      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.extended_warranty_container;
      ConstraintLayout extendedWarrantyContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedWarrantyContainer == null) {
        break missingId;
      }

      // The resource name here is extended_warrantyContainer_divider, so a rename in the layout
      // must be mirrored on this line, while the field keeps the name
      // extendedWarrantyContainerDivider.
      id = R.id.extended_warrantyContainer_divider;
      View extendedWarrantyContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (extendedWarrantyContainerDivider == null) {
        break missingId;
      }

      id = R.id.extended_warranty_date;
      TextView extendedWarrantyDate = ViewBindings.findChildViewById(rootView, id);
      if (extendedWarrantyDate == null) {
        break missingId;
      }

      id = R.id.extended_warranty_icon;
      ImageView extendedWarrantyIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedWarrantyIcon == null) {
        break missingId;
      }

      id = R.id.extended_warranty_indicator;
      ImageView extendedWarrantyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (extendedWarrantyIndicator == null) {
        break missingId;
      }

      id = R.id.extended_warranty_name;
      TextView extendedWarrantyName = ViewBindings.findChildViewById(rootView, id);
      if (extendedWarrantyName == null) {
        break missingId;
      }

      // The result is cast at this assignment, so a view carrying this ID that is not an ImageView
      // fails with ClassCastException here instead of producing the missing-view message.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.maker;
      TextView maker = ViewBindings.findChildViewById(rootView, id);
      if (maker == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.purchaseContainer;
      ConstraintLayout purchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseContainer == null) {
        break missingId;
      }

      id = R.id.purchaseContainer_divider;
      View purchaseContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (purchaseContainerDivider == null) {
        break missingId;
      }

      id = R.id.purchase_date;
      TextView purchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDate == null) {
        break missingId;
      }

      id = R.id.purchase_icon;
      ImageView purchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIcon == null) {
        break missingId;
      }

      id = R.id.purchase_indicator;
      ImageView purchaseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIndicator == null) {
        break missingId;
      }

      id = R.id.purchase_name;
      TextView purchaseName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseName == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.warrantyContainer;
      ConstraintLayout warrantyContainer = ViewBindings.findChildViewById(rootView, id);
      if (warrantyContainer == null) {
        break missingId;
      }

      id = R.id.warrantyContainer_divider;
      View warrantyContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (warrantyContainerDivider == null) {
        break missingId;
      }

      id = R.id.warranty_date;
      TextView warrantyDate = ViewBindings.findChildViewById(rootView, id);
      if (warrantyDate == null) {
        break missingId;
      }

      id = R.id.warranty_icon;
      ImageView warrantyIcon = ViewBindings.findChildViewById(rootView, id);
      if (warrantyIcon == null) {
        break missingId;
      }

      id = R.id.warranty_indicator;
      ImageView warrantyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (warrantyIndicator == null) {
        break missingId;
      }

      id = R.id.warranty_name;
      TextView warrantyName = ViewBindings.findChildViewById(rootView, id);
      if (warrantyName == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view; the root is not cast until this
      // point, so a root that is not a ConstraintLayout throws ClassCastException here even if
      // every child was found.
      return new FragmentDenkaRegisterApplianceBinding((ConstraintLayout) rootView, explain,
          extendedWarrantyContainer, extendedWarrantyContainerDivider, extendedWarrantyDate,
          extendedWarrantyIcon, extendedWarrantyIndicator, extendedWarrantyName, imageView, maker,
          progress, purchaseContainer, purchaseContainerDivider, purchaseDate, purchaseIcon,
          purchaseIndicator, purchaseName, register, scrollview, type, warrantyContainer,
          warrantyContainerDivider, warrantyDate, warrantyIcon, warrantyIndicator, warrantyName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing maker
    // view yields a message ending in id/maker.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so every call to bind or inflate yields either
    // a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
