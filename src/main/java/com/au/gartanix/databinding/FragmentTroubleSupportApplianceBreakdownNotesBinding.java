/*
 * Binds the fragment_trouble_support_appliance_breakdown_notes layout, exposing an agree button, a
 * ScrollView and a WebView as final fields next to the root ConstraintLayout. Both inflate
 * overloads end in bind, which requires all three children and otherwise throws, so a returned
 * holder never has a null view.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentTroubleSupportApplianceBreakdownNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final WebView webView;

  private FragmentTroubleSupportApplianceBreakdownNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button agreeButton, @NonNull ScrollView contentView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.contentView = contentView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTroubleSupportApplianceBreakdownNotesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleSupportApplianceBreakdownNotesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trouble_support_appliance_breakdown_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTroubleSupportApplianceBreakdownNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agree_button;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // R.id.web_view is the same ID constant that the smart lock webview binding uses. The lookup
      // is scoped to this rootView, so only the WebView inside this layout is found.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Binding any other root
      // type throws ClassCastException instead of the missing-view exception.
      return new FragmentTroubleSupportApplianceBreakdownNotesBinding((ConstraintLayout) rootView,
          agreeButton, contentView, webView);
    }
    // If content_view is the first lookup to fail, agree_button has already resolved and id holds
    // R.id.content_view, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
