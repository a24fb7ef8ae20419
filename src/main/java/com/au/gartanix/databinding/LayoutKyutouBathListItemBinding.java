/*
 * Wraps the layout_kyutou_bath_list_item layout and holds final references to its eighteen named
 * child views, grouped into title, content, operation, fill and reheat sections by their container
 * views. Both inflate overloads build the view tree and pass it to bind, and bind can also be used
 * alone on a tree inflated elsewhere. bind looks each child up in alphabetical field order and
 * constructs the binding only if all eighteen are present; the first missing one stops the search
 * and is reported by name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutKyutouBathListItemBinding implements ViewBinding {
  /**
   * Root of the wrapped tree, returned by getRoot; bind casts the given view to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is set once by bind from its R.id lookup and is never null in a
   * constructed binding.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * The fill views come in sets of container, image, switch and text, like the reheat views
   * further down.
   */
  @NonNull
  public final ConstraintLayout fillContainer;

  @NonNull
  public final ImageView fillImage;

  @NonNull
  public final ImageView fillSwitch;

  @NonNull
  public final TextView fillText;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ConstraintLayout operationContainer;

  /**
   * The only ImageButton among the fields; all the others are ConstraintLayout, ImageView or
   * TextView.
   */
  @NonNull
  public final ImageButton refleshButton;

  @NonNull
  public final ConstraintLayout reheatContainer;

  @NonNull
  public final ImageView reheatImage;

  @NonNull
  public final ImageView reheatSwitch;

  @NonNull
  public final TextView reheatText;

  @NonNull
  public final ImageView showInFail;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Takes the root and eighteen views in the alphabetical order of their field names, matching the
   * argument list in bind; swapping two arguments of the same type there would still compile but
   * bind the wrong views.
   */
  private LayoutKyutouBathListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout fillContainer,
      @NonNull ImageView fillImage, @NonNull ImageView fillSwitch, @NonNull TextView fillText,
      @NonNull ConstraintLayout iconContainer, @NonNull ImageView iconImage,
      @NonNull ImageView imageView19, @NonNull TextView itemName,
      @NonNull ConstraintLayout operationContainer, @NonNull ImageButton refleshButton,
      @NonNull ConstraintLayout reheatContainer, @NonNull ImageView reheatImage,
      @NonNull ImageView reheatSwitch, @NonNull TextView reheatText, @NonNull ImageView showInFail,
      @NonNull TextView stateText, @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.fillContainer = fillContainer;
    this.fillImage = fillImage;
    this.fillSwitch = fillSwitch;
    this.fillText = fillText;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.imageView19 = imageView19;
    this.itemName = itemName;
    this.operationContainer = operationContainer;
    this.refleshButton = refleshButton;
    this.reheatContainer = reheatContainer;
    this.reheatImage = reheatImage;
    this.reheatSwitch = reheatSwitch;
    this.reheatText = reheatText;
    this.showInFail = showInFail;
    this.stateText = stateText;
    this.titleContainer = titleContainer;
  }

  /**
   * Returns the same view passed to bind, which is the inflated tree when an inflate overload was
   * used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static LayoutKyutouBathListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the root.
   */
  @NonNull
  public static LayoutKyutouBathListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to parent
    // without attaching it; attaching happens afterward through addView when requested.
    View root = inflater.inflate(R.layout.layout_kyutou_bath_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all eighteen IDs, since each lookup searches only
   * under rootView.
   */
  @NonNull
  public static LayoutKyutouBathListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // Each failed lookup breaks to the shared error path with id still naming the missing view; if
    // fill_switch is absent, the first three lookups succeed, id is left at R.id.fill_switch, and
    // the remaining fourteen lookups and the constructor are skipped.
    missingId: {
      // content_container and most of the other IDs here are also looked up by the floor heater
      // binding; sharing is harmless because each search stays inside its own rootView.
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fill_container;
      ConstraintLayout fillContainer = ViewBindings.findChildViewById(rootView, id);
      if (fillContainer == null) {
        break missingId;
      }

      id = R.id.fill_image;
      ImageView fillImage = ViewBindings.findChildViewById(rootView, id);
      if (fillImage == null) {
        break missingId;
      }

      id = R.id.fill_switch;
      ImageView fillSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fillSwitch == null) {
        break missingId;
      }

      id = R.id.fill_text;
      TextView fillText = ViewBindings.findChildViewById(rootView, id);
      if (fillText == null) {
        break missingId;
      }

      id = R.id.icon_container;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.operation_container;
      ConstraintLayout operationContainer = ViewBindings.findChildViewById(rootView, id);
      if (operationContainer == null) {
        break missingId;
      }

      id = R.id.reflesh_button;
      ImageButton refleshButton = ViewBindings.findChildViewById(rootView, id);
      if (refleshButton == null) {
        break missingId;
      }

      id = R.id.reheat_container;
      ConstraintLayout reheatContainer = ViewBindings.findChildViewById(rootView, id);
      if (reheatContainer == null) {
        break missingId;
      }

      id = R.id.reheat_image;
      ImageView reheatImage = ViewBindings.findChildViewById(rootView, id);
      if (reheatImage == null) {
        break missingId;
      }

      id = R.id.reheat_switch;
      ImageView reheatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reheatSwitch == null) {
        break missingId;
      }

      id = R.id.reheat_text;
      TextView reheatText = ViewBindings.findChildViewById(rootView, id);
      if (reheatText == null) {
        break missingId;
      }

      id = R.id.show_in_fail;
      ImageView showInFail = ViewBindings.findChildViewById(rootView, id);
      if (showInFail == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutKyutouBathListItemBinding((ConstraintLayout) rootView, contentContainer,
          fillContainer, fillImage, fillSwitch, fillText, iconContainer, iconImage, imageView19,
          itemName, operationContainer, refleshButton, reheatContainer, reheatImage, reheatSwitch,
          reheatText, showInFail, stateText, titleContainer);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, ending in
    // id/fill_switch for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
