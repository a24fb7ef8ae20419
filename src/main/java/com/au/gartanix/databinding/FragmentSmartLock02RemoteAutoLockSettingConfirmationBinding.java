/*
 * Holds typed references to the views of the
 * fragment_smart_lock_02_remote_auto_lock_setting_confirmation layout, so callers need no
 * findViewById calls or casts. Callers get an instance either from inflate, which builds the
 * layout and hands its root to bind, or directly from bind with a root they inflated themselves.
 * bind looks up six child views by ID in a fixed order, stops at the first one that is absent and
 * throws a NullPointerException naming it; otherwise it passes them all to the private
 * constructor. All fields are final and set once there, so an instance stays tied to the one view
 * tree it was built from.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02RemoteAutoLockSettingConfirmationBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout, and callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final Button completionButton;

  @NonNull
  public final ConstraintLayout handsFreeSettingContainer;

  @NonNull
  public final RadioButton notifySettingNotifyAndLock;

  @NonNull
  public final RadioButton notifySettingNotifyOnly;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentSmartLock02RemoteAutoLockSettingConfirmationBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout buttonLayout,
      @NonNull Button completionButton, @NonNull ConstraintLayout handsFreeSettingContainer,
      @NonNull RadioButton notifySettingNotifyAndLock, @NonNull RadioButton notifySettingNotifyOnly,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.completionButton = completionButton;
    this.handsFreeSettingContainer = handsFreeSettingContainer;
    this.notifySettingNotifyAndLock = notifySettingNotifyAndLock;
    this.notifySettingNotifyOnly = notifySettingNotifyOnly;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02RemoteAutoLockSettingConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02RemoteAutoLockSettingConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_remote_auto_lock_setting_confirmation, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02RemoteAutoLockSettingConfirmationBinding bind(
      @NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.button_layout;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view has this ID.
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.completion_button;
      Button completionButton = ViewBindings.findChildViewById(rootView, id);
      if (completionButton == null) {
        break missingId;
      }

      id = R.id.hands_free_setting_container;
      ConstraintLayout handsFreeSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (handsFreeSettingContainer == null) {
        break missingId;
      }

      id = R.id.notify_setting_notify_and_lock;
      RadioButton notifySettingNotifyAndLock = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingNotifyAndLock == null) {
        break missingId;
      }

      id = R.id.notify_setting_notify_only;
      RadioButton notifySettingNotifyOnly = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingNotifyOnly == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSmartLock02RemoteAutoLockSettingConfirmationBinding((ConstraintLayout) rootView,
          buttonLayout, completionButton, handsFreeSettingContainer, notifySettingNotifyAndLock,
          notifySettingNotifyOnly, scrollView);
    }
    // Example: if completion_button and scroll_view are both missing, id still holds
    // completion_button's ID because that lookup runs first, so the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
