/*
 * Holds typed references to the root ConstraintLayout and six child views of the
 * fragment_smart_lock_02_hands_free_register layout. Both inflate overloads end in bind, which
 * looks up every view by id before calling the private constructor, so each public field is
 * non-null once an instance exists. A layout lacking any of the ids makes bind throw instead.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02HandsFreeRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView caution;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button next;

  @NonNull
  public final ImageView remoteAutoLockAnimation;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private FragmentSmartLock02HandsFreeRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView caution,
      @NonNull TextView description, @NonNull Button next,
      @NonNull ImageView remoteAutoLockAnimation, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.caution = caution;
    this.description = description;
    this.next = next;
    this.remoteAutoLockAnimation = remoteAutoLockAnimation;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, but attachToRoot stays false so the
    // call returns the layout root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_hands_free_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02HandsFreeRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, so if both caution and next are missing the message
      // names caution.
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.caution;
      TextView caution = ViewBindings.findChildViewById(rootView, id);
      if (caution == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.remote_auto_lock_animation;
      ImageView remoteAutoLockAnimation = ViewBindings.findChildViewById(rootView, id);
      if (remoteAutoLockAnimation == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentSmartLock02HandsFreeRegisterBinding((ConstraintLayout) rootView,
          buttonLayout, caution, description, next, remoteAutoLockAnimation, scrollView);
    }
    // Reached only by a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
