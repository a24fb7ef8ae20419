/*
 * Binds fragment_waiting_remove_device to typed fields: a LottieAnimationView, a WebView and two
 * text views under a ConstraintLayout root. inflate creates the tree and optionally attaches it.
 * bind then resolves the four child ids in order, building the holder only when all are present
 * and otherwise throwing a NullPointerException that names the first missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.au.gartanix.R;

public final class FragmentWaitingRemoveDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final WebView descriptionRemoveDevice;

  @NonNull
  public final TextView textViewAct30sec;

  @NonNull
  public final TextView textViewWaitingRemove;

  private FragmentWaitingRemoveDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull WebView descriptionRemoveDevice,
      @NonNull TextView textViewAct30sec, @NonNull TextView textViewWaitingRemove) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.descriptionRemoveDevice = descriptionRemoveDevice;
    this.textViewAct30sec = textViewAct30sec;
    this.textViewWaitingRemove = textViewWaitingRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingRemoveDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no container, so the inflater does not turn the root's own
    // layout size attributes into layout parameters until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingRemoveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_waiting_remove_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingRemoveDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.description_remove_device;
      // The WebView is found like any other child. Nothing here loads content into it, so the
      // holder only gives callers the instance to fill.
      WebView descriptionRemoveDevice = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRemoveDevice == null) {
        break missingId;
      }

      id = R.id.textView_act30sec;
      TextView textViewAct30sec = ViewBindings.findChildViewById(rootView, id);
      if (textViewAct30sec == null) {
        break missingId;
      }

      id = R.id.textView_waiting_remove;
      TextView textViewWaitingRemove = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaitingRemove == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order. Swapping the two TextViews
      // would still compile but would bind each field to the other's view.
      return new FragmentWaitingRemoveDeviceBinding((ConstraintLayout) rootView, animationView,
          descriptionRemoveDevice, textViewAct30sec, textViewWaitingRemove);
    }
    // When any lookup breaks out, id names that view, and the message reads "Missing required view
    // with ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
