/*
 * Binds the fragment_smart_lock_02_two_lock_explanation layout to thirteen typed child fields:
 * three buttons, four text views, two radio buttons, a radio group, an image, a scroll view and a
 * container layout. inflate builds the tree detached, optionally adds it to the given parent and
 * passes the root to bind. bind looks up the IDs in alphabetical order and returns a binding only
 * when every lookup succeeds. If one fails, it throws a NullPointerException naming the first
 * absent ID, and nothing is constructed. The fields are final, so one binding always refers to one
 * view tree.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02TwoLockExplanationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its type depends on the cast in bind succeeding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final Button deleteAndRegisterBtn;

  @NonNull
  public final TextView description;

  /**
   * up, down and upDownRadioGroup are separate fields; bind checks only that each ID exists
   * somewhere below the root, not where the buttons sit in the tree.
   */
  @NonNull
  public final RadioButton down;

  @NonNull
  public final TextView hubDeleteDescription;

  @NonNull
  public final Button purchaseBtn;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final ImageView registerTwoLockImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectBody;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton up;

  @NonNull
  public final RadioGroup upDownRadioGroup;

  /**
   * Receives the root and all thirteen children already checked non-null by bind.
   */
  private FragmentSmartLock02TwoLockExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull Button deleteAndRegisterBtn,
      @NonNull TextView description, @NonNull RadioButton down,
      @NonNull TextView hubDeleteDescription, @NonNull Button purchaseBtn,
      @NonNull Button registerBtn, @NonNull ImageView registerTwoLockImage,
      @NonNull ScrollView scrollView, @NonNull TextView selectBody, @NonNull TextView title,
      @NonNull RadioButton up, @NonNull RadioGroup upDownRadioGroup) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.deleteAndRegisterBtn = deleteAndRegisterBtn;
    this.description = description;
    this.down = down;
    this.hubDeleteDescription = hubDeleteDescription;
    this.purchaseBtn = purchaseBtn;
    this.registerBtn = registerBtn;
    this.registerTwoLockImage = registerTwoLockImage;
    this.scrollView = scrollView;
    this.selectBody = selectBody;
    this.title = title;
    this.up = up;
    this.upDownRadioGroup = upDownRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02TwoLockExplanationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result has no parent, so the root's layout_ attributes are not applied until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02TwoLockExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; parent, when
    // non-null, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_two_lock_explanation, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02TwoLockExplanationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.button_layout;
      // findChildViewById searches the root's descendants and yields null when the ID is absent,
      // which sends control to the throw below.
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.delete_and_register_btn;
      Button deleteAndRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAndRegisterBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.down;
      RadioButton down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.hub_delete_description;
      TextView hubDeleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (hubDeleteDescription == null) {
        break missingId;
      }

      id = R.id.purchase_btn;
      Button purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.register_btn;
      // The same R.id.register_btn is used by other layouts too; the lookup is confined to this
      // rootView.
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_two_lock_image;
      // Declared as ImageView, so the view with this ID must be an ImageView or a subclass, or the
      // assignment throws ClassCastException.
      ImageView registerTwoLockImage = ViewBindings.findChildViewById(rootView, id);
      if (registerTwoLockImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_body;
      TextView selectBody = ViewBindings.findChildViewById(rootView, id);
      if (selectBody == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up;
      RadioButton up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      id = R.id.up_down_radio_group;
      RadioGroup upDownRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (upDownRadioGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentSmartLock02TwoLockExplanationBinding((ConstraintLayout) rootView,
          buttonLayout, deleteAndRegisterBtn, description, down, hubDeleteDescription, purchaseBtn,
          registerBtn, registerTwoLockImage, scrollView, selectBody, title, up, upDownRadioGroup);
    }
    // Example: if purchase_btn and up are both missing, the purchase_btn lookup runs first and
    // breaks out, so only purchase_btn is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
