/*
 * Wraps the remote auto-lock registration screen. inflate builds
 * fragment_smart_lock_02_remote_auto_lock_register, and bind looks up eight views (two buttons,
 * three text views, an image view, a scroll view and a second ConstraintLayout), keeping them in
 * final fields of one instance. The root, also a ConstraintLayout, is held privately and handed
 * out through getRoot. Every public field is non-null once bind returns, since bind throws before
 * construction if any id is absent.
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

public final class FragmentSmartLock02RemoteAutoLockRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id among rootView's children, so it is a different view from the
   * root held in rootView.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView buyMessage;

  @NonNull
  public final TextView caution;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button hubPurchase;

  @NonNull
  public final Button register;

  /**
   * Held as a plain ImageView; nothing in this class starts it or sets any drawable on it.
   */
  @NonNull
  public final ImageView remoteAutoLockAnimation;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so every instance comes from bind with all eight views already found.
   */
  private FragmentSmartLock02RemoteAutoLockRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView buyMessage,
      @NonNull TextView caution, @NonNull TextView description, @NonNull Button hubPurchase,
      @NonNull Button register, @NonNull ImageView remoteAutoLockAnimation,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buyMessage = buyMessage;
    this.caution = caution;
    this.description = description;
    this.hubPurchase = hubPurchase;
    this.register = register;
    this.remoteAutoLockAnimation = remoteAutoLockAnimation;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02RemoteAutoLockRegisterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02RemoteAutoLockRegisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached, so the returned view is the layout root that bind needs;
    // with attachToRoot true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_remote_auto_lock_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02RemoteAutoLockRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The first lookup to fail fixes the reported id. If button_layout alone is missing, the
    // exception names button_layout and none of the other seven views are searched.
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buy_message;
      TextView buyMessage = ViewBindings.findChildViewById(rootView, id);
      if (buyMessage == null) {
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

      id = R.id.hub_purchase;
      Button hubPurchase = ViewBindings.findChildViewById(rootView, id);
      if (hubPurchase == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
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

      // Casting to ConstraintLayout means a layout whose root is another type passes all eight
      // lookups and still fails here with ClassCastException.
      return new FragmentSmartLock02RemoteAutoLockRegisterBinding((ConstraintLayout) rootView,
          buttonLayout, buyMessage, caution, description, hubPurchase, register,
          remoteAutoLockAnimation, scrollView);
    }
    // Only reached after a break, when id holds the constant from R whose lookup failed, so
    // getResourceName can name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
