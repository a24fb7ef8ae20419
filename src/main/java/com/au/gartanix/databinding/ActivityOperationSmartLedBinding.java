/*
 * Wraps the view tree of the activity_operation_smart_led layout in one object whose final fields
 * point at the screen's buttons, seek bar, labels, icons, progress bar and toolbar. Callers obtain
 * it through inflate, which inflates and then delegates, or through bind on an existing root. bind
 * resolves every id in a fixed sequence and stops at the first one that is absent, throwing with
 * that view's resource name. The included toolbar is not stored as a bare view but wrapped in its
 * own LayoutActionbarBinding.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityOperationSmartLedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigBrightnessIcon;

  @NonNull
  public final ConstraintLayout brightnessLayout;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final ImageButton btnOff;

  @NonNull
  public final ImageButton btnOn;

  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final TextView lightBrightnessText;

  @NonNull
  public final ImageButton lightColorNaturalButton;

  @NonNull
  public final ImageButton lightColorOrangeButton;

  @NonNull
  public final ImageButton lightColorTangerineButton;

  @NonNull
  public final TextView lightColorText;

  @NonNull
  public final ImageButton lightColorWhiteButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView smallBrightnessIcon;

  /**
   * Holds a nested binding for the included action-bar layout instead of the raw included view.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  /**
   * This constructor is private, so instances come only from bind, which passes only views it has
   * actually found; the fields are final and never reassigned.
   */
  private ActivityOperationSmartLedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bigBrightnessIcon, @NonNull ConstraintLayout brightnessLayout,
      @NonNull SeekBar brightnessSeekBar, @NonNull ImageButton btnOff, @NonNull ImageButton btnOn,
      @NonNull ConstraintLayout colorLayout, @NonNull TextView lightBrightnessText,
      @NonNull ImageButton lightColorNaturalButton, @NonNull ImageButton lightColorOrangeButton,
      @NonNull ImageButton lightColorTangerineButton, @NonNull TextView lightColorText,
      @NonNull ImageButton lightColorWhiteButton, @NonNull ProgressBar progress,
      @NonNull ImageView smallBrightnessIcon, @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.bigBrightnessIcon = bigBrightnessIcon;
    this.brightnessLayout = brightnessLayout;
    this.brightnessSeekBar = brightnessSeekBar;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.colorLayout = colorLayout;
    this.lightBrightnessText = lightBrightnessText;
    this.lightColorNaturalButton = lightColorNaturalButton;
    this.lightColorOrangeButton = lightColorOrangeButton;
    this.lightColorTangerineButton = lightColorTangerineButton;
    this.lightColorText = lightColorText;
    this.lightColorWhiteButton = lightColorWhiteButton;
    this.progress = progress;
    this.smallBrightnessIcon = smallBrightnessIcon;
    this.toolbar = toolbar;
  }

  /**
   * This is the ConstraintLayout cast in bind, and every field refers to a view inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationSmartLedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching; without a parent the inflater cannot build layout params,
    // so layout_* attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationSmartLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so the returned root is always the layout's own
    // root, which bind requires.
    View root = inflater.inflate(R.layout.activity_operation_smart_led, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationSmartLedBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, and the message below can name it.
    int id;
    // The only exit from this block without throwing is the return at its end, so any break skips
    // the return and falls through to the throw.
    missingId: {
      id = R.id.big_brightness_icon;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null instead of throwing when nothing matches.
      ImageView bigBrightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigBrightnessIcon == null) {
        break missingId;
      }

      id = R.id.brightness_layout;
      ConstraintLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.brightness_seek_bar;
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.btn_off;
      ImageButton btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btn_on;
      ImageButton btnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.color_layout;
      ConstraintLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.light_brightness_text;
      TextView lightBrightnessText = ViewBindings.findChildViewById(rootView, id);
      if (lightBrightnessText == null) {
        break missingId;
      }

      id = R.id.light_color_natural_button;
      ImageButton lightColorNaturalButton = ViewBindings.findChildViewById(rootView, id);
      if (lightColorNaturalButton == null) {
        break missingId;
      }

      id = R.id.light_color_orange_button;
      ImageButton lightColorOrangeButton = ViewBindings.findChildViewById(rootView, id);
      if (lightColorOrangeButton == null) {
        break missingId;
      }

      id = R.id.light_color_tangerine_button;
      ImageButton lightColorTangerineButton = ViewBindings.findChildViewById(rootView, id);
      if (lightColorTangerineButton == null) {
        break missingId;
      }

      id = R.id.light_color_text;
      TextView lightColorText = ViewBindings.findChildViewById(rootView, id);
      if (lightColorText == null) {
        break missingId;
      }

      id = R.id.light_color_white_button;
      ImageButton lightColorWhiteButton = ViewBindings.findChildViewById(rootView, id);
      if (lightColorWhiteButton == null) {
        break missingId;
      }

      // The lookups follow this order, so when several views are absent only the earliest one is
      // reported; if both progress and toolbar are missing, id still equals R.id.progress at the
      // break, and the message names progress.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.small_brightness_icon;
      ImageView smallBrightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallBrightnessIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included view is passed to LayoutActionbarBinding.bind; nothing here catches what that
      // call throws, so any failure in it leaves this method as well.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here, even though every lookup succeeded.
      return new ActivityOperationSmartLedBinding((ConstraintLayout) rootView, bigBrightnessIcon,
          brightnessLayout, brightnessSeekBar, btnOff, btnOn, colorLayout, lightBrightnessText,
          lightColorNaturalButton, lightColorOrangeButton, lightColorTangerineButton,
          lightColorText, lightColorWhiteButton, progress, smallBrightnessIcon, binding_toolbar);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // id/btn_off, so the exception identifies exactly which required view the inflated layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
