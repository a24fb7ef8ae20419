/*
 * Binds the views of the fragment_jhome_ir02_stb_cursors layout to typed fields, so callers can
 * reach each button, label, guideline and container without searching the view tree themselves.
 * Both inflate methods create the root and pass it to bind, and bind also accepts a root that was
 * inflated elsewhere. bind looks up thirty-one child views in a fixed order and stops at the first
 * one it cannot find, throwing an exception that names that view's resource. Only when every
 * lookup succeeds does it call the private constructor, so each field of a finished binding refers
 * to a view found in that root's tree.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.view.ControlApplianceButton;
import com.au.meldario.view.CornerRadiusButton;
import com.au.gartanix.R;
import com.au.gartanix.ghome.presentation.activity.common.parts.MaskedImageButton;

public final class FragmentJhomeIr02StbCursorsBinding implements ViewBinding {
  /**
   * The root handed to bind, already cast to ConstraintLayout; it is private, so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container views are bound as required views just like the buttons, so a layout without
   * broadcast_btns fails in bind as surely as one without a button.
   */
  @NonNull
  public final ConstraintLayout broadcastBtns;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final CornerRadiusButton btnBlue;

  @NonNull
  public final Button btnCaption;

  /**
   * The field type decides the cast: bind assigns the generic lookup result to a
   * ControlApplianceButton, so a view of another class under btn_channel_back fails there with a
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final ControlApplianceButton btnChannelBack;

  @NonNull
  public final ControlApplianceButton btnChannelNext;

  /**
   * The four cursor buttons share the MaskedImageButton type and are looked up in the order down,
   * left, right, up, which is the alphabetical order of their IDs.
   */
  @NonNull
  public final MaskedImageButton btnCursorDown;

  @NonNull
  public final MaskedImageButton btnCursorLeft;

  @NonNull
  public final MaskedImageButton btnCursorRight;

  @NonNull
  public final MaskedImageButton btnCursorUp;

  @NonNull
  public final Button btnDecision;

  @NonNull
  public final CornerRadiusButton btnGreen;

  @NonNull
  public final CornerRadiusButton btnRed;

  @NonNull
  public final Button btnSchedule;

  @NonNull
  public final Button btnVoiceSwitching;

  @NonNull
  public final CornerRadiusButton btnVolumeDown;

  @NonNull
  public final CornerRadiusButton btnVolumeUp;

  @NonNull
  public final CornerRadiusButton btnYellow;

  @NonNull
  public final ConstraintLayout btnsCursor;

  @NonNull
  public final ConstraintLayout channelBtns;

  @NonNull
  public final ConstraintLayout complexBtns;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Guidelines are ConstraintLayout helper views that position other children, yet bind still
   * requires each one, so removing one from the XML makes binding fail even if no code reads the
   * field.
   */
  @NonNull
  public final Guideline guideline3Vertical;

  @NonNull
  public final Guideline guideline4Vertical;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView labelChannel;

  @NonNull
  public final TextView labelVolume;

  @NonNull
  public final ConstraintLayout programBackBtns;

  @NonNull
  public final ConstraintLayout recordHomeBtns;

  @NonNull
  public final ConstraintLayout volumeBtns;

  /**
   * Private, and bind is its only caller, so every instance is built from views that bind has
   * already checked for null; the references are stored as given.
   */
  private FragmentJhomeIr02StbCursorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout broadcastBtns, @NonNull Button btnBack,
      @NonNull CornerRadiusButton btnBlue, @NonNull Button btnCaption,
      @NonNull ControlApplianceButton btnChannelBack, @NonNull ControlApplianceButton btnChannelNext,
      @NonNull MaskedImageButton btnCursorDown, @NonNull MaskedImageButton btnCursorLeft,
      @NonNull MaskedImageButton btnCursorRight, @NonNull MaskedImageButton btnCursorUp,
      @NonNull Button btnDecision, @NonNull CornerRadiusButton btnGreen,
      @NonNull CornerRadiusButton btnRed, @NonNull Button btnSchedule,
      @NonNull Button btnVoiceSwitching, @NonNull CornerRadiusButton btnVolumeDown,
      @NonNull CornerRadiusButton btnVolumeUp, @NonNull CornerRadiusButton btnYellow,
      @NonNull ConstraintLayout btnsCursor, @NonNull ConstraintLayout channelBtns,
      @NonNull ConstraintLayout complexBtns, @NonNull ConstraintLayout constraintLayout3,
      @NonNull Guideline guideline3Vertical, @NonNull Guideline guideline4Vertical,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7, @NonNull TextView labelChannel,
      @NonNull TextView labelVolume, @NonNull ConstraintLayout programBackBtns,
      @NonNull ConstraintLayout recordHomeBtns, @NonNull ConstraintLayout volumeBtns) {
    this.rootView = rootView;
    this.broadcastBtns = broadcastBtns;
    this.btnBack = btnBack;
    this.btnBlue = btnBlue;
    this.btnCaption = btnCaption;
    this.btnChannelBack = btnChannelBack;
    this.btnChannelNext = btnChannelNext;
    this.btnCursorDown = btnCursorDown;
    this.btnCursorLeft = btnCursorLeft;
    this.btnCursorRight = btnCursorRight;
    this.btnCursorUp = btnCursorUp;
    this.btnDecision = btnDecision;
    this.btnGreen = btnGreen;
    this.btnRed = btnRed;
    this.btnSchedule = btnSchedule;
    this.btnVoiceSwitching = btnVoiceSwitching;
    this.btnVolumeDown = btnVolumeDown;
    this.btnVolumeUp = btnVolumeUp;
    this.btnYellow = btnYellow;
    this.btnsCursor = btnsCursor;
    this.channelBtns = channelBtns;
    this.complexBtns = complexBtns;
    this.constraintLayout3 = constraintLayout3;
    this.guideline3Vertical = guideline3Vertical;
    this.guideline4Vertical = guideline4Vertical;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.labelChannel = labelChannel;
    this.labelVolume = labelVolume;
    this.programBackBtns = programBackBtns;
    this.recordHomeBtns = recordHomeBtns;
    this.volumeBtns = volumeBtns;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the type bind cast the root to, so
   * callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater does not apply the layout_ attributes of the root element, so
   * whoever adds the returned root to a container must supply its layout params.
   */
  @NonNull
  public static FragmentJhomeIr02StbCursorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build layout params for the root; attaching, when asked for,
   * is done separately with addView before bind runs.
   */
  @NonNull
  public static FragmentJhomeIr02StbCursorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself; with true the inflater would
    // return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_jhome_ir02_stb_cursors, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it; with a null
    // parent this throws a NullPointerException before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all thirty-one IDs, whether inflated here or elsewhere; the
   * root itself must be a ConstraintLayout, or the cast before the constructor throws a
   * ClassCastException.
   */
  @NonNull
  public static FragmentJhomeIr02StbCursorsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Each failed check leaves this block with id still holding the ID that was just looked up,
    // and the code after the block turns that into the error message. Example: if both btn_back
    // and btn_red are absent, btn_back is checked first, the error names btn_back, and btn_red is
    // never looked up.
    missingId: {
      id = R.id.broadcast_btns;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so an ID placed on the root element counts as missing, and a root that is not a
      // ViewGroup fails on this first lookup.
      ConstraintLayout broadcastBtns = ViewBindings.findChildViewById(rootView, id);
      if (broadcastBtns == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_blue;
      CornerRadiusButton btnBlue = ViewBindings.findChildViewById(rootView, id);
      if (btnBlue == null) {
        break missingId;
      }

      id = R.id.btn_caption;
      Button btnCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnCaption == null) {
        break missingId;
      }

      id = R.id.btn_channel_back;
      ControlApplianceButton btnChannelBack = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelBack == null) {
        break missingId;
      }

      id = R.id.btn_channel_next;
      ControlApplianceButton btnChannelNext = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelNext == null) {
        break missingId;
      }

      id = R.id.btn_cursor_down;
      MaskedImageButton btnCursorDown = ViewBindings.findChildViewById(rootView, id);
      if (btnCursorDown == null) {
        break missingId;
      }

      id = R.id.btn_cursor_left;
      MaskedImageButton btnCursorLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnCursorLeft == null) {
        break missingId;
      }

      id = R.id.btn_cursor_right;
      MaskedImageButton btnCursorRight = ViewBindings.findChildViewById(rootView, id);
      if (btnCursorRight == null) {
        break missingId;
      }

      id = R.id.btn_cursor_up;
      MaskedImageButton btnCursorUp = ViewBindings.findChildViewById(rootView, id);
      if (btnCursorUp == null) {
        break missingId;
      }

      id = R.id.btn_decision;
      Button btnDecision = ViewBindings.findChildViewById(rootView, id);
      if (btnDecision == null) {
        break missingId;
      }

      id = R.id.btn_green;
      CornerRadiusButton btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.btn_red;
      CornerRadiusButton btnRed = ViewBindings.findChildViewById(rootView, id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      Button btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.btn_voice_switching;
      Button btnVoiceSwitching = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceSwitching == null) {
        break missingId;
      }

      id = R.id.btn_volume_down;
      CornerRadiusButton btnVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeDown == null) {
        break missingId;
      }

      id = R.id.btn_volume_up;
      CornerRadiusButton btnVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeUp == null) {
        break missingId;
      }

      id = R.id.btn_yellow;
      CornerRadiusButton btnYellow = ViewBindings.findChildViewById(rootView, id);
      if (btnYellow == null) {
        break missingId;
      }

      id = R.id.btns_cursor;
      ConstraintLayout btnsCursor = ViewBindings.findChildViewById(rootView, id);
      if (btnsCursor == null) {
        break missingId;
      }

      id = R.id.channel_btns;
      ConstraintLayout channelBtns = ViewBindings.findChildViewById(rootView, id);
      if (channelBtns == null) {
        break missingId;
      }

      id = R.id.complex_btns;
      ConstraintLayout complexBtns = ViewBindings.findChildViewById(rootView, id);
      if (complexBtns == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // The two vertical guidelines and guideline6 and guideline7 are checked like any other view,
      // so a renamed guideline ID in the layout surfaces here as a missing view.
      id = R.id.guideline_3_vertical;
      Guideline guideline3Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline3Vertical == null) {
        break missingId;
      }

      id = R.id.guideline_4_vertical;
      Guideline guideline4Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline4Vertical == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.label_channel;
      TextView labelChannel = ViewBindings.findChildViewById(rootView, id);
      if (labelChannel == null) {
        break missingId;
      }

      id = R.id.label_volume;
      TextView labelVolume = ViewBindings.findChildViewById(rootView, id);
      if (labelVolume == null) {
        break missingId;
      }

      id = R.id.program_back_btns;
      ConstraintLayout programBackBtns = ViewBindings.findChildViewById(rootView, id);
      if (programBackBtns == null) {
        break missingId;
      }

      id = R.id.record_home_btns;
      ConstraintLayout recordHomeBtns = ViewBindings.findChildViewById(rootView, id);
      if (recordHomeBtns == null) {
        break missingId;
      }

      id = R.id.volume_btns;
      ConstraintLayout volumeBtns = ViewBindings.findChildViewById(rootView, id);
      if (volumeBtns == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeed. The arguments must stay in the
      // constructor's parameter order: neighbours such as btnBlue and btnGreen share a type, so
      // swapping them would still compile but bind each field to the other button.
      return new FragmentJhomeIr02StbCursorsBinding((ConstraintLayout) rootView, broadcastBtns,
          btnBack, btnBlue, btnCaption, btnChannelBack, btnChannelNext, btnCursorDown,
          btnCursorLeft, btnCursorRight, btnCursorUp, btnDecision, btnGreen, btnRed, btnSchedule,
          btnVoiceSwitching, btnVolumeDown, btnVolumeUp, btnYellow, btnsCursor, channelBtns,
          complexBtns, constraintLayout3, guideline3Vertical, guideline4Vertical, guideline6,
          guideline7, labelChannel, labelVolume, programBackBtns, recordHomeBtns, volumeBtns);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // <package>:id/btn_back, which is the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes a thrown NullPointerException rather than a null return, so callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
