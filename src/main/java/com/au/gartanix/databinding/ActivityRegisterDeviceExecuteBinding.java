/*
 * Binds the activity_register_device_execute layout, giving typed fields for an animation view, a
 * web view, a progress bar, a text view, several containers and the toolbar. inflate delegates to
 * bind. bind resolves each id in sequence and either returns a complete binding or throws with the
 * resource name of the first view it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.au.gartanix.R;

public final class ActivityRegisterDeviceExecuteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type comes from the Lottie library, so the view at animation_view must be that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebView descriptionRegisterDevice;

  @NonNull
  public final LinearLayout pairingLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView registDeviceTxt;

  @NonNull
  public final ConstraintLayout registerDeviceBottom;

  /**
   * A nested binding for the included action-bar layout, created from the included view found in
   * bind.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  /**
   * The constructor is private, so every instance is made through bind, which has already checked
   * each argument for null.
   */
  private ActivityRegisterDeviceExecuteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView border,
      @NonNull FrameLayout container, @NonNull WebView descriptionRegisterDevice,
      @NonNull LinearLayout pairingLayout, @NonNull ProgressBar progress,
      @NonNull TextView registDeviceTxt, @NonNull ConstraintLayout registerDeviceBottom,
      @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.border = border;
    this.container = container;
    this.descriptionRegisterDevice = descriptionRegisterDevice;
    this.pairingLayout = pairingLayout;
    this.progress = progress;
    this.registDeviceTxt = registDeviceTxt;
    this.registerDeviceBottom = registerDeviceBottom;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload uses a null parent and no attaching, so the root keeps no layout params from any
   * container.
   */
  @NonNull
  public static ActivityRegisterDeviceExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterDeviceExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always works on the layout's own top view; attaching, when
    // requested, happens afterward.
    View root = inflater.inflate(R.layout.activity_register_device_execute, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so attachToParent true must come with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterDeviceExecuteBinding bind(@NonNull View rootView) {
    // The last id assigned before a failed lookup stays in id, letting the throw below name the
    // failing view.
    int id;
    missingId: {
      id = R.id.animation_view;
      // findChildViewById is generic, so a view with this id but a different class fails with
      // ClassCastException on assignment rather than producing null.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // R.id.container also appears in another layout, but lookups here only search this root's
      // tree, so they cannot pick up a view from elsewhere.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description_register_device;
      // This WebView is required like every other view, so a layout without it makes bind throw
      // instead of leaving the field null.
      WebView descriptionRegisterDevice = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRegisterDevice == null) {
        break missingId;
      }

      id = R.id.pairing_layout;
      LinearLayout pairingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pairingLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.regist_device_txt;
      TextView registDeviceTxt = ViewBindings.findChildViewById(rootView, id);
      if (registDeviceTxt == null) {
        break missingId;
      }

      id = R.id.register_device_bottom;
      ConstraintLayout registerDeviceBottom = ViewBindings.findChildViewById(rootView, id);
      if (registerDeviceBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // What LayoutActionbarBinding.bind throws is not caught and leaves this method unchanged.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // The cast requires the layout's root element to be a ConstraintLayout; by this point all
      // nine child lookups have succeeded.
      return new ActivityRegisterDeviceExecuteBinding((ConstraintLayout) rootView, animationView,
          border, container, descriptionRegisterDevice, pairingLayout, progress, registDeviceTxt,
          registerDeviceBottom, binding_toolbar);
    }
    // For example, if pairing_layout is missing, the breaks stop with id set to
    // R.id.pairing_layout, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
