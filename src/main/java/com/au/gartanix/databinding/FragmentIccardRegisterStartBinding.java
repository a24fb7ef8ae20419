/*
 * Gives typed access to the four children of the fragment_iccard_register_start layout: a button,
 * a progress bar, an image and a text view. inflate builds the view tree and hands its root to
 * bind. bind checks each child in a fixed order, then passes them all to the private constructor,
 * so every public field of a returned instance is non-null. A missing child ends bind with an
 * exception naming it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentIccardRegisterStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ProgressBar getInitCardProgress;

  @NonNull
  public final ImageView imgCardRegister;

  @NonNull
  public final TextView tvCardPrepare;

  private FragmentIccardRegisterStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ProgressBar getInitCardProgress,
      @NonNull ImageView imgCardRegister, @NonNull TextView tvCardPrepare) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.getInitCardProgress = getInitCardProgress;
    this.imgCardRegister = imgCardRegister;
    this.tvCardPrepare = tvCardPrepare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIccardRegisterStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIccardRegisterStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the attaching under this
    // method's control. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_iccard_register_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIccardRegisterStartBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it identifies the missing view, and
    // because checks stop at the first null, later views are not tested.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.getInitCardProgress;
      // A view found under this id but of another class fails the assignment with
      // ClassCastException, not with the missing-view exception.
      ProgressBar getInitCardProgress = ViewBindings.findChildViewById(rootView, id);
      if (getInitCardProgress == null) {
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

      return new FragmentIccardRegisterStartBinding((ConstraintLayout) rootView, btnNext,
          getInitCardProgress, imgCardRegister, tvCardPrepare);
    }
    // For example, if img_card_register is absent, btn_next and getInitCardProgress resolve, id is
    // R.id.img_card_register at the break, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
