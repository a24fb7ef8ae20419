/*
 * Binds the views of the layout fragment_jhome_ir02_stb_channels to typed, final fields, so
 * callers reach them without their own lookups. Control runs from either inflate overload into
 * bind, which finds each child by its resource ID in a fixed order and only then builds the object
 * through the private constructor. If any lookup returns null, bind builds nothing and throws a
 * NullPointerException that names the first missing ID. Every field is set once in the constructor
 * and never changes, so a binding always refers to the one view tree it was built from.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Instances exist only through bind, so every non-null field is guaranteed to point at a child of
 * the same root view.
 */
public final class FragmentJhomeIr02StbChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBs;

  @NonNull
  public final Button btnBs4k;

  @NonNull
  public final Button btnCatv;

  @NonNull
  public final Button btnDigitalBroadcasting;

  @NonNull
  public final Button btnNumber1;

  @NonNull
  public final Button btnNumber10;

  @NonNull
  public final Button btnNumber11;

  @NonNull
  public final Button btnNumber12;

  @NonNull
  public final Button btnNumber2;

  @NonNull
  public final Button btnNumber3;

  @NonNull
  public final Button btnNumber4;

  @NonNull
  public final Button btnNumber5;

  @NonNull
  public final Button btnNumber6;

  @NonNull
  public final Button btnNumber7;

  @NonNull
  public final Button btnNumber8;

  @NonNull
  public final Button btnNumber9;

  /**
   * These three fields are ImageButton, not Button, so the layout must declare ImageButton (or a
   * subclass) at their IDs or the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageButton btnPower;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final ImageButton btnTvPower;

  /**
   * The ConstraintLayout fields are child containers with IDs, distinct from rootView, which is
   * the layout's own root.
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

  /**
   * Parameter order must match the call in bind exactly; many parameters share a type, so swapping
   * two compiles but silently binds the wrong view to a field. The number buttons follow lexical
   * order, so 10, 11 and 12 come before 2.
   */
  private FragmentJhomeIr02StbChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBs, @NonNull Button btnBs4k, @NonNull Button btnCatv,
      @NonNull Button btnDigitalBroadcasting, @NonNull Button btnNumber1,
      @NonNull Button btnNumber10, @NonNull Button btnNumber11, @NonNull Button btnNumber12,
      @NonNull Button btnNumber2, @NonNull Button btnNumber3, @NonNull Button btnNumber4,
      @NonNull Button btnNumber5, @NonNull Button btnNumber6, @NonNull Button btnNumber7,
      @NonNull Button btnNumber8, @NonNull Button btnNumber9, @NonNull ImageButton btnPower,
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
    // Returns the view passed to bind, not a newly inflated one, so repeated calls give the same
    // object.
    return rootView;
  }

  @NonNull
  public static FragmentJhomeIr02StbChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJhomeIr02StbChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false because LayoutInflater returns the parent, not the
    // new view, when it attaches; adding the view manually below keeps root as the layout's own
    // root either way.
    View root = inflater.inflate(R.layout.fragment_jhome_ir02_stb_channels, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJhomeIr02StbChannelsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // A labeled block lets each failed lookup skip the return with one break and fall through to
    // the error code after the block.
    missingId: {
      // Lookups run top to bottom and stop at the first miss, so when several views are absent
      // only the earliest one in this sequence is reported.
      id = R.id.btn_bs;
      Button btnBs = ViewBindings.findChildViewById(rootView, id);
      if (btnBs == null) {
        break missingId;
      }

      id = R.id.btn_bs4k;
      Button btnBs4k = ViewBindings.findChildViewById(rootView, id);
      if (btnBs4k == null) {
        break missingId;
      }

      id = R.id.btn_catv;
      Button btnCatv = ViewBindings.findChildViewById(rootView, id);
      if (btnCatv == null) {
        break missingId;
      }

      id = R.id.btn_digital_broadcasting;
      Button btnDigitalBroadcasting = ViewBindings.findChildViewById(rootView, id);
      if (btnDigitalBroadcasting == null) {
        break missingId;
      }

      id = R.id.btn_number_1;
      Button btnNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber1 == null) {
        break missingId;
      }

      // Because btn_number_10 is checked before btn_number_2, a layout missing both reports
      // btn_number_10.
      id = R.id.btn_number_10;
      Button btnNumber10 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber10 == null) {
        break missingId;
      }

      id = R.id.btn_number_11;
      Button btnNumber11 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber11 == null) {
        break missingId;
      }

      id = R.id.btn_number_12;
      Button btnNumber12 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber12 == null) {
        break missingId;
      }

      id = R.id.btn_number_2;
      Button btnNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber2 == null) {
        break missingId;
      }

      id = R.id.btn_number_3;
      Button btnNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber3 == null) {
        break missingId;
      }

      id = R.id.btn_number_4;
      Button btnNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber4 == null) {
        break missingId;
      }

      id = R.id.btn_number_5;
      Button btnNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber5 == null) {
        break missingId;
      }

      id = R.id.btn_number_6;
      Button btnNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber6 == null) {
        break missingId;
      }

      id = R.id.btn_number_7;
      Button btnNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber7 == null) {
        break missingId;
      }

      id = R.id.btn_number_8;
      Button btnNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber8 == null) {
        break missingId;
      }

      id = R.id.btn_number_9;
      Button btnNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber9 == null) {
        break missingId;
      }

      id = R.id.btn_power;
      // The generic result of findChildViewById is cast to ImageButton at this assignment, so a
      // view of another type here throws ClassCastException rather than reaching the null check.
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

      // textView11 and tvString are required like every other view here; a missing one stops
      // binding even though all earlier lookups succeeded.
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

      // The cast of rootView to ConstraintLayout runs only after every lookup succeeds; a root of
      // any other type throws ClassCastException here, not the missing-view error.
      return new FragmentJhomeIr02StbChannelsBinding((ConstraintLayout) rootView, btnBs, btnBs4k,
          btnCatv, btnDigitalBroadcasting, btnNumber1, btnNumber10, btnNumber11, btnNumber12,
          btnNumber2, btnNumber3, btnNumber4, btnNumber5, btnNumber6, btnNumber7, btnNumber8,
          btnNumber9, btnPower, btnSwitch, btnTvPower, constraintLayout4, constraintLayout5,
          constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, textView11,
          tvString);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null;
    // getResourceName turns it into a readable "package:id/entry" name and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view; the message carries the resource name
    // from the previous step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
