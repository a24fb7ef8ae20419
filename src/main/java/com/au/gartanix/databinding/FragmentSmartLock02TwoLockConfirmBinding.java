/*
 * Binds the fragment_smart_lock_02_two_lock_confirm layout, exposing two container layouts, a
 * scroll view, a register button and seven text views as final fields. Creation always ends in
 * bind: the one-argument inflate delegates to the three-argument one, which inflates the layout
 * detached, optionally adds it to the parent and then calls bind. bind checks eleven child IDs one
 * after another and stops at the first missing one with a NullPointerException naming it. The
 * fields are assigned once in the constructor and never change.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02TwoLockConfirmBinding implements ViewBinding {
  /**
   * Private root; its ConstraintLayout type relies on the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final TextView lockName;

  @NonNull
  public final TextView lockNameTitle;

  @NonNull
  public final TextView lockOfDown;

  @NonNull
  public final TextView lockOfDownSerial;

  @NonNull
  public final TextView lockOfUp;

  @NonNull
  public final TextView lockOfUpSerial;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Takes the root plus the eleven children, in the same order in which bind finds them.
   */
  private FragmentSmartLock02TwoLockConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull ConstraintLayout group,
      @NonNull TextView lockName, @NonNull TextView lockNameTitle, @NonNull TextView lockOfDown,
      @NonNull TextView lockOfDownSerial, @NonNull TextView lockOfUp,
      @NonNull TextView lockOfUpSerial, @NonNull Button registerBtn,
      @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.group = group;
    this.lockName = lockName;
    this.lockNameTitle = lockNameTitle;
    this.lockOfDown = lockOfDown;
    this.lockOfDownSerial = lockOfDownSerial;
    this.lockOfUp = lockOfUp;
    this.lockOfUpSerial = lockOfUpSerial;
    this.registerBtn = registerBtn;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02TwoLockConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02TwoLockConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the return value is the layout root that bind needs rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_two_lock_confirm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02TwoLockConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.button_layout;
      // Each lookup searches below rootView, so an ID carried only by the root itself would not be
      // found.
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The IDs are looked up in alphabetical order, which fixes which missing view the error
      // reports: with lock_of_up and title both absent, the message names lock_of_up.
      id = R.id.group;
      ConstraintLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.lock_name;
      TextView lockName = ViewBindings.findChildViewById(rootView, id);
      if (lockName == null) {
        break missingId;
      }

      id = R.id.lock_name_title;
      TextView lockNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockNameTitle == null) {
        break missingId;
      }

      id = R.id.lock_of_down;
      TextView lockOfDown = ViewBindings.findChildViewById(rootView, id);
      if (lockOfDown == null) {
        break missingId;
      }

      id = R.id.lock_of_down_serial;
      TextView lockOfDownSerial = ViewBindings.findChildViewById(rootView, id);
      if (lockOfDownSerial == null) {
        break missingId;
      }

      id = R.id.lock_of_up;
      TextView lockOfUp = ViewBindings.findChildViewById(rootView, id);
      if (lockOfUp == null) {
        break missingId;
      }

      id = R.id.lock_of_up_serial;
      TextView lockOfUpSerial = ViewBindings.findChildViewById(rootView, id);
      if (lockOfUpSerial == null) {
        break missingId;
      }

      // register_btn is an R ID also used by other bindings; the lookup is scoped to this
      // rootView, so the same ID in another tree does not interfere.
      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentSmartLock02TwoLockConfirmBinding((ConstraintLayout) rootView, buttonLayout,
          group, lockName, lockNameTitle, lockOfDown, lockOfDownSerial, lockOfUp, lockOfUpSerial,
          registerBtn, scrollView, title);
    }
    // getResourceName converts the failing numeric ID into a readable package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
