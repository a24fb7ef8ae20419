package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for fragment_ir02_register_learning_remocon_operation_check_failed: the failed
 * operation check screen with its retry and cancel buttons. bind() builds one only when every view
 * is found, so no field is null.
 */
public final class FragmentIr02RegisterLearningRemoconOperationCheckFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button retryButton;

  private FragmentIr02RegisterLearningRemoconOperationCheckFailedBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02RegisterLearningRemoconOperationCheckFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02RegisterLearningRemoconOperationCheckFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ir02_register_learning_remocon_operation_check_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02RegisterLearningRemoconOperationCheckFailedBinding bind(
      @NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentIr02RegisterLearningRemoconOperationCheckFailedBinding(
          (ConstraintLayout) rootView, cancelButton, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
