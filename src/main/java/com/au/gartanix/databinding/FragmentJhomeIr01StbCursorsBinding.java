/*
 * Holds typed references to the child views of the fragment_jhome_ir01_stb_cursors layout, whose
 * root is a ConstraintLayout. Either inflate overload builds that layout, attaches it only when
 * asked, and hands the root to bind. bind resolves every child by ID in a fixed order, including
 * MaskedImageButton and Guideline views, and builds the binding only if all of them are present.
 * Otherwise it throws a NullPointerException that names the first ID it could not find, so callers
 * either get a fully populated binding or an exception.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.au.gartanix.ghome.presentation.activity.common.parts.MaskedImageButton;

/**
 * Instances come only from bind because the constructor is private; every field is final, so the
 * references found at bind time never change.
 */
public final class FragmentJhomeIr01StbCursorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCaption;

  @NonNull
  public final ImageButton btnChannelBack;

  @NonNull
  public final ImageButton btnChannelNext;

  /**
   * These four fields are typed MaskedImageButton rather than ImageButton, so the view with each
   * cursor ID must be a MaskedImageButton or a subclass of it, or the assignment in bind throws
   * ClassCastException.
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
  public final ImageButton btnDecision;

  @NonNull
  public final ImageButton btnSchedule;

  @NonNull
  public final ImageButton btnVoiceSwitching;

  @NonNull
  public final ImageButton btnVolumeDown;

  @NonNull
  public final ImageButton btnVolumeUp;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView crossCursorBg;

  /**
   * Guideline views are required just like the visible widgets, so a layout without
   * guideline_1_vertical makes bind throw even though no caller needs to touch it.
   */
  @NonNull
  public final Guideline guideline1Vertical;

  @NonNull
  public final Guideline guideline2Vertical;

  @NonNull
  public final Guideline guideline3Vertical;

  @NonNull
  public final Guideline guideline4Vertical;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView headerChannel;

  @NonNull
  public final TextView headerVolume;

  /**
   * Assigns its arguments without checks; only bind calls it, and only after every lookup has
   * returned a view.
   */
  private FragmentJhomeIr01StbCursorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnCaption,
      @NonNull ImageButton btnChannelBack, @NonNull ImageButton btnChannelNext,
      @NonNull MaskedImageButton btnCursorDown, @NonNull MaskedImageButton btnCursorLeft,
      @NonNull MaskedImageButton btnCursorRight, @NonNull MaskedImageButton btnCursorUp,
      @NonNull ImageButton btnDecision, @NonNull ImageButton btnSchedule,
      @NonNull ImageButton btnVoiceSwitching, @NonNull ImageButton btnVolumeDown,
      @NonNull ImageButton btnVolumeUp, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView crossCursorBg,
      @NonNull Guideline guideline1Vertical, @NonNull Guideline guideline2Vertical,
      @NonNull Guideline guideline3Vertical, @NonNull Guideline guideline4Vertical,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull TextView headerChannel, @NonNull TextView headerVolume) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCaption = btnCaption;
    this.btnChannelBack = btnChannelBack;
    this.btnChannelNext = btnChannelNext;
    this.btnCursorDown = btnCursorDown;
    this.btnCursorLeft = btnCursorLeft;
    this.btnCursorRight = btnCursorRight;
    this.btnCursorUp = btnCursorUp;
    this.btnDecision = btnDecision;
    this.btnSchedule = btnSchedule;
    this.btnVoiceSwitching = btnVoiceSwitching;
    this.btnVolumeDown = btnVolumeDown;
    this.btnVolumeUp = btnVolumeUp;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.crossCursorBg = crossCursorBg;
    this.guideline1Vertical = guideline1Vertical;
    this.guideline2Vertical = guideline2Vertical;
    this.guideline3Vertical = guideline3Vertical;
    this.guideline4Vertical = guideline4Vertical;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.headerChannel = headerChannel;
    this.headerVolume = headerVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJhomeIr01StbCursorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJhomeIr01StbCursorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root, which bind
    // needs, rather than the parent; attaching is done separately afterwards.
    View root = inflater.inflate(R.layout.fragment_jhome_ir01_stb_cursors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view may already be in parent when bind fails, because attaching happens before the
    // lookups.
    return bind(root);
  }

  @NonNull
  public static FragmentJhomeIr01StbCursorsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id left at the failing ID; for instance, if
    // btn_cursor_left is missing, id is R.id.btn_cursor_left and the later lookups from
    // btn_cursor_right on are skipped.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_caption;
      ImageButton btnCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnCaption == null) {
        break missingId;
      }

      id = R.id.btn_channel_back;
      ImageButton btnChannelBack = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelBack == null) {
        break missingId;
      }

      id = R.id.btn_channel_next;
      ImageButton btnChannelNext = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelNext == null) {
        break missingId;
      }

      id = R.id.btn_cursor_down;
      // The assignment to a MaskedImageButton local is where a plain ImageButton with this ID
      // would be rejected with ClassCastException.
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
      ImageButton btnDecision = ViewBindings.findChildViewById(rootView, id);
      if (btnDecision == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      ImageButton btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.btn_voice_switching;
      ImageButton btnVoiceSwitching = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceSwitching == null) {
        break missingId;
      }

      id = R.id.btn_volume_down;
      ImageButton btnVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeDown == null) {
        break missingId;
      }

      id = R.id.btn_volume_up;
      ImageButton btnVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeUp == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.cross_cursor_bg;
      ImageView crossCursorBg = ViewBindings.findChildViewById(rootView, id);
      if (crossCursorBg == null) {
        break missingId;
      }

      // The guideline lookups follow the buttons, containers and cross_cursor_bg, so any of those
      // missing is reported before a missing guideline.
      id = R.id.guideline_1_vertical;
      Guideline guideline1Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline1Vertical == null) {
        break missingId;
      }

      id = R.id.guideline_2_vertical;
      Guideline guideline2Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline2Vertical == null) {
        break missingId;
      }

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

      id = R.id.header_channel;
      TextView headerChannel = ViewBindings.findChildViewById(rootView, id);
      if (headerChannel == null) {
        break missingId;
      }

      id = R.id.header_volume;
      TextView headerVolume = ViewBindings.findChildViewById(rootView, id);
      if (headerVolume == null) {
        break missingId;
      }

      // Reached only after all lookups have succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new FragmentJhomeIr01StbCursorsBinding((ConstraintLayout) rootView, btnBack, btnCaption,
          btnChannelBack, btnChannelNext, btnCursorDown, btnCursorLeft, btnCursorRight,
          btnCursorUp, btnDecision, btnSchedule, btnVoiceSwitching, btnVolumeDown, btnVolumeUp,
          constraintLayout2, constraintLayout3, crossCursorBg, guideline1Vertical,
          guideline2Vertical, guideline3Vertical, guideline4Vertical, guideline6, guideline7,
          headerChannel, headerVolume);
    }
    // Produces a name such as "com.au.gartanix:id/btn_back" for the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, so callers never need a
    // null check on the binding or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
