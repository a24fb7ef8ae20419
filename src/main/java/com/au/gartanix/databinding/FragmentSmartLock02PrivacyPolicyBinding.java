/*
 * Wraps the privacy-policy screen's view tree in typed fields. inflate builds the tree from
 * fragment_smart_lock_02_privacy_policy and passes its root to bind, which finds the agree button,
 * header, web view and separator by id and packs them into one instance. Callers then reach the
 * tree through getRoot and the public fields, and a layout missing any of those ids fails inside
 * bind rather than later.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02PrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final WebView privacyPolicyWebView;

  @NonNull
  public final AppCompatImageView separator;

  /**
   * Private, so an instance exists only once bind has found all four views.
   */
  private FragmentSmartLock02PrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button agreeButton, @NonNull TextView header, @NonNull WebView privacyPolicyWebView,
      @NonNull AppCompatImageView separator) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.header = header;
    this.privacyPolicyWebView = privacyPolicyWebView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent is used only to build layout params and the attaching is
    // done by hand below; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02PrivacyPolicyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // If agree_button is found but header is not, the break leaves id at R.id.header, so the
    // message names header and the web view and separator are never searched.
    missingId: {
      id = R.id.agree_button;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.privacy_policy_web_view;
      WebView privacyPolicyWebView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWebView == null) {
        break missingId;
      }

      id = R.id.separator;
      AppCompatImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentSmartLock02PrivacyPolicyBinding((ConstraintLayout) rootView, agreeButton,
          header, privacyPolicyWebView, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
