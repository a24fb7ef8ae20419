/*
 * Holds references to a layout whose ConstraintLayout root contains a description, an image, a
 * next button, a scroll view and a title. bind looks up these five children in that order. It
 * either returns an object holding all of them or throws on the first one it cannot find. The
 * inflate overloads only create the tree and pass its root to bind.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01SmartLockSsidRegisterBinding implements ViewBinding {
  /**
   * bind casts the given view to this type, so a layout with a different root class fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView gpsTrackerImage;

  @NonNull
  public final Button nextButton;

  /**
   * A child found by id under the root, distinct from the ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so an instance exists only once bind has found all five children; each argument is
   * stored as given.
   */
  private FragmentGpsTracker01SmartLockSsidRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView gpsTrackerImage,
      @NonNull Button nextButton, @NonNull ScrollView scrollView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.description = description;
    this.gpsTrackerImage = gpsTrackerImage;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the returned root is not inside any container.
   */
  @NonNull
  public static FragmentGpsTracker01SmartLockSsidRegisterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView itself only when attachToParent is
   * true; a null parent is safe only with false.
   */
  @NonNull
  public static FragmentGpsTracker01SmartLockSsidRegisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_smart_lock_ssid_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if next_button is absent, description and gps_tracker_image are found and id is set
   * to R.id.next_button. The third check then breaks out, and the remaining two lookups never run.
   */
  @NonNull
  public static FragmentGpsTracker01SmartLockSsidRegisterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.gps_tracker_image;
      ImageView gpsTrackerImage = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerImage == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentGpsTracker01SmartLockSsidRegisterBinding((ConstraintLayout) rootView,
          description, gpsTrackerImage, nextButton, scrollView, titleText);
    }
    // Only reachable through a break, so id holds the one lookup that returned null; its resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
