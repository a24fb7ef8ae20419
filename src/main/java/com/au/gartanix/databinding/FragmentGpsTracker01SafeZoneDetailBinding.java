/*
 * Maps the layout fragment_gps_tracker01_safe_zone_detail onto final typed fields: an image, two
 * switches, four text views and seven constraint layouts, one of them the root. inflate builds the
 * tree and hands its root to bind. bind looks up thirteen child ids in a fixed order, casts the
 * root in the middle of that sequence, and builds the object only when every lookup has returned a
 * view. The first missing id ends the sequence and is reported in a NullPointerException.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01SafeZoneDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ConstraintLayout intoSpotItem;

  @NonNull
  public final ConstraintLayout notificationContainer;

  @NonNull
  public final ConstraintLayout outSpotItem;

  @NonNull
  public final ConstraintLayout removeSpot;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout spotContainer;

  @NonNull
  public final ConstraintLayout spotItem;

  @NonNull
  public final TextView spotLabel;

  @NonNull
  public final TextView spotSubLabel;

  /**
   * Typed as android.widget.Switch, so the view under switchInside must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchInside;

  @NonNull
  public final Switch switchOutside;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView34;

  private FragmentGpsTracker01SafeZoneDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView22, @NonNull ConstraintLayout intoSpotItem,
      @NonNull ConstraintLayout notificationContainer, @NonNull ConstraintLayout outSpotItem,
      @NonNull ConstraintLayout removeSpot, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout spotContainer, @NonNull ConstraintLayout spotItem,
      @NonNull TextView spotLabel, @NonNull TextView spotSubLabel, @NonNull Switch switchInside,
      @NonNull Switch switchOutside, @NonNull TextView textView32, @NonNull TextView textView34) {
    this.rootView = rootView;
    this.imageView22 = imageView22;
    this.intoSpotItem = intoSpotItem;
    this.notificationContainer = notificationContainer;
    this.outSpotItem = outSpotItem;
    this.removeSpot = removeSpot;
    this.rootLayout = rootLayout;
    this.spotContainer = spotContainer;
    this.spotItem = spotItem;
    this.spotLabel = spotLabel;
    this.spotSubLabel = spotSubLabel;
    this.switchInside = switchInside;
    this.switchOutside = switchOutside;
    this.textView32 = textView32;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that rootLayout holds.
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01SafeZoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01SafeZoneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the root joins the parent afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_safe_zone_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01SafeZoneDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found; with
    // both spot_label and textView34 missing, only spot_label is reported.
    missingId: {
      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.into_spot_item;
      ConstraintLayout intoSpotItem = ViewBindings.findChildViewById(rootView, id);
      if (intoSpotItem == null) {
        break missingId;
      }

      id = R.id.notification_container;
      ConstraintLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.out_spot_item;
      ConstraintLayout outSpotItem = ViewBindings.findChildViewById(rootView, id);
      if (outSpotItem == null) {
        break missingId;
      }

      id = R.id.remove_spot;
      ConstraintLayout removeSpot = ViewBindings.findChildViewById(rootView, id);
      if (removeSpot == null) {
        break missingId;
      }

      // The cast sits after the fifth lookup. If the root is not a ConstraintLayout and one of the
      // first five ids is missing, the caller sees the NullPointerException; otherwise the
      // ClassCastException here comes before the remaining eight lookups.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.spot_container;
      ConstraintLayout spotContainer = ViewBindings.findChildViewById(rootView, id);
      if (spotContainer == null) {
        break missingId;
      }

      id = R.id.spot_item;
      ConstraintLayout spotItem = ViewBindings.findChildViewById(rootView, id);
      if (spotItem == null) {
        break missingId;
      }

      id = R.id.spot_label;
      TextView spotLabel = ViewBindings.findChildViewById(rootView, id);
      if (spotLabel == null) {
        break missingId;
      }

      id = R.id.spot_sub_label;
      TextView spotSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (spotSubLabel == null) {
        break missingId;
      }

      id = R.id.switchInside;
      Switch switchInside = ViewBindings.findChildViewById(rootView, id);
      if (switchInside == null) {
        break missingId;
      }

      id = R.id.switchOutside;
      Switch switchOutside = ViewBindings.findChildViewById(rootView, id);
      if (switchOutside == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      // rootView appears twice in this call, as the private root and as rootLayout.
      return new FragmentGpsTracker01SafeZoneDetailBinding((ConstraintLayout) rootView, imageView22,
          intoSpotItem, notificationContainer, outSpotItem, removeSpot, rootLayout, spotContainer,
          spotItem, spotLabel, spotSubLabel, switchInside, switchOutside, textView32, textView34);
    }
    // Reached only through a break, so id here is always one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
