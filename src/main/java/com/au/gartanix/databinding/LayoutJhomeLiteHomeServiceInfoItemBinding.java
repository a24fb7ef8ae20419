/*
 * Wraps one inflated copy of the layout_jhome_lite_home_service_info_item layout and holds direct
 * references to its ten named child views, so callers reach them through fields instead of
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind, and bind can
 * also be called alone on a tree inflated elsewhere. bind looks up every required child in a fixed
 * order and builds the binding, whose fields are all final, only when each one is found; otherwise
 * it throws with the name of the first ID it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutJhomeLiteHomeServiceInfoItemBinding implements ViewBinding {
  /**
   * Root of the wrapped tree, exposed only through getRoot; bind casts the view it is given to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled by bind from the matching R.id lookup and is never null once
   * construction has succeeded.
   */
  @NonNull
  public final ConstraintLayout cardFootContainer;

  @NonNull
  public final ConstraintLayout cardHeadContainer;

  @NonNull
  public final CardView cardServiceInfo;

  @NonNull
  public final ImageView cardTitleBackground;

  @NonNull
  public final ImageView iconServiceInfo;

  @NonNull
  public final ConstraintLayout iconServiceInfoContainer;

  @NonNull
  public final ImageView iconTitleBackground;

  @NonNull
  public final ImageButton imageMoreInfo;

  @NonNull
  public final TextView serviceDesc;

  @NonNull
  public final TextView serviceInfoTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private LayoutJhomeLiteHomeServiceInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardFootContainer, @NonNull ConstraintLayout cardHeadContainer,
      @NonNull CardView cardServiceInfo, @NonNull ImageView cardTitleBackground,
      @NonNull ImageView iconServiceInfo, @NonNull ConstraintLayout iconServiceInfoContainer,
      @NonNull ImageView iconTitleBackground, @NonNull ImageButton imageMoreInfo,
      @NonNull TextView serviceDesc, @NonNull TextView serviceInfoTitle) {
    this.rootView = rootView;
    this.cardFootContainer = cardFootContainer;
    this.cardHeadContainer = cardHeadContainer;
    this.cardServiceInfo = cardServiceInfo;
    this.cardTitleBackground = cardTitleBackground;
    this.iconServiceInfo = iconServiceInfo;
    this.iconServiceInfoContainer = iconServiceInfoContainer;
    this.iconTitleBackground = iconTitleBackground;
    this.imageMoreInfo = imageMoreInfo;
    this.serviceDesc = serviceDesc;
    this.serviceInfoTitle = serviceInfoTitle;
  }

  /**
   * Returns the exact view passed to bind, which is the tree created by the inflate overloads when
   * they were used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutJhomeLiteHomeServiceInfoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the root.
   */
  @NonNull
  public static LayoutJhomeLiteHomeServiceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to parent
    // without attaching it; attaching, when asked for, happens afterward through addView.
    View root = inflater.inflate(R.layout.layout_jhome_lite_home_service_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all ten IDs below the given root, since every lookup
   * searches under rootView.
   */
  @NonNull
  public static LayoutJhomeLiteHomeServiceInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // Every failed lookup breaks to the same error path with id still naming the missing view; if
    // card_service_info is absent, the two earlier lookups succeed, id is left at
    // R.id.card_service_info, and the constructor is skipped.
    missingId: {
      id = R.id.card_foot_container;
      ConstraintLayout cardFootContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFootContainer == null) {
        break missingId;
      }

      id = R.id.card_head_container;
      ConstraintLayout cardHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardHeadContainer == null) {
        break missingId;
      }

      id = R.id.card_service_info;
      CardView cardServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardServiceInfo == null) {
        break missingId;
      }

      id = R.id.card_title_background;
      ImageView cardTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleBackground == null) {
        break missingId;
      }

      id = R.id.icon_service_info;
      ImageView iconServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconServiceInfo == null) {
        break missingId;
      }

      id = R.id.icon_service_info_container;
      ConstraintLayout iconServiceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconServiceInfoContainer == null) {
        break missingId;
      }

      id = R.id.icon_title_background;
      ImageView iconTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconTitleBackground == null) {
        break missingId;
      }

      id = R.id.image_more_info;
      ImageButton imageMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreInfo == null) {
        break missingId;
      }

      id = R.id.service_desc;
      TextView serviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (serviceDesc == null) {
        break missingId;
      }

      id = R.id.service_info_title;
      TextView serviceInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceInfoTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutJhomeLiteHomeServiceInfoItemBinding((ConstraintLayout) rootView,
          cardFootContainer, cardHeadContainer, cardServiceInfo, cardTitleBackground,
          iconServiceInfo, iconServiceInfoContainer, iconTitleBackground, imageMoreInfo,
          serviceDesc, serviceInfoTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry,
    // which ends in id/card_service_info for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
