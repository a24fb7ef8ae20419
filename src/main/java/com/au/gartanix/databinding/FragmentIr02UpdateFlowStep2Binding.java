/*
 * Binds the second update-step layout to its next button. Both inflate overloads end in bind,
 * which looks up next_button under the given root. It either wraps the button with the root or
 * throws a NullPointerException carrying the id's resource name.
 */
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
 * Views of the second step of the IR02 update flow.
 */
public final class FragmentIr02UpdateFlowStep2Binding implements ViewBinding {
  /**
   * Returned by getRoot; cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once the binding exists.
   */
  @NonNull
  public final Button nextButton;

  /**
   * Only bind constructs instances, after the lookup succeeded.
   */
  private FragmentIr02UpdateFlowStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02UpdateFlowStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root that the caller attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02UpdateFlowStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ir02_update_flow_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02UpdateFlowStep2Binding bind(@NonNull View rootView) {
    // Assigned before the lookup so that a break carries the failing id to the error path.
    int id;
    missingId: {
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout, or the cast throws.
      return new FragmentIr02UpdateFlowStep2Binding((ConstraintLayout) rootView, nextButton);
    }
    // Resource name of the missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
