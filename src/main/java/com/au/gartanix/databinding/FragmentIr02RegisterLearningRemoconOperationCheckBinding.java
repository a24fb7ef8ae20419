package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for fragment_ir02_register_learning_remocon_operation_check: the operation check
 * screen: image, explanation and the check, cancel and next buttons. bind() builds one only when
 * every view is found, so no field is null.
 */
public final class FragmentIr02RegisterLearningRemoconOperationCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreements;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button checkBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button nextBtn;

  private FragmentIr02RegisterLearningRemoconOperationCheckBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView agreements, @NonNull Button cancelBtn,
      @NonNull Button checkBtn, @NonNull ImageView image, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.agreements = agreements;
    this.cancelBtn = cancelBtn;
    this.checkBtn = checkBtn;
    this.image = image;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02RegisterLearningRemoconOperationCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02RegisterLearningRemoconOperationCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ir02_register_learning_remocon_operation_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02RegisterLearningRemoconOperationCheckBinding bind(
      @NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      id = R.id.agreements;
      TextView agreements = ViewBindings.findChildViewById(rootView, id);
      if (agreements == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.check_btn;
      Button checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentIr02RegisterLearningRemoconOperationCheckBinding(
          (ConstraintLayout) rootView, agreements, cancelBtn, checkBtn, image, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
