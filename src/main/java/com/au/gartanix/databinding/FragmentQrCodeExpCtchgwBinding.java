/*
 * Holds back and next buttons for one inflated layout. Both inflate overloads end in bind, which
 * looks up back_btn and then next_btn under the root and reaches the private constructor only when
 * both exist. The first missing id in that order is turned into its resource name and thrown as a
 * NullPointerException. The binding keeps just these final references.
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
 * Views of the CTC home gateway QR code explanation step.
 */
public final class FragmentQrCodeExpCtchgwBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button nextBtn;

  /**
   * Private, so no instance exists without both buttons having been found by bind.
   */
  private FragmentQrCodeExpCtchgwBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeExpCtchgwBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeExpCtchgwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qr_code_exp_ctchgw, parent, false);
    if (attachToParent) {
      // Adding here, not during inflate, keeps root as the layout's own root for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeExpCtchgwBinding bind(@NonNull View rootView) {
    // Marks the view being searched for, so the error path can name it.
    int id;
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        // Example: back_btn present, next_btn absent, so id remains R.id.next_btn and the message
        // ends in ":id/next_btn".
        break missingId;
      }

      return new FragmentQrCodeExpCtchgwBinding((ConstraintLayout) rootView, backBtn, nextBtn);
    }
    // Only reachable by breaking out of the labeled block, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
