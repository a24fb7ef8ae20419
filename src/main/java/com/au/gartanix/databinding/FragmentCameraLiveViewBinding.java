/*
 * Binds the fragment_camera_live_view layout to typed fields for a live camera screen. These
 * include a ScreenView from an imported module, landscape and portrait pairs of recording
 * indicators, and reload, loading and info overlays. They also cover the microphone, speaker,
 * record and viewer icons and a nested toolbar binding. inflate creates the tree from the layout
 * resource, and bind resolves twenty-five ids in a fixed order, leaving the block at the first
 * absent one so the exception can name it. Every field of a returned instance is non-null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.tutk.kalaymodule.avmodule.feature.ScreenView;

public final class FragmentCameraLiveViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; ConstraintLayout because bind casts its argument to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView fps;

  @NonNull
  public final TextView helpLink;

  /**
   * Nested binding built from the view with id layout_toolbar; the toolbar's own child views are
   * reached through it, not through fields here.
   */
  @NonNull
  public final LayoutActionbarBinding layoutToolbar;

  @NonNull
  public final ConstraintLayout loadLayout;

  @NonNull
  public final ImageView microphone;

  @NonNull
  public final ConstraintLayout operationButtonLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView record;

  /**
   * The land and port variants of the recording icon, layout and time are separate required views.
   * The layout must therefore hold both sets at once, and bind fails if either orientation's view
   * is missing.
   */
  @NonNull
  public final ImageView recordingIconLand;

  @NonNull
  public final ImageView recordingIconPort;

  @NonNull
  public final ConstraintLayout recordingLayoutLand;

  @NonNull
  public final ConstraintLayout recordingLayoutPort;

  @NonNull
  public final TextView recordingTimeLand;

  @NonNull
  public final TextView recordingTimePort;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final ConstraintLayout reloadLayout;

  @NonNull
  public final TextView reloadText;

  @NonNull
  public final TextView resolution;

  /**
   * Typed with the imported ScreenView class; bind only checks that a view with id screenView
   * exists, and the generic lookup casts it to this type.
   */
  @NonNull
  public final ScreenView screenView;

  @NonNull
  public final ImageView speaker;

  @NonNull
  public final ConstraintLayout viewInfoLayout;

  @NonNull
  public final ConstraintLayout viewLayout;

  @NonNull
  public final ImageView viewer;

  /**
   * Private, so instances come only from bind, after each of the twenty-five lookups has returned
   * non-null.
   */
  private FragmentCameraLiveViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull ConstraintLayout content,
      @NonNull TextView fps, @NonNull TextView helpLink,
      @NonNull LayoutActionbarBinding layoutToolbar, @NonNull ConstraintLayout loadLayout,
      @NonNull ImageView microphone, @NonNull ConstraintLayout operationButtonLayout,
      @NonNull ProgressBar progress, @NonNull ImageView record,
      @NonNull ImageView recordingIconLand, @NonNull ImageView recordingIconPort,
      @NonNull ConstraintLayout recordingLayoutLand, @NonNull ConstraintLayout recordingLayoutPort,
      @NonNull TextView recordingTimeLand, @NonNull TextView recordingTimePort,
      @NonNull ImageView reload, @NonNull ConstraintLayout reloadLayout,
      @NonNull TextView reloadText, @NonNull TextView resolution, @NonNull ScreenView screenView,
      @NonNull ImageView speaker, @NonNull ConstraintLayout viewInfoLayout,
      @NonNull ConstraintLayout viewLayout, @NonNull ImageView viewer) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.content = content;
    this.fps = fps;
    this.helpLink = helpLink;
    this.layoutToolbar = layoutToolbar;
    this.loadLayout = loadLayout;
    this.microphone = microphone;
    this.operationButtonLayout = operationButtonLayout;
    this.progress = progress;
    this.record = record;
    this.recordingIconLand = recordingIconLand;
    this.recordingIconPort = recordingIconPort;
    this.recordingLayoutLand = recordingLayoutLand;
    this.recordingLayoutPort = recordingLayoutPort;
    this.recordingTimeLand = recordingTimeLand;
    this.recordingTimePort = recordingTimePort;
    this.reload = reload;
    this.reloadLayout = reloadLayout;
    this.reloadText = reloadText;
    this.resolution = resolution;
    this.screenView = screenView;
    this.speaker = speaker;
    this.viewInfoLayout = viewInfoLayout;
    this.viewLayout = viewLayout;
    this.viewer = viewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the XML root's layout_ attributes produce
   * no LayoutParams.
   */
  @NonNull
  public static FragmentCameraLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lets the inflater build LayoutParams, but attaching is done here with addView.
   * Passing attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static FragmentCameraLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, or the final cast throws ClassCastException even
   * when every child is found.
   */
  @NonNull
  public static FragmentCameraLiveViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order and the first failure ends the search. If button_layout and
      // fps exist but both microphone and viewer are missing, the message names microphone and
      // viewer is never looked up.
      id = R.id.button_layout;
      // The lookup is generic, so a view carrying this id but of another class throws
      // ClassCastException at the assignment rather than being reported as missing.
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fps;
      TextView fps = ViewBindings.findChildViewById(rootView, id);
      if (fps == null) {
        break missingId;
      }

      id = R.id.help_link;
      TextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View, because checking the toolbar's contents is left to the nested
      // bind.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Called while id still holds layout_toolbar, but outside any break. If the nested bind
      // throws, that exception propagates directly and the missing-view message below is not
      // built.
      LayoutActionbarBinding binding_layoutToolbar = LayoutActionbarBinding.bind(layoutToolbar);

      // id is reassigned after the nested bind, so any later break reports one of the remaining
      // ids, never the toolbar.
      id = R.id.load_layout;
      ConstraintLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.microphone;
      ImageView microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
        break missingId;
      }

      id = R.id.operation_button_layout;
      ConstraintLayout operationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationButtonLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.recording_icon_land;
      ImageView recordingIconLand = ViewBindings.findChildViewById(rootView, id);
      if (recordingIconLand == null) {
        break missingId;
      }

      id = R.id.recording_icon_port;
      ImageView recordingIconPort = ViewBindings.findChildViewById(rootView, id);
      if (recordingIconPort == null) {
        break missingId;
      }

      id = R.id.recording_layout_land;
      ConstraintLayout recordingLayoutLand = ViewBindings.findChildViewById(rootView, id);
      if (recordingLayoutLand == null) {
        break missingId;
      }

      id = R.id.recording_layout_port;
      ConstraintLayout recordingLayoutPort = ViewBindings.findChildViewById(rootView, id);
      if (recordingLayoutPort == null) {
        break missingId;
      }

      id = R.id.recording_time_land;
      TextView recordingTimeLand = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimeLand == null) {
        break missingId;
      }

      id = R.id.recording_time_port;
      TextView recordingTimePort = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimePort == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.reload_layout;
      ConstraintLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.reload_text;
      TextView reloadText = ViewBindings.findChildViewById(rootView, id);
      if (reloadText == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.screenView;
      // A view with this id that is not a ScreenView fails with ClassCastException here, not with
      // the missing-view message.
      ScreenView screenView = ViewBindings.findChildViewById(rootView, id);
      if (screenView == null) {
        break missingId;
      }

      id = R.id.speaker;
      ImageView speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.view_info_layout;
      ConstraintLayout viewInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoLayout == null) {
        break missingId;
      }

      id = R.id.view_layout;
      ConstraintLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      id = R.id.viewer;
      ImageView viewer = ViewBindings.findChildViewById(rootView, id);
      if (viewer == null) {
        break missingId;
      }

      // Reached only when all twenty-five ids resolved; the nested toolbar binding is passed in
      // place of the raw layout_toolbar view.
      return new FragmentCameraLiveViewBinding((ConstraintLayout) rootView, buttonLayout, content,
          fps, helpLink, binding_layoutToolbar, loadLayout, microphone, operationButtonLayout,
          progress, record, recordingIconLand, recordingIconPort, recordingLayoutLand,
          recordingLayoutPort, recordingTimeLand, recordingTimePort, reload, reloadLayout,
          reloadText, resolution, screenView, speaker, viewInfoLayout, viewLayout, viewer);
    }
    // Turns the id left by the break into its resource name, in package:type/entry form, so the
    // exception names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
