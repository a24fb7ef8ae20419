/*
 * Wraps the layout_kyutou_floorheater_list_item layout and holds final references to its fourteen
 * named child views, with a power section of container, image, switch and text beside title,
 * content and operation containers. Both inflate overloads create the tree and pass it to bind,
 * which can also be called on a tree inflated elsewhere. bind looks the children up in
 * alphabetical field order and constructs the binding only when every one is found; otherwise it
 * throws, naming the first missing ID.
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

public final class LayoutKyutouFloorheaterListItemBinding implements ViewBinding {
  /**
   * Root of the wrapped tree, returned by getRoot; bind casts the given view to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once by bind from its R.id lookup and is never null in a
   * constructed binding.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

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

  @NonNull
  public final ConstraintLayout powerContainer;

  @NonNull
  public final ImageView powerImage;

  @NonNull
  public final ImageView powerSwitch;

  @NonNull
  public final TextView powerText;

  /**
   * The only ImageButton among the fields; the others are ConstraintLayout, ImageView or TextView.
   */
  @NonNull
  public final ImageButton refleshButton;

  @NonNull
  public final ImageView showInFail;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Takes the root and fourteen views in the alphabetical order of their field names, matching the
   * argument list in bind; swapping two same-typed arguments there would compile but bind the
   * wrong views.
   */
  private LayoutKyutouFloorheaterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout iconContainer,
      @NonNull ImageView iconImage, @NonNull ImageView imageView19, @NonNull TextView itemName,
      @NonNull ConstraintLayout operationContainer, @NonNull ConstraintLayout powerContainer,
      @NonNull ImageView powerImage, @NonNull ImageView powerSwitch, @NonNull TextView powerText,
      @NonNull ImageButton refleshButton, @NonNull ImageView showInFail, @NonNull TextView stateText,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.imageView19 = imageView19;
    this.itemName = itemName;
    this.operationContainer = operationContainer;
    this.powerContainer = powerContainer;
    this.powerImage = powerImage;
    this.powerSwitch = powerSwitch;
    this.powerText = powerText;
    this.refleshButton = refleshButton;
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
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static LayoutKyutouFloorheaterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the root.
   */
  @NonNull
  public static LayoutKyutouFloorheaterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to parent
    // without attaching it; addView attaches it afterward when requested.
    View root = inflater.inflate(R.layout.layout_kyutou_floorheater_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all fourteen IDs, since every lookup searches only
   * under rootView.
   */
  @NonNull
  public static LayoutKyutouFloorheaterListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // Each failed lookup breaks to the shared error path with id still naming the missing view; if
    // power_image is absent, the first seven lookups succeed, id is left at R.id.power_image, and
    // the remaining lookups and the constructor are skipped.
    missingId: {
      // Many of these IDs, from content_container to title_container, are also used by the bath
      // binding; each search stays inside its own rootView, so the shared names do not interfere.
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      // The power views replace the fill and reheat sets found in the bath layout, but follow the
      // same container, image, switch and text pattern.
      id = R.id.power_container;
      ConstraintLayout powerContainer = ViewBindings.findChildViewById(rootView, id);
      if (powerContainer == null) {
        break missingId;
      }

      id = R.id.power_image;
      ImageView powerImage = ViewBindings.findChildViewById(rootView, id);
      if (powerImage == null) {
        break missingId;
      }

      id = R.id.power_switch;
      ImageView powerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (powerSwitch == null) {
        break missingId;
      }

      id = R.id.power_text;
      TextView powerText = ViewBindings.findChildViewById(rootView, id);
      if (powerText == null) {
        break missingId;
      }

      id = R.id.reflesh_button;
      ImageButton refleshButton = ViewBindings.findChildViewById(rootView, id);
      if (refleshButton == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutKyutouFloorheaterListItemBinding((ConstraintLayout) rootView,
          contentContainer, iconContainer, iconImage, imageView19, itemName, operationContainer,
          powerContainer, powerImage, powerSwitch, powerText, refleshButton, showInFail, stateText,
          titleContainer);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, ending in
    // id/power_image for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
