/*
 * Gives typed access to the sensor icon picker dialog layout. Its ConstraintLayout root holds a
 * ViewPager with a TabLayout indicator, left and right arrow images, two text labels and a
 * photo-select image button. The inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and then call bind. bind resolves all seven children one by one
 * and returns a binding only when each is present. Callers then wire the pager, indicator and
 * arrows through the public fields.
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

/**
 * センサーアイコン選択ダイアログ
 */
public final class DialogMonitoringSensorIconSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonSelectPhoto;

  @NonNull
  public final ImageView imageArrowLeft;

  @NonNull
  public final ImageView imageArrowRight;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textSelectIcon;

  @NonNull
  public final TextView textSelectPhoto;

  /**
   * Takes the root plus seven children in the order bind found them. The constructor is private,
   * so every instance has passed bind's null checks.
   */
  private DialogMonitoringSensorIconSelectBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogMonitoringSensorIconSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonitoringSensorIconSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and never the parent.
    // Returning the parent would make the ConstraintLayout cast in bind fail.
    View root = inflater.inflate(R.layout.dialog_monitoring_sensor_icon_select, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null, which the
      // one-argument overload never does.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonitoringSensorIconSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block gives all seven lookups one shared failure exit. Any break jumps past the
    // return to the exception code, with id left on the lookup that failed.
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

      // The lookups run in a fixed order: button_select_photo, image_arrow_left,
      // image_arrow_right, indicator, pager, text_select_icon, text_select_photo. For example, if
      // indicator and pager are both missing, indicator is the one reported.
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

      // Reached only when all seven lookups succeeded. The cast assumes the inflated root is a
      // ConstraintLayout.
      return new DialogMonitoringSensorIconSelectBinding((ConstraintLayout) rootView,
          buttonSelectPhoto, imageArrowLeft, imageArrowRight, indicator, pager, textSelectIcon,
          textSelectPhoto);
    }
    // Reached only by a break, when id is the resource whose lookup returned null. Its name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
