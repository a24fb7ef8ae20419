/*
 * Binds a panel of three image buttons and two Guidelines below a ConstraintLayout root. Either
 * inflate overload inflates the layout and calls bind. bind looks up btn_close, btn_open and
 * btn_stop, then the horizontal and vertical guidelines, and throws a NullPointerException naming
 * the first id it cannot find. A returned binding therefore holds all five views, each in a final
 * field.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGhomeApplianceCurtainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnOpen;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Only bind calls this, and only after every lookup passed.
   */
  private FragmentGhomeApplianceCurtainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnOpen, @NonNull ImageButton btnStop,
      @NonNull Guideline horizontalGuideline, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.btnStop = btnStop;
    this.horizontalGuideline = horizontalGuideline;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGhomeApplianceCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeApplianceCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the panel's root even when a parent is given.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ghome_appliance_curtain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeApplianceCurtainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a break, id holds the missing one.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_open;
      ImageButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      ImageButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // Guidelines are required too; if either is removed from the layout, bind throws even when
      // all three buttons exist.
      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // All five views were found; a root that is not a ConstraintLayout makes this cast throw.
      return new FragmentGhomeApplianceCurtainBinding((ConstraintLayout) rootView, btnClose, btnOpen,
          btnStop, horizontalGuideline, verticalGuideline);
    }
    // Example: with btn_open missing, id holds the btn_open id, the message ends in
    // <package>:id/btn_open, and btn_stop and both guidelines are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
