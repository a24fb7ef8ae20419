/*
 * Binds the denka_product_image_container layout: a ConstraintLayout root plus six children
 * (container, image_view, manufacturer, model_number, released_on, repair_request_button), held as
 * final typed fields. inflate builds the tree without attaching it, adds it to the parent when
 * asked, and hands the root to bind. bind resolves the ids in that order and throws a
 * NullPointerException carrying the resource name of the first id it cannot find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Created only through bind; the public fields are final, so binding another tree means calling
 * bind again for a new instance.
 */
public final class DenkaProductImageContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView manufacturer;

  @NonNull
  public final TextView modelNumber;

  @NonNull
  public final TextView releasedOn;

  @NonNull
  public final Button repairRequestButton;

  private DenkaProductImageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull TextView manufacturer, @NonNull TextView modelNumber, @NonNull TextView releasedOn,
      @NonNull Button repairRequestButton) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.manufacturer = manufacturer;
    this.modelNumber = modelNumber;
    this.releasedOn = releasedOn;
    this.repairRequestButton = repairRequestButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenkaProductImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenkaProductImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned view
    // equal to the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.denka_product_image_container, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenkaProductImageContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      // container is a child looked up by id and is a different view from the root that getRoot
      // returns.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.manufacturer;
      TextView manufacturer = ViewBindings.findChildViewById(rootView, id);
      if (manufacturer == null) {
        break missingId;
      }

      id = R.id.model_number;
      TextView modelNumber = ViewBindings.findChildViewById(rootView, id);
      if (modelNumber == null) {
        break missingId;
      }

      id = R.id.released_on;
      TextView releasedOn = ViewBindings.findChildViewById(rootView, id);
      if (releasedOn == null) {
        break missingId;
      }

      // repair_request_button must resolve to a Button; a different widget type with this id fails
      // the assignment with a ClassCastException rather than producing the missing-view error.
      id = R.id.repair_request_button;
      Button repairRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (repairRequestButton == null) {
        break missingId;
      }

      return new DenkaProductImageContainerBinding((ConstraintLayout) rootView, container,
          imageView, manufacturer, modelNumber, releasedOn, repairRequestButton);
    }
    // Example: with container found and image_view absent, the block exits with id set to
    // R.id.image_view, and the message ends with the package:id/image_view resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
