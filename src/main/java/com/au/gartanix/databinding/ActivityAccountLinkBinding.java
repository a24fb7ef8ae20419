/*
 * Gives typed access to the account-link screen. inflate builds the view tree from
 * R.layout.activity_account_link, and bind then looks up the FrameLayout container and the
 * toolbar, wrapping the toolbar in its own LayoutActionbarBinding. The root must be a
 * ConstraintLayout because bind casts it. A missing child fails at once with a
 * NullPointerException that names the resource.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityAccountLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  private ActivityAccountLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind runs on the new root itself; attaching is
    // done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLinkBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound right after its lookup, so a failure inside that nested bind surfaces
      // before the constructor runs.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      return new ActivityAccountLinkBinding((ConstraintLayout) rootView, container,
          binding_toolbar);
    }
    // Reached only through break; getResourceName turns the numeric id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
