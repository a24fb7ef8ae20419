/*
 * Binds the fragment_jhome_trial_stb layout's power button to a typed field. Both inflate methods
 * build the view tree from that layout and hand its root to bind. bind looks up the button under
 * the root and wraps it, with the root, in a new instance. It either returns a binding whose
 * fields are all set or throws, so callers never get a partly filled object.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentJhomeTrialStbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton power;

  /**
   * Private, so instances come only from bind, which has already checked the argument for null.
   */
  private FragmentJhomeTrialStbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton power) {
    this.rootView = rootView;
    this.power = power;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJhomeTrialStbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJhomeTrialStbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the addView below
    // does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_jhome_trial_stb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJhomeTrialStbBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.power;
      ImageButton power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      return new FragmentJhomeTrialStbBinding((ConstraintLayout) rootView, power);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
