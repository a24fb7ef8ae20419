/*
 * Collects the ten child views of the fragment_denka_easy_register_capture layout, under a
 * ConstraintLayout root, into typed fields. The children are a CameraX PreviewView, an overlay
 * with a guide rectangle, two mask frames and a guide message, a progress bar, and a camera button
 * inside containers. inflate creates the view tree and passes its root to bind. bind finds every
 * child by ID, stops at the first one that is absent and reports it in the exception message.
 * Unlike the date-time binding, no field here points back at the root; only getRoot() returns it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentDenkaEasyRegisterCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button cameraButton;

  /**
   * A CameraX preview surface; this class only stores the reference and starts no camera.
   */
  @NonNull
  public final PreviewView cameraview;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView guideMessage;

  @NonNull
  public final FrameLayout guideRectangle;

  @NonNull
  public final FrameLayout mask1;

  @NonNull
  public final FrameLayout mask2;

  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDenkaEasyRegisterCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull Button cameraButton,
      @NonNull PreviewView cameraview, @NonNull LinearLayout contentContainer,
      @NonNull TextView guideMessage, @NonNull FrameLayout guideRectangle,
      @NonNull FrameLayout mask1, @NonNull FrameLayout mask2,
      @NonNull ConstraintLayout overlayContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.cameraButton = cameraButton;
    this.cameraview = cameraview;
    this.contentContainer = contentContainer;
    this.guideMessage = guideMessage;
    this.guideRectangle = guideRectangle;
    this.mask1 = mask1;
    this.mask2 = mask2;
    this.overlayContainer = overlayContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenkaEasyRegisterCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenkaEasyRegisterCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards, and only
    // when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_denka_easy_register_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenkaEasyRegisterCaptureBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource ID for the error message.
    int id;
    // All ten lookups must succeed, from buttonContainer first to progressBar last. If mask1 and
    // mask2 are both missing, only mask1 is reported, because its check runs first and the block
    // is left at once.
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cameraButton;
      Button cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cameraview;
      PreviewView cameraview = ViewBindings.findChildViewById(rootView, id);
      if (cameraview == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.guideMessage;
      TextView guideMessage = ViewBindings.findChildViewById(rootView, id);
      if (guideMessage == null) {
        break missingId;
      }

      id = R.id.guideRectangle;
      FrameLayout guideRectangle = ViewBindings.findChildViewById(rootView, id);
      if (guideRectangle == null) {
        break missingId;
      }

      id = R.id.mask1;
      FrameLayout mask1 = ViewBindings.findChildViewById(rootView, id);
      if (mask1 == null) {
        break missingId;
      }

      id = R.id.mask2;
      FrameLayout mask2 = ViewBindings.findChildViewById(rootView, id);
      if (mask2 == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      ConstraintLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is not looked up but cast directly, so a root that is not a ConstraintLayout
      // throws ClassCastException here, after every child lookup has passed.
      return new FragmentDenkaEasyRegisterCaptureBinding((ConstraintLayout) rootView,
          buttonContainer, cameraButton, cameraview, contentContainer, guideMessage, guideRectangle,
          mask1, mask2, overlayContainer, progressBar);
    }
    // The name is resolved through the root view's resources, so the message reads "Missing
    // required view with ID: " followed by the full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
