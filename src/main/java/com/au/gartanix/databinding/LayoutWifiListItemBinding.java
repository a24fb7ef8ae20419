/*
 * Holds the border image and SSID text of the Wi-Fi list item layout. inflate creates the tree and
 * hands its root to bind. bind finds both children by ID and wraps them with the root in an
 * immutable holder, throwing a NullPointerException that names the first one absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutWifiListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final TextView ssid;

  private LayoutWifiListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView border,
      @NonNull TextView ssid) {
    this.rootView = rootView;
    this.border = border;
    this.ssid = ssid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout attributes are ignored by the inflater, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wifi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.border;
      // findChildViewById searches the root's descendants, not the root itself, and casts the
      // match to the declared type, so a border that is not an ImageView fails with a
      // ClassCastException.
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      return new LayoutWifiListItemBinding((ConstraintLayout) rootView, border, ssid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
