/*
 * Binds activity_no_network to typed references for its text, three images, retry button and
 * androidx Toolbar under a ConstraintLayout root. inflate creates the tree and hands its root to
 * bind. bind checks each required id in declaration order and fails fast with the name of the
 * first one not found. Instances are immutable once constructed.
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

public final class ActivityNoNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exp;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button retryBtn;

  /**
   * A direct androidx Toolbar view, not a nested binding, so no further bind call is made for it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView underline;

  private ActivityNoNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exp,
      @NonNull ImageView image, @NonNull ImageView logo, @NonNull Button retryBtn,
      @NonNull Toolbar toolbar, @NonNull ImageView underline) {
    this.rootView = rootView;
    this.exp = exp;
    this.image = image;
    this.logo = logo;
    this.retryBtn = retryBtn;
    this.toolbar = toolbar;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. With true, the
    // inflater would return parent and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_no_network, parent, false);
    // Manual attach before binding. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id precedes its lookup, so a break carries the failing id out of the
    // block. A tree without retry_btn stops there, and toolbar and underline are never looked up.
    missingId: {
      id = R.id.exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underline;
      ImageView underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout.
      return new ActivityNoNetworkBinding((ConstraintLayout) rootView, exp, image, logo, retryBtn,
          toolbar, underline);
    }
    // Reached only after a break. The resource name of id makes the NullPointerException message
    // point at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
