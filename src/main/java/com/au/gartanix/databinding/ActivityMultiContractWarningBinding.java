/*
 * Binds the activity_multi_contract_warning layout to six typed view fields plus its
 * ConstraintLayout root. bind finds the two buttons, the two text views, the header image and the
 * toolbar in a fixed order. It constructs the binding only when all six exist, and otherwise
 * throws naming the first missing id. Both inflate overloads end in bind, so every route to an
 * instance runs the same checks.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityMultiContractWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView headerBar;

  @NonNull
  public final Button inviteBtn;

  @NonNull
  public final TextView msg1;

  /**
   * Unlike the action bar includes elsewhere, this is an androidx Toolbar view held directly, so
   * the view found under R.id.toolbar must be of that type.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private ActivityMultiContractWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull TextView code, @NonNull ImageView headerBar,
      @NonNull Button inviteBtn, @NonNull TextView msg1, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.code = code;
    this.headerBar = headerBar;
    this.inviteBtn = inviteBtn;
    this.msg1 = msg1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiContractWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiContractWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root, not parent. The manual
    // addView below then does the attaching, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_multi_contract_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiContractWarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early skips the constructor and lands on the throw, with id still set to
    // the lookup that failed. If msg1 were absent, the message would name msg1 and toolbar would
    // never be searched.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.header_bar;
      ImageView headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      Button inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.msg1;
      TextView msg1 = ViewBindings.findChildViewById(rootView, id);
      if (msg1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityMultiContractWarningBinding((ConstraintLayout) rootView, backBtn, code,
          headerBar, inviteBtn, msg1, toolbar);
    }
    // Turns the int id into its resource name so the exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
