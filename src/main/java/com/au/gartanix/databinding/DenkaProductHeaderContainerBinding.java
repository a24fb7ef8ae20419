/*
 * Holds typed references to the thirteen child views of the denka_product_header_container layout
 * and to its ConstraintLayout root, so callers read fields instead of calling findViewById. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each child by
 * id in a fixed order and constructs the object only when every lookup succeeds. A missing child
 * stops bind at the first gap and raises a NullPointerException naming that id. The fields are
 * final, so one instance stays tied to one inflated tree.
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

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * non-null once bind returns.
 */
public final class DenkaProductHeaderContainerBinding implements ViewBinding {
  /**
   * The root is kept private and handed out through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final ConstraintLayout registeredService;

  @NonNull
  public final ConstraintLayout registeredServiceEdion;

  @NonNull
  public final ImageView registeredServiceEdionArrow;

  @NonNull
  public final ImageView registeredServiceEdionIcon;

  @NonNull
  public final TextView registeredServiceEdionKiyaku;

  @NonNull
  public final TextView registeredServiceEdionText;

  @NonNull
  public final ImageView registeredServiceIcon;

  @NonNull
  public final TextView registeredServiceText;

  @NonNull
  public final ImageView warning;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null
   * guarantee rests on bind.
   */
  private DenkaProductHeaderContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explanation, @NonNull TextView header,
      @NonNull LinearLayout headerContainer, @NonNull ConstraintLayout info,
      @NonNull ConstraintLayout registeredService,
      @NonNull ConstraintLayout registeredServiceEdion,
      @NonNull ImageView registeredServiceEdionArrow,
      @NonNull ImageView registeredServiceEdionIcon,
      @NonNull TextView registeredServiceEdionKiyaku,
      @NonNull TextView registeredServiceEdionText,
      @NonNull ImageView registeredServiceIcon, @NonNull TextView registeredServiceText,
      @NonNull ImageView warning) {
    this.rootView = rootView;
    this.explanation = explanation;
    this.header = header;
    this.headerContainer = headerContainer;
    this.info = info;
    this.registeredService = registeredService;
    this.registeredServiceEdion = registeredServiceEdion;
    this.registeredServiceEdionArrow = registeredServiceEdionArrow;
    this.registeredServiceEdionIcon = registeredServiceEdionIcon;
    this.registeredServiceEdionKiyaku = registeredServiceEdionKiyaku;
    this.registeredServiceEdionText = registeredServiceEdionText;
    this.registeredServiceIcon = registeredServiceIcon;
    this.registeredServiceText = registeredServiceText;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenkaProductHeaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenkaProductHeaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only so the root's layout params are resolved against it;
    // attaching happens separately below, so the returned view is the layout's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.denka_product_header_container, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks the freshly inflated tree; if the inflated layout lacks any listed id, this
    // call throws.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these ids, such as one inflated elsewhere or included in
   * a larger layout; the root itself must be a ConstraintLayout for the cast at the end.
   */
  @NonNull
  public static DenkaProductHeaderContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // Each break leaves the block with id still holding the id that failed, so control falls
    // through to the error path below with the right name; only the return inside the block avoids
    // that path.
    missingId: {
      id = R.id.explanation;
      // ViewBindings.findChildViewById returns null when no view with that id is found, and that
      // is the only failure checked here; a view of the wrong type fails the assignment with a
      // ClassCastException instead.
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.registered_service;
      ConstraintLayout registeredService = ViewBindings.findChildViewById(rootView, id);
      if (registeredService == null) {
        break missingId;
      }

      id = R.id.registered_service_edion;
      ConstraintLayout registeredServiceEdion = ViewBindings.findChildViewById(rootView, id);
      if (registeredServiceEdion == null) {
        break missingId;
      }

      id = R.id.registered_service_edion_arrow;
      ImageView registeredServiceEdionArrow = ViewBindings.findChildViewById(rootView, id);
      if (registeredServiceEdionArrow == null) {
        break missingId;
      }

      id = R.id.registered_service_edion_icon;
      ImageView registeredServiceEdionIcon = ViewBindings.findChildViewById(rootView, id);
      if (registeredServiceEdionIcon == null) {
        break missingId;
      }

      id = R.id.registered_service_edion_kiyaku;
      TextView registeredServiceEdionKiyaku = ViewBindings.findChildViewById(rootView, id);
      if (registeredServiceEdionKiyaku == null) {
        break missingId;
      }

      id = R.id.registered_service_edion_text;
      TextView registeredServiceEdionText = ViewBindings.findChildViewById(rootView, id);
      if (registeredServiceEdionText == null) {
        break missingId;
      }

      id = R.id.registered_service_icon;
      ImageView registeredServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (registeredServiceIcon == null) {
        break missingId;
      }

      id = R.id.registered_service_text;
      TextView registeredServiceText = ViewBindings.findChildViewById(rootView, id);
      if (registeredServiceText == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast of rootView throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new DenkaProductHeaderContainerBinding((ConstraintLayout) rootView, explanation,
          header, headerContainer, info, registeredService, registeredServiceEdion,
          registeredServiceEdionArrow, registeredServiceEdionIcon, registeredServiceEdionKiyaku,
          registeredServiceEdionText, registeredServiceIcon, registeredServiceText, warning);
    }
    // Example: if explanation and header are found but header_container is absent, id holds
    // R.id.header_container here. getResourceName then gives a name of the form
    // package:id/header_container, so the message reads "Missing required view with ID: " followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
