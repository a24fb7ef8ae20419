/*
 * Holds typed references to the root ConstraintLayout and seven views of the
 * fragment_smart_lock_02_hands_free_setting_confirmation layout: a button container, three
 * TextViews, an ImageView, a Button and a ScrollView. Inflation goes through one inflate overload
 * into bind. bind checks all seven ids in turn and either builds the object through the private
 * constructor or throws, naming the first id it could not find.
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

import com.au.gartanix.R;

public final class FragmentSmartLock02HandsFreeSettingConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView confirmDescription;

  @NonNull
  public final TextView confirmDescriptionSub;

  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final TextView confirmTitle;

  @NonNull
  public final Button confirmationBtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Stores the views bind found; it performs no checks of its own, so it relies on bind never
   * passing null.
   */
  private FragmentSmartLock02HandsFreeSettingConfirmationBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout buttonLayout,
      @NonNull TextView confirmDescription, @NonNull TextView confirmDescriptionSub,
      @NonNull ImageView confirmImage, @NonNull TextView confirmTitle,
      @NonNull Button confirmationBtn, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.confirmDescription = confirmDescription;
    this.confirmDescriptionSub = confirmDescriptionSub;
    this.confirmImage = confirmImage;
    this.confirmTitle = confirmTitle;
    this.confirmationBtn = confirmationBtn;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeSettingConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeSettingConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root even when
    // attaching, because the addView below does the attaching; bind must receive that root, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_hands_free_setting_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeSettingConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Order is alphabetical by id name; with button_layout and confirm_title both missing, the
      // message names button_layout because that check runs first.
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.confirm_description;
      TextView confirmDescription = ViewBindings.findChildViewById(rootView, id);
      if (confirmDescription == null) {
        break missingId;
      }

      id = R.id.confirm_description_sub;
      TextView confirmDescriptionSub = ViewBindings.findChildViewById(rootView, id);
      if (confirmDescriptionSub == null) {
        break missingId;
      }

      id = R.id.confirm_image;
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      id = R.id.confirm_title;
      TextView confirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitle == null) {
        break missingId;
      }

      id = R.id.confirmation_btn;
      Button confirmationBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Every local is non-null here; the cast still requires the root to be a ConstraintLayout,
      // or ClassCastException is thrown.
      return new FragmentSmartLock02HandsFreeSettingConfirmationBinding((ConstraintLayout) rootView,
          buttonLayout, confirmDescription, confirmDescriptionSub, confirmImage, confirmTitle,
          confirmationBtn, scrollView);
    }
    // id keeps the value from the step that broke out, so the message points at exactly one view
    // even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
