/*
 * Binds the monitoring-sensor contract layout: a complete button, a nested contract
 * ConstraintLayout and a WebView, all under a ConstraintLayout root. Callers either inflate it,
 * which goes through bind, or call bind on a view they already have. bind checks the three IDs in
 * order and fails with a NullPointerException naming the first one that is absent.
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

public final class FragmentMonitoringSensorContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final ConstraintLayout contractLayout;

  /**
   * Only the WebView reference is held; this class loads no page and applies no settings.
   */
  @NonNull
  public final WebView webView;

  private FragmentMonitoringSensorContractBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMonitoringSensorContractBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorContractBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind casts to
    // ConstraintLayout; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_contract, parent, false);
    // If parent is null while the flag is true, addView below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorContractBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.contract_layout;
      // This is looked up beneath the root and stored apart from rootView, even though both are
      // ConstraintLayouts.
      ConstraintLayout contractLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMonitoringSensorContractBinding((ConstraintLayout) rootView,
          completeButton, contractLayout, webView);
    }
    // For example, a layout that lacks webView but holds the other two reaches this line with id
    // set to R.id.webView, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
