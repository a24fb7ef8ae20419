/*
 * Maps the fragment_ir02_appliance_model_check layout to typed fields: two text views (agreements,
 * header) and a next button. inflate and bind form one path: inflate creates the views, and bind
 * finds each child by id and hands them to the private constructor. A missing child makes bind
 * throw rather than leave a field null.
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

public final class FragmentIr02ApplianceModelCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreements;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button nextBtn;

  private FragmentIr02ApplianceModelCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreements, @NonNull TextView header, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.agreements = agreements;
    this.header = header;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02ApplianceModelCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Does not attach, and inflates without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02ApplianceModelCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToParent decides whether addView
    // runs. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_ir02_appliance_model_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02ApplianceModelCheckBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block reports whichever id was being sought
    // when a lookup returned null.
    int id;
    missingId: {
      id = R.id.agreements;
      TextView agreements = ViewBindings.findChildViewById(rootView, id);
      if (agreements == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters. agreements and header are
      // both TextView, so swapping them would still compile but fill the fields with the wrong
      // views.
      return new FragmentIr02ApplianceModelCheckBinding((ConstraintLayout) rootView, agreements,
          header, nextBtn);
    }
    // For example, with next_btn absent, agreements and header resolve and the message names
    // next_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
