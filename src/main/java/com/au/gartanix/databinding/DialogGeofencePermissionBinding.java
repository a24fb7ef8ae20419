/*
 * Binds the dialog_geofence_permission layout, whose root is a ScrollView, to typed fields for its
 * title, message container, message text and permission link. The inflate overloads build the view
 * tree and pass its root to bind. bind finds all four children by ID in a fixed order and fails
 * fast if any is absent. The resulting holder is immutable, and getRoot returns the ScrollView to
 * place in a dialog or container.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * A view binding for the layout named dialog_geofence_permission, which derives from ScrollView.
 */
public final class DialogGeofencePermissionBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. It is cast from the view given to bind, so that view must be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /** Identifies the "link_to_geofence_permission" view, which has a TextView type. */
  @NonNull
  public final TextView linkToGeofencePermission;

  /**
   * Identifies the "message" view, which has a LinearLayout type. Like every field here, it is
   * non-null once bind succeeds.
   */
  @NonNull
  public final LinearLayout message;

  /** Identifies the "text_to_gefence_message" view, which has a TextView type. */
  @NonNull
  public final TextView textToGefenceMessage;

  /** Identifies the "title" view, which has a TextView type. */
  @NonNull
  public final TextView title;

  private DialogGeofencePermissionBinding(@NonNull ScrollView rootView,
      @NonNull TextView linkToGeofencePermission, @NonNull LinearLayout message,
      @NonNull TextView textToGefenceMessage, @NonNull TextView title) {
    this.rootView = rootView;
    this.linkToGeofencePermission = linkToGeofencePermission;
    this.message = message;
    this.textToGefenceMessage = textToGefenceMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeofencePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeofencePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added afterwards with
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_geofence_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeofencePermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: link, message, text, title. If both link and title are missing,
    // only link_to_geofence_permission is named in the exception, because the first null breaks
    // out with id still holding its value.
    missingId: {
      id = R.id.link_to_geofence_permission;
      TextView linkToGeofencePermission = ViewBindings.findChildViewById(rootView, id);
      if (linkToGeofencePermission == null) {
        break missingId;
      }

      id = R.id.message;
      LinearLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.text_to_gefence_message;
      TextView textToGefenceMessage = ViewBindings.findChildViewById(rootView, id);
      if (textToGefenceMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast assumes the layout's root is a
      // ScrollView.
      return new DialogGeofencePermissionBinding((ScrollView) rootView, linkToGeofencePermission,
          message, textToGefenceMessage, title);
    }
    // Reports the missing view as a NullPointerException that carries the resource name of id, not
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
