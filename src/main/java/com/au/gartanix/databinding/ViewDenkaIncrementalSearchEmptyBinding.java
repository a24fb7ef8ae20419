/*
 * Gives typed access to the register button and support link of the empty search result view.
 * inflate creates the layout detached and hands it to bind. bind resolves easy_register_btn, then
 * support_page_link, and builds the instance through the private constructor only when both are
 * found. If the first missing view is absent, bind throws with that view's resource name.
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

/**
 * Views shown when the incremental product search finds nothing.
 */
public final class ViewDenkaIncrementalSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so the view under easy_register_btn must be a Button or subclass. Another
   * view class there would fail the typed assignment with a ClassCastException.
   */
  @NonNull
  public final Button easyRegisterBtn;

  @NonNull
  public final TextView supportPageLink;

  private ViewDenkaIncrementalSearchEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button easyRegisterBtn, @NonNull TextView supportPageLink) {
    this.rootView = rootView;
    this.easyRegisterBtn = easyRegisterBtn;
    this.supportPageLink = supportPageLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDenkaIncrementalSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDenkaIncrementalSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_denka_incremental_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDenkaIncrementalSearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the link, so a layout missing both reports easy_register_btn.
      id = R.id.easy_register_btn;
      Button easyRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (easyRegisterBtn == null) {
        break missingId;
      }

      // supportPageLink is a plain TextView; making it open a link is up to the caller, since bind
      // only finds the view.
      id = R.id.support_page_link;
      TextView supportPageLink = ViewBindings.findChildViewById(rootView, id);
      if (supportPageLink == null) {
        break missingId;
      }

      // The root cast follows both lookups. A root of another type that still has both ids fails
      // here with a ClassCastException.
      return new ViewDenkaIncrementalSearchEmptyBinding((ConstraintLayout) rootView,
          easyRegisterBtn, supportPageLink);
    }
    // Reached only by break, with id set to the view that was not found, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
