/*
 * Binds the dialog_gps_tracker_reflection_announcement layout to a button, a checkbox and an
 * image. inflate builds the ConstraintLayout tree, may attach it to a parent, and calls bind with
 * the root. bind resolves button, checkbox and image in that order and returns a binding only when
 * all three are present, otherwise throwing NullPointerException naming the first missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for dialog_gps_tracker_reflection_announcement: the root ConstraintLayout with 3
 * views looked up by id.
 */
public final class DialogGpsTrackerReflectionAnnouncementBinding implements ViewBinding {
  /**
   * getRoot returns this; the three public fields are views inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView image;

  /**
   * Private and fed only by bind, after all three lookups have returned non-null.
   */
  private DialogGpsTrackerReflectionAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull CheckBox checkbox, @NonNull ImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.checkbox = checkbox;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsTrackerReflectionAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null parent and false, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsTrackerReflectionAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_gps_tracker_reflection_announcement, parent, false);
    // Attaching to a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsTrackerReflectionAnnouncementBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    // If button is found but checkbox is not, id holds R.id.checkbox when the break exits, and the
    // image lookup does not run.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows the three lookups, so a wrong root type is reported only
      // when no child is missing.
      return new DialogGpsTrackerReflectionAnnouncementBinding((ConstraintLayout) rootView, button,
          checkbox, image);
    }
    // id names the failed lookup; its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
