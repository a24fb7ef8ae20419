/*
 * Binds the fragment_gps_tracker01_contract layout: a ConstraintLayout root holding
 * completeButton, a nested contractLayout and a webView. inflate creates the tree and passes it to
 * bind. bind resolves the three ids in the order complete_button, contract_layout, webView and
 * throws on the first one it cannot find, so every field of a returned binding is set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01ContractBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so a different root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeButton;

  /**
   * Found by a lookup below the root, so this is a separate ConstraintLayout from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout contractLayout;

  @NonNull
  public final WebView webView;

  private FragmentGpsTracker01ContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeButton, @NonNull ConstraintLayout contractLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.contractLayout = contractLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01ContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01ContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment in this method; a non-null parent still supplies LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_contract, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01ContractBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break id identifies the first missing view. With
    // webView absent, id is R.id.webView and the exception names it.
    missingId: {
      id = R.id.complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.contract_layout;
      ConstraintLayout contractLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentGpsTracker01ContractBinding((ConstraintLayout) rootView, completeButton,
          contractLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
