/*
 * Wraps the fragment_smart_lock_02_terms_of_service layout in typed fields: an agree button, a
 * header text, a separator image and a WebView. inflate builds the layout detached, optionally
 * adds it to a parent, and passes the root to bind. bind resolves the four children in a fixed
 * order and constructs the binding only when all of them exist. The first absent child ends the
 * search with a NullPointerException naming its resource.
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

public final class FragmentSmartLock02TermsOfServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final AppCompatImageView separator;

  /**
   * Holds the WebView found in the layout; nothing in this binding configures it or loads content
   * into it.
   */
  @NonNull
  public final WebView termsOfServiceWebView;

  private FragmentSmartLock02TermsOfServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button agreeButton, @NonNull TextView header, @NonNull AppCompatImageView separator,
      @NonNull WebView termsOfServiceWebView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.header = header;
    this.separator = separator;
    this.termsOfServiceWebView = termsOfServiceWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02TermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02TermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_terms_of_service, parent, false);
    // Attaching is done here rather than by inflate so that bind always receives the layout root,
    // not the parent; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02TermsOfServiceBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.agree_button;
      // findChildViewById searches below rootView and returns null when the ID is absent, which
      // triggers the break.
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.separator;
      // Declared as AppCompatImageView, so the view with this ID must be that type or a subclass,
      // or this assignment throws ClassCastException.
      AppCompatImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.terms_of_service_web_view;
      WebView termsOfServiceWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceWebView == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout.
      return new FragmentSmartLock02TermsOfServiceBinding((ConstraintLayout) rootView, agreeButton,
          header, separator, termsOfServiceWebView);
    }
    // id keeps the value set just before the failed lookup; for example, with only the WebView
    // missing, the message names terms_of_service_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
