/*
 * Binds the dialog_gps_tracker_icon_select layout. It exposes a photo-select button, left and
 * right arrow images, a TabLayout indicator, a ViewPager and two TextViews. Creation runs through
 * inflate into bind, which resolves seven IDs in order and throws on the first missing one, so a
 * built binding has every field set. The indicator and pager are exposed separately, and nothing
 * here links them together.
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
import androidx.viewpager.widget.ViewPager;

import com.au.gartanix.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogGpsTrackerIconSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageButton, so the view found under button_select_photo must be assignable to it, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton buttonSelectPhoto;

  @NonNull
  public final ImageView imageArrowLeft;

  @NonNull
  public final ImageView imageArrowRight;

  /**
   * The setup-station binding uses the same ID name, indicator. Each binding searches only below
   * its own root, so the two do not clash.
   */
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textSelectIcon;

  @NonNull
  public final TextView textSelectPhoto;

  private DialogGpsTrackerIconSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonSelectPhoto, @NonNull ImageView imageArrowLeft,
      @NonNull ImageView imageArrowRight, @NonNull TabLayout indicator, @NonNull ViewPager pager,
      @NonNull TextView textSelectIcon, @NonNull TextView textSelectPhoto) {
    this.rootView = rootView;
    this.buttonSelectPhoto = buttonSelectPhoto;
    this.imageArrowLeft = imageArrowLeft;
    this.imageArrowRight = imageArrowRight;
    this.indicator = indicator;
    this.pager = pager;
    this.textSelectIcon = textSelectIcon;
    this.textSelectPhoto = textSelectPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsTrackerIconSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is unattached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsTrackerIconSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent is, which keeps the returned view the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.dialog_gps_tracker_icon_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsTrackerIconSelectBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for reporting. If both image_arrow_left and text_select_photo are absent, the
    // search stops at image_arrow_left after button_select_photo succeeds, and only
    // image_arrow_left is named.
    missingId: {
      id = R.id.button_select_photo;
      ImageButton buttonSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectPhoto == null) {
        break missingId;
      }

      id = R.id.image_arrow_left;
      ImageView imageArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowLeft == null) {
        break missingId;
      }

      id = R.id.image_arrow_right;
      ImageView imageArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowRight == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text_select_icon;
      TextView textSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (textSelectIcon == null) {
        break missingId;
      }

      id = R.id.text_select_photo;
      TextView textSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textSelectPhoto == null) {
        break missingId;
      }

      // Every lookup succeeded, so the cast to ConstraintLayout is the last check and throws
      // ClassCastException for any other root type.
      return new DialogGpsTrackerIconSelectBinding((ConstraintLayout) rootView, buttonSelectPhoto,
          imageArrowLeft, imageArrowRight, indicator, pager, textSelectIcon, textSelectPhoto);
    }
    // For example, a layout lacking pager yields "Missing required view with ID:
    // com.au.gartanix:id/pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
