/*
 * Holds the four child views of the version list item layout. The inflate methods create the tree
 * from that layout and hand its root to bind. bind looks the children up in a fixed order and
 * builds an immutable holder, throwing if any is absent, and callers then fill the name, MAC
 * address and version text views directly.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutVersionRemoconListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView version;

  private LayoutVersionRemoconListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull TextView macAddress, @NonNull TextView name,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.border = border;
    this.macAddress = macAddress;
    this.name = name;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVersionRemoconListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVersionRemoconListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_version_remocon_list_item, parent, false);
    // Callers must pass a non-null parent when attachToParent is true, since the view is added to
    // it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVersionRemoconListItemBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up, so when a lookup fails the exception names exactly that view.
    int id;
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // Lookups run in order, so only the first missing view is reported: if border exists but
      // mac_address does not, the message reads Missing required view with ID: followed by the
      // package name and id/mac_address.
      id = R.id.mac_address;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new LayoutVersionRemoconListItemBinding((ConstraintLayout) rootView, border, macAddress,
          name, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
