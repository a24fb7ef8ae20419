/*
 * Binds the fragment_iccard_register_polling layout to three typed fields: a button, an image and
 * a text view. inflate creates the root and defers to bind, which finds each child by id and
 * passes the results to the private constructor. A missing child makes bind throw rather than
 * return an instance with a null field.
 */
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

public final class FragmentIccardRegisterPollingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgCardRegister;

  @NonNull
  public final TextView tvCardPrepare;

  private FragmentIccardRegisterPollingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView imgCardRegister, @NonNull TextView tvCardPrepare) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgCardRegister = imgCardRegister;
    this.tvCardPrepare = tvCardPrepare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIccardRegisterPollingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIccardRegisterPollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for the root's layout params here. Attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_iccard_register_polling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIccardRegisterPollingBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception after the block can name the exact view
    // that was not found.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_card_register;
      ImageView imgCardRegister = ViewBindings.findChildViewById(rootView, id);
      if (imgCardRegister == null) {
        break missingId;
      }

      id = R.id.tv_card_prepare;
      TextView tvCardPrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPrepare == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new FragmentIccardRegisterPollingBinding((ConstraintLayout) rootView, btnNext,
          imgCardRegister, tvCardPrepare);
    }
    // For example, with tv_card_prepare absent, btn_next and img_card_register resolve first, and
    // the message names tv_card_prepare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
