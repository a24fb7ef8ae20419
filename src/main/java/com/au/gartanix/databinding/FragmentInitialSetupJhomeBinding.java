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
 * View binding for fragment_initial_setup_jhome: the initial setup screen: the three setup buttons
 * and the skip link. bind() builds one only when every view is found, so no field is null.
 */
public final class FragmentInitialSetupJhomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button nextBtnIrremocon01;

  @NonNull
  public final Button nextBtnIrremocon02;

  @NonNull
  public final TextView skipTextLink;

  private FragmentInitialSetupJhomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextBtn, @NonNull Button nextBtnIrremocon01,
      @NonNull Button nextBtnIrremocon02, @NonNull TextView skipTextLink) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.nextBtnIrremocon01 = nextBtnIrremocon01;
    this.nextBtnIrremocon02 = nextBtnIrremocon02;
    this.skipTextLink = skipTextLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitialSetupJhomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitialSetupJhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_initial_setup_jhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitialSetupJhomeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.next_btn_irremocon01;
      Button nextBtnIrremocon01 = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnIrremocon01 == null) {
        break missingId;
      }

      id = R.id.next_btn_irremocon02;
      Button nextBtnIrremocon02 = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnIrremocon02 == null) {
        break missingId;
      }

      id = R.id.skip_text_link;
      TextView skipTextLink = ViewBindings.findChildViewById(rootView, id);
      if (skipTextLink == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentInitialSetupJhomeBinding((ConstraintLayout) rootView, nextBtn,
          nextBtnIrremocon01, nextBtnIrremocon02, skipTextLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
