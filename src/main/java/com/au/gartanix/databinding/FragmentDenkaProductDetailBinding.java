/*
 * Binds the product detail fragment's layout to typed fields: five nested bindings for included
 * sections, plus the progress overlay and the scroll view. inflate builds the tree unattached,
 * optionally adds it to the parent, and passes the root to bind. bind looks each child up by id in
 * a fixed order and stops at the first one missing with a NullPointerException naming it. An
 * instance is built only once every view has been found, so every public field is non-null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Five of the ten public fields are bindings of included layouts rather than views; their inner
 * views are reached through those objects.
 */
public final class FragmentDenkaProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DenkaProductHeaderContainerBinding headerContainer;

  @NonNull
  public final DenkaProductInformationsContainerBinding informationsContainer;

  @NonNull
  public final DenkaProductOfficialContainerBinding officialsContainer;

  @NonNull
  public final DenkaProductImageContainerBinding productImageContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final DenkaProductRegisterOwnedContainerBinding regiParent;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final DenkaProductSuppliesContainerBinding suppliesContainer;

  private FragmentDenkaProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DenkaProductHeaderContainerBinding headerContainer,
      @NonNull DenkaProductInformationsContainerBinding informationsContainer,
      @NonNull DenkaProductOfficialContainerBinding officialsContainer,
      @NonNull DenkaProductImageContainerBinding productImageContainer,
      @NonNull ProgressBar progress, @NonNull TextView progressMessage,
      @NonNull ConstraintLayout progressView,
      @NonNull DenkaProductRegisterOwnedContainerBinding regiParent,
      @NonNull ScrollView scrollview,
      @NonNull DenkaProductSuppliesContainerBinding suppliesContainer) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.informationsContainer = informationsContainer;
    this.officialsContainer = officialsContainer;
    this.productImageContainer = productImageContainer;
    this.progress = progress;
    this.progressMessage = progressMessage;
    this.progressView = progressView;
    this.regiParent = regiParent;
    this.scrollview = scrollview;
    this.suppliesContainer = suppliesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenkaProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenkaProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind receives the layout root itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_denka_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenkaProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out, the error below names
    // exactly that view. Views later in the order are not searched.
    missingId: {
      id = R.id.header_container;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      // Each included section is wrapped by passing its root view to that section's own bind, and
      // the resulting binding, not the raw view, is kept.
      DenkaProductHeaderContainerBinding binding_headerContainer = DenkaProductHeaderContainerBinding.bind(headerContainer);

      id = R.id.informations_container;
      View informationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationsContainer == null) {
        break missingId;
      }
      DenkaProductInformationsContainerBinding binding_informationsContainer = DenkaProductInformationsContainerBinding.bind(informationsContainer);

      id = R.id.officials_container;
      View officialsContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialsContainer == null) {
        break missingId;
      }
      DenkaProductOfficialContainerBinding binding_officialsContainer = DenkaProductOfficialContainerBinding.bind(officialsContainer);

      id = R.id.product_image_container;
      View productImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (productImageContainer == null) {
        break missingId;
      }
      DenkaProductImageContainerBinding binding_productImageContainer = DenkaProductImageContainerBinding.bind(productImageContainer);

      id = R.id.progress;
      // The progress views and the scroll view are plain widgets and are kept as found, unlike the
      // included sections.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ConstraintLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.regi_parent;
      View regiParent = ViewBindings.findChildViewById(rootView, id);
      if (regiParent == null) {
        break missingId;
      }
      DenkaProductRegisterOwnedContainerBinding binding_regiParent = DenkaProductRegisterOwnedContainerBinding.bind(regiParent);

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.supplies_container;
      View suppliesContainer = ViewBindings.findChildViewById(rootView, id);
      if (suppliesContainer == null) {
        break missingId;
      }
      DenkaProductSuppliesContainerBinding binding_suppliesContainer = DenkaProductSuppliesContainerBinding.bind(suppliesContainer);

      // The root is cast to ConstraintLayout, so bind must be given this layout's root. The
      // argument order matches the private constructor.
      return new FragmentDenkaProductDetailBinding((ConstraintLayout) rootView,
          binding_headerContainer, binding_informationsContainer, binding_officialsContainer,
          binding_productImageContainer, progress, progressMessage, progressView, binding_regiParent,
          scrollview, binding_suppliesContainer);
    }
    // Reached only through a break. The resource name of the last id tried goes into the message;
    // for example, it names header_container when that section is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
