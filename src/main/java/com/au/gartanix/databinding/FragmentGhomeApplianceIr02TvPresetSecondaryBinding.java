/*
 * Gives typed access to the views of the fragment_ghome_appliance_ir02_tv_preset_secondary layout,
 * so callers can reach its buttons and button groups without looking them up by id. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds each of the twenty-nine
 * required child views, stops at the first one that is absent, and passes them all to the private
 * constructor. The object that results only holds the references, and because every field is final
 * it never changes which view a field points at.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.view.ControlApplianceButton;
import com.au.meldario.view.CornerRadiusButton;
import com.au.gartanix.R;
import com.au.gartanix.ghome.presentation.activity.common.parts.MaskedImageButton;

/**
 * An instance exists only after every lookup in bind has succeeded, so each public field is
 * non-null for the object's whole life.
 */
public final class FragmentGhomeApplianceIr02TvPresetSecondaryBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed through getRoot; bind fills it by
   * casting the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field, btnsCursor, complexBtns, playBtns, programBackBtns and recordHomeBtns are layout
   * containers bound beside the buttons; they are required like any other view, and the binding
   * neither reads nor changes their children.
   */
  @NonNull
  public final ConstraintLayout broadcastBtns;

  @NonNull
  public final Button btnAudioSwitching;

  @NonNull
  public final Button btnBack;

  /**
   * btnBlue, btnGreen, btnRed and btnYellow are the only CornerRadiusButton fields; each lookup is
   * cast to its field's type, so a view of another class under one of these ids makes bind fail
   * with a ClassCastException.
   */
  @NonNull
  public final CornerRadiusButton btnBlue;

  /**
   * btnCursorDown, btnCursorLeft, btnCursorRight and btnCursorUp are MaskedImageButton instances
   * from this app's own presentation package, not platform ImageButtons.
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

  /**
   * btnFastforward and the other ControlApplianceButton fields (btnLasttimeSkip, btnNextSkip,
   * btnPause, btnPlay, btnRecording, btnRewind, btnStop) come from a separate view package, unlike
   * the platform Button fields.
   */
  @NonNull
  public final ControlApplianceButton btnFastforward;

  @NonNull
  public final CornerRadiusButton btnGreen;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnInputSwitching;

  @NonNull
  public final ControlApplianceButton btnLasttimeSkip;

  @NonNull
  public final ControlApplianceButton btnNextSkip;

  @NonNull
  public final ControlApplianceButton btnPause;

  @NonNull
  public final ControlApplianceButton btnPlay;

  @NonNull
  public final Button btnProgram;

  @NonNull
  public final ControlApplianceButton btnRecording;

  @NonNull
  public final Button btnRecordingList;

  @NonNull
  public final CornerRadiusButton btnRed;

  @NonNull
  public final ControlApplianceButton btnRewind;

  @NonNull
  public final ControlApplianceButton btnStop;

  @NonNull
  public final CornerRadiusButton btnYellow;

  @NonNull
  public final ConstraintLayout btnsCursor;

  @NonNull
  public final ConstraintLayout complexBtns;

  @NonNull
  public final LinearLayout playBtns;

  @NonNull
  public final ConstraintLayout programBackBtns;

  @NonNull
  public final ConstraintLayout recordHomeBtns;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument; the constructor stores each reference as given and checks nothing itself.
   */
  private FragmentGhomeApplianceIr02TvPresetSecondaryBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout broadcastBtns,
      @NonNull Button btnAudioSwitching, @NonNull Button btnBack,
      @NonNull CornerRadiusButton btnBlue, @NonNull MaskedImageButton btnCursorDown,
      @NonNull MaskedImageButton btnCursorLeft, @NonNull MaskedImageButton btnCursorRight,
      @NonNull MaskedImageButton btnCursorUp, @NonNull Button btnDecision,
      @NonNull ControlApplianceButton btnFastforward, @NonNull CornerRadiusButton btnGreen,
      @NonNull Button btnHome, @NonNull Button btnInputSwitching,
      @NonNull ControlApplianceButton btnLasttimeSkip,
      @NonNull ControlApplianceButton btnNextSkip, @NonNull ControlApplianceButton btnPause,
      @NonNull ControlApplianceButton btnPlay, @NonNull Button btnProgram,
      @NonNull ControlApplianceButton btnRecording, @NonNull Button btnRecordingList,
      @NonNull CornerRadiusButton btnRed, @NonNull ControlApplianceButton btnRewind,
      @NonNull ControlApplianceButton btnStop, @NonNull CornerRadiusButton btnYellow,
      @NonNull ConstraintLayout btnsCursor, @NonNull ConstraintLayout complexBtns,
      @NonNull LinearLayout playBtns, @NonNull ConstraintLayout programBackBtns,
      @NonNull ConstraintLayout recordHomeBtns) {
    this.rootView = rootView;
    this.broadcastBtns = broadcastBtns;
    this.btnAudioSwitching = btnAudioSwitching;
    this.btnBack = btnBack;
    this.btnBlue = btnBlue;
    this.btnCursorDown = btnCursorDown;
    this.btnCursorLeft = btnCursorLeft;
    this.btnCursorRight = btnCursorRight;
    this.btnCursorUp = btnCursorUp;
    this.btnDecision = btnDecision;
    this.btnFastforward = btnFastforward;
    this.btnGreen = btnGreen;
    this.btnHome = btnHome;
    this.btnInputSwitching = btnInputSwitching;
    this.btnLasttimeSkip = btnLasttimeSkip;
    this.btnNextSkip = btnNextSkip;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnProgram = btnProgram;
    this.btnRecording = btnRecording;
    this.btnRecordingList = btnRecordingList;
    this.btnRed = btnRed;
    this.btnRewind = btnRewind;
    this.btnStop = btnStop;
    this.btnYellow = btnYellow;
    this.btnsCursor = btnsCursor;
    this.complexBtns = complexBtns;
    this.playBtns = playBtns;
    this.programBackBtns = programBackBtns;
    this.recordHomeBtns = recordHomeBtns;
  }

  /**
   * Returns the same object that bind received and cast, the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no container
   * LayoutParams from its layout attributes; the caller has to place it.
   */
  @NonNull
  public static FragmentGhomeApplianceIr02TvPresetSecondaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the root's layout attributes can become matching
   * LayoutParams, with attach always false. It adds the root itself when attachToParent is true,
   * and that branch needs a non-null parent.
   */
  @NonNull
  public static FragmentGhomeApplianceIr02TvPresetSecondaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ghome_appliance_ir02_tv_preset_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout that lacks a required id throws only after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view with ViewBindings.findChildViewById, which searches the children
   * of rootView and not rootView itself. The lookups run in id-name order, so when several views
   * are absent only the first in that order is reported.
   */
  @NonNull
  public static FragmentGhomeApplianceIr02TvPresetSecondaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break jumps past the return to the error path after the block. The block ends in a
    // return, so the error path runs only after a break.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id whose lookup
      // returned null.
      id = R.id.broadcast_btns;
      ConstraintLayout broadcastBtns = ViewBindings.findChildViewById(rootView, id);
      if (broadcastBtns == null) {
        break missingId;
      }

      id = R.id.btn_audio_switching;
      Button btnAudioSwitching = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioSwitching == null) {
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

      id = R.id.btn_fastforward;
      ControlApplianceButton btnFastforward = ViewBindings.findChildViewById(rootView, id);
      if (btnFastforward == null) {
        break missingId;
      }

      id = R.id.btn_green;
      CornerRadiusButton btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_input_switching;
      Button btnInputSwitching = ViewBindings.findChildViewById(rootView, id);
      if (btnInputSwitching == null) {
        break missingId;
      }

      id = R.id.btn_lasttime_skip;
      ControlApplianceButton btnLasttimeSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnLasttimeSkip == null) {
        break missingId;
      }

      id = R.id.btn_next_skip;
      ControlApplianceButton btnNextSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnNextSkip == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      ControlApplianceButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ControlApplianceButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_program;
      Button btnProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnProgram == null) {
        break missingId;
      }

      id = R.id.btn_recording;
      ControlApplianceButton btnRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnRecording == null) {
        break missingId;
      }

      id = R.id.btn_recording_list;
      Button btnRecordingList = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordingList == null) {
        break missingId;
      }

      id = R.id.btn_red;
      CornerRadiusButton btnRed = ViewBindings.findChildViewById(rootView, id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.btn_rewind;
      ControlApplianceButton btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      ControlApplianceButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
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

      id = R.id.complex_btns;
      ConstraintLayout complexBtns = ViewBindings.findChildViewById(rootView, id);
      if (complexBtns == null) {
        break missingId;
      }

      id = R.id.play_btns;
      LinearLayout playBtns = ViewBindings.findChildViewById(rootView, id);
      if (playBtns == null) {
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

      // Reached only when all twenty-nine lookups returned views. The cast requires the layout's
      // root to be a ConstraintLayout, and any other root type fails here with a
      // ClassCastException after all the lookups.
      return new FragmentGhomeApplianceIr02TvPresetSecondaryBinding((ConstraintLayout) rootView,
          broadcastBtns, btnAudioSwitching, btnBack, btnBlue, btnCursorDown, btnCursorLeft,
          btnCursorRight, btnCursorUp, btnDecision, btnFastforward, btnGreen, btnHome,
          btnInputSwitching, btnLasttimeSkip, btnNextSkip, btnPause, btnPlay, btnProgram,
          btnRecording, btnRecordingList, btnRed, btnRewind, btnStop, btnYellow, btnsCursor,
          complexBtns, playBtns, programBackBtns, recordHomeBtns);
    }
    // Converts the failing numeric id to its full resource name in package:type/entry form; for
    // example, a missing btn_stop gives a message ending in :id/btn_stop.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
