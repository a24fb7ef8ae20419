/*
 * Binds the send-failed layout to typed fields for its cancel button, description text and retry
 * button. The inflate overloads inflate the layout detached and pass the root to bind(). bind()
 * looks up three ids in turn: cancel_button, learning_description1, then retry_button. It either
 * returns a binding holding all three or throws NullPointerException naming the first id it could
 * not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of the IR02 learning remote send-failed screen: the description text and the retry and
 * cancel buttons.
 */
public final class FragmentIr02RegisterLearningRemoconSendIrFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView learningDescription1;

  @NonNull
  public final Button retryButton;

  private FragmentIr02RegisterLearningRemoconSendIrFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView learningDescription1,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.learningDescription1 = learningDescription1;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02RegisterLearningRemoconSendIrFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02RegisterLearningRemoconSendIrFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ir02_register_learning_remocon_send_ir_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02RegisterLearningRemoconSendIrFailedBinding bind(@NonNull View rootView) {
    // Held outside the labelled block so the failure path after it knows which lookup broke out.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // If cancel_button was found but this lookup fails, id now holds learning_description1 and
      // the message names it.
      id = R.id.learning_description1;
      TextView learningDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (learningDescription1 == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Casts the root, so the layout's top element must be a ConstraintLayout or this throws
      // ClassCastException.
      return new FragmentIr02RegisterLearningRemoconSendIrFailedBinding((ConstraintLayout) rootView,
          cancelButton, learningDescription1, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
