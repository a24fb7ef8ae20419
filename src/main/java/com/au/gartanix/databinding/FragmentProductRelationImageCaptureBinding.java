/*
 * Binds the camera capture layout R.layout.fragment_product_relation_image_capture to eleven typed
 * fields covering a CameraX PreviewView, an AppCompatImageView, the buttons, the labels and three
 * footer containers. The inflate overloads turn the layout into a view tree, and bind walks the
 * required ids one at a time. bind creates the binding only after every id resolves; otherwise it
 * stops at the first gap and throws. Callers that already hold an inflated root, for example from
 * a fragment's view, can call bind directly and skip inflate.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentProductRelationImageCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CameraX PreviewView, kept separate from captureview, which is a plain AppCompatImageView.
   */
  @NonNull
  public final PreviewView cameraview;

  @NonNull
  public final TextView cancel;

  /**
   * Declared as ImageView, so the lookup accepts any ImageView subclass placed under this id in
   * the layout.
   */
  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final AppCompatImageView captureview;

  /**
   * One of three footer ConstraintLayouts, alongside footer and takePictureFooter; the binding
   * only holds them and does not decide which one is visible.
   */
  @NonNull
  public final ConstraintLayout confirmFooter;

  @NonNull
  public final TextView decisionBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final ConstraintLayout takePictureFooter;

  /**
   * The constructor takes its arguments in the same order as the fields, which is also the order
   * in which bind looks them up.
   */
  private FragmentProductRelationImageCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraview, @NonNull TextView cancel, @NonNull ImageView captureButton,
      @NonNull AppCompatImageView captureview, @NonNull ConstraintLayout confirmFooter,
      @NonNull TextView decisionBtn, @NonNull TextView description,
      @NonNull ConstraintLayout footer, @NonNull ProgressBar progress, @NonNull TextView retryBtn,
      @NonNull ConstraintLayout takePictureFooter) {
    this.rootView = rootView;
    this.cameraview = cameraview;
    this.cancel = cancel;
    this.captureButton = captureButton;
    this.captureview = captureview;
    this.confirmFooter = confirmFooter;
    this.decisionBtn = decisionBtn;
    this.description = description;
    this.footer = footer;
    this.progress = progress;
    this.retryBtn = retryBtn;
    this.takePictureFooter = takePictureFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductRelationImageCaptureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no parent; the root is neither attached nor given
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductRelationImageCaptureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with attachToRoot false lets the parent's LayoutParams apply while leaving the
    // decision to attach to the flag checked below.
    View root = inflater.inflate(R.layout.fragment_product_relation_image_capture, parent, false);
    if (attachToRoot) {
      // The caller must supply a non-null parent when asking for attachment, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductRelationImageCaptureBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the lookup that returned
    // null.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.cameraview;
      // The result type is inferred from the variable, so a view of an unrelated class under this
      // id fails with ClassCastException here rather than returning null.
      PreviewView cameraview = ViewBindings.findChildViewById(rootView, id);
      if (cameraview == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.captureview;
      AppCompatImageView captureview = ViewBindings.findChildViewById(rootView, id);
      if (captureview == null) {
        break missingId;
      }

      id = R.id.confirm_footer;
      ConstraintLayout confirmFooter = ViewBindings.findChildViewById(rootView, id);
      if (confirmFooter == null) {
        break missingId;
      }

      id = R.id.decision_btn;
      TextView decisionBtn = ViewBindings.findChildViewById(rootView, id);
      if (decisionBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.take_picture_footer;
      ConstraintLayout takePictureFooter = ViewBindings.findChildViewById(rootView, id);
      if (takePictureFooter == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return views; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentProductRelationImageCaptureBinding((ConstraintLayout) rootView, cameraview,
          cancel, captureButton, captureview, confirmFooter, decisionBtn, description, footer,
          progress, retryBtn, takePictureFooter);
    }
    // Example: if cameraview through description are found but footer is not, id equals
    // R.id.footer here, and its full resource name becomes the suffix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null, so every
    // public field of a binding that was built is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
