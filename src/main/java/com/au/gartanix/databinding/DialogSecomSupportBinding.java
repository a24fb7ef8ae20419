/*
 * Binds the support dialog layout under a RelativeLayout root: call and cancel buttons, an image
 * close button, and text views for a contract number and an outline link. inflate builds the tree
 * and passes it to bind, which checks the five ids in turn. It either returns a fully populated
 * binding or throws with the name of the first id it could not resolve. The binding only carries
 * view references; filling contractNo or handling taps on outlineLink is left to the code that
 * owns it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for dialog_secom_support: the root RelativeLayout with 5 views looked up by id.
 */
public final class DialogSecomSupportBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button callBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView contractNo;

  @NonNull
  public final TextView outlineLink;

  /**
   * Private: bind is the only caller, so no field is ever null.
   */
  private DialogSecomSupportBinding(@NonNull RelativeLayout rootView, @NonNull Button callBtn,
      @NonNull Button cancelBtn, @NonNull ImageButton closeBtn, @NonNull TextView contractNo,
      @NonNull TextView outlineLink) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.contractNo = contractNo;
    this.outlineLink = outlineLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecomSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecomSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_secom_support, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecomSupportBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.call_btn;
      Button callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // close_btn must be an ImageButton in this layout; any other view class under that id makes
      // this assignment throw ClassCastException.
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contract_no;
      TextView contractNo = ViewBindings.findChildViewById(rootView, id);
      if (contractNo == null) {
        break missingId;
      }

      id = R.id.outline_link;
      TextView outlineLink = ViewBindings.findChildViewById(rootView, id);
      if (outlineLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogSecomSupportBinding((RelativeLayout) rootView, callBtn, cancelBtn, closeBtn,
          contractNo, outlineLink);
    }
    // Only reached on a break; if outline_link alone is missing, id is R.id.outline_link and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
