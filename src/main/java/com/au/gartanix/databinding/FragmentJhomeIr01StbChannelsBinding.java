/*
 * Holds typed references to the child views of the fragment_jhome_ir01_stb_channels layout, whose
 * root is a ConstraintLayout. Either inflate overload builds the layout through LayoutInflater,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each required child
 * by resource ID and calls the private constructor only once every lookup has succeeded, so a
 * returned binding never holds a null field. If a view is absent, bind throws instead of
 * returning, and the message names the first missing ID in its check order.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate. All fields are final and set once, so a binding keeps the views that were found at bind
 * time for its whole life.
 */
public final class FragmentJhomeIr01StbChannelsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields are public and final so callers reach a widget directly, for example
   * binding.btnBs.setOnClickListener(...), without calling findViewById.
   */
  @NonNull
  public final ImageButton btnBs;

  @NonNull
  public final ImageButton btnBs4k;

  @NonNull
  public final ImageButton btnCatv;

  @NonNull
  public final ImageButton btnDigitalBroadcasting;

  @NonNull
  public final ImageButton btnNumber1;

  @NonNull
  public final ImageButton btnNumber10;

  @NonNull
  public final ImageButton btnNumber11;

  @NonNull
  public final ImageButton btnNumber12;

  @NonNull
  public final ImageButton btnNumber2;

  @NonNull
  public final ImageButton btnNumber3;

  @NonNull
  public final ImageButton btnNumber4;

  @NonNull
  public final ImageButton btnNumber5;

  @NonNull
  public final ImageButton btnNumber6;

  @NonNull
  public final ImageButton btnNumber7;

  @NonNull
  public final ImageButton btnNumber8;

  @NonNull
  public final ImageButton btnNumber9;

  @NonNull
  public final ImageButton btnPower;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final ImageButton btnTvPower;

  /**
   * The container layouts are required as strictly as the buttons, so a layout file that drops one
   * makes bind fail even when no caller reads the field.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView tvString;

  private FragmentJhomeIr01StbChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBs, @NonNull ImageButton btnBs4k, @NonNull ImageButton btnCatv,
      @NonNull ImageButton btnDigitalBroadcasting, @NonNull ImageButton btnNumber1,
      @NonNull ImageButton btnNumber10, @NonNull ImageButton btnNumber11,
      @NonNull ImageButton btnNumber12, @NonNull ImageButton btnNumber2,
      @NonNull ImageButton btnNumber3, @NonNull ImageButton btnNumber4,
      @NonNull ImageButton btnNumber5, @NonNull ImageButton btnNumber6,
      @NonNull ImageButton btnNumber7, @NonNull ImageButton btnNumber8,
      @NonNull ImageButton btnNumber9, @NonNull ImageButton btnPower,
      @NonNull ImageButton btnSwitch, @NonNull ImageButton btnTvPower,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9,
      @NonNull TextView textView11, @NonNull TextView tvString) {
    this.rootView = rootView;
    this.btnBs = btnBs;
    this.btnBs4k = btnBs4k;
    this.btnCatv = btnCatv;
    this.btnDigitalBroadcasting = btnDigitalBroadcasting;
    this.btnNumber1 = btnNumber1;
    this.btnNumber10 = btnNumber10;
    this.btnNumber11 = btnNumber11;
    this.btnNumber12 = btnNumber12;
    this.btnNumber2 = btnNumber2;
    this.btnNumber3 = btnNumber3;
    this.btnNumber4 = btnNumber4;
    this.btnNumber5 = btnNumber5;
    this.btnNumber6 = btnNumber6;
    this.btnNumber7 = btnNumber7;
    this.btnNumber8 = btnNumber8;
    this.btnNumber9 = btnNumber9;
    this.btnPower = btnPower;
    this.btnSwitch = btnSwitch;
    this.btnTvPower = btnTvPower;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.textView11 = textView11;
    this.tvString = tvString;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJhomeIr01StbChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJhomeIr01StbChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so that LayoutInflater returns the inflated root itself rather
    // than the parent; attaching happens on the next line, under the caller's flag.
    View root = inflater.inflate(R.layout.fragment_jhome_ir01_stb_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a missing child still throws, possibly
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentJhomeIr01StbChannelsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves this block and skips the return, landing on the error code with id
    // still holding the ID that failed. For example, if btn_bs4k is absent, id equals
    // R.id.btn_bs4k and btn_catv onward are never searched.
    missingId: {
      id = R.id.btn_bs;
      // findChildViewById searches the views below rootView and yields null when none has this ID;
      // the assignment's declared type, ImageButton here, fixes the class the found view must
      // have.
      ImageButton btnBs = ViewBindings.findChildViewById(rootView, id);
      if (btnBs == null) {
        break missingId;
      }

      id = R.id.btn_bs4k;
      ImageButton btnBs4k = ViewBindings.findChildViewById(rootView, id);
      if (btnBs4k == null) {
        break missingId;
      }

      id = R.id.btn_catv;
      ImageButton btnCatv = ViewBindings.findChildViewById(rootView, id);
      if (btnCatv == null) {
        break missingId;
      }

      id = R.id.btn_digital_broadcasting;
      ImageButton btnDigitalBroadcasting = ViewBindings.findChildViewById(rootView, id);
      if (btnDigitalBroadcasting == null) {
        break missingId;
      }

      // Lookups run in declared order, not numeric order: btn_number_10 through btn_number_12 are
      // checked before btn_number_2. If both btn_number_11 and btn_number_3 are missing, the
      // report names btn_number_11.
      id = R.id.btn_number_1;
      ImageButton btnNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber1 == null) {
        break missingId;
      }

      id = R.id.btn_number_10;
      ImageButton btnNumber10 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber10 == null) {
        break missingId;
      }

      id = R.id.btn_number_11;
      ImageButton btnNumber11 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber11 == null) {
        break missingId;
      }

      id = R.id.btn_number_12;
      ImageButton btnNumber12 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber12 == null) {
        break missingId;
      }

      id = R.id.btn_number_2;
      ImageButton btnNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber2 == null) {
        break missingId;
      }

      id = R.id.btn_number_3;
      ImageButton btnNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber3 == null) {
        break missingId;
      }

      id = R.id.btn_number_4;
      ImageButton btnNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber4 == null) {
        break missingId;
      }

      id = R.id.btn_number_5;
      ImageButton btnNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber5 == null) {
        break missingId;
      }

      id = R.id.btn_number_6;
      ImageButton btnNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber6 == null) {
        break missingId;
      }

      id = R.id.btn_number_7;
      ImageButton btnNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber7 == null) {
        break missingId;
      }

      id = R.id.btn_number_8;
      ImageButton btnNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber8 == null) {
        break missingId;
      }

      id = R.id.btn_number_9;
      ImageButton btnNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber9 == null) {
        break missingId;
      }

      id = R.id.btn_power;
      ImageButton btnPower = ViewBindings.findChildViewById(rootView, id);
      if (btnPower == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btn_tv_power;
      ImageButton btnTvPower = ViewBindings.findChildViewById(rootView, id);
      if (btnTvPower == null) {
        break missingId;
      }

      // The container layouts are looked up after all the buttons, so a missing button is reported
      // ahead of a missing container.
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.tv_string;
      TextView tvString = ViewBindings.findChildViewById(rootView, id);
      if (tvString == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded.
      return new FragmentJhomeIr01StbChannelsBinding((ConstraintLayout) rootView, btnBs, btnBs4k,
          btnCatv, btnDigitalBroadcasting, btnNumber1, btnNumber10, btnNumber11, btnNumber12,
          btnNumber2, btnNumber3, btnNumber4, btnNumber5, btnNumber6, btnNumber7, btnNumber8,
          btnNumber9, btnPower, btnSwitch, btnTvPower, constraintLayout4, constraintLayout5,
          constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, textView11,
          tvString);
    }
    // Turns the int ID into a readable name of the form package:type/entry, for example
    // "com.au.gartanix:id/btn_bs".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract of bind: callers never receive a partly filled
    // binding or null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
