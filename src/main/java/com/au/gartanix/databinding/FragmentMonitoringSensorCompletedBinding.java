/*
 * Wraps the monitoring-sensor completed layout as typed fields: a LinearLayout root holding an
 * image, a next button and a title. Every inflate call goes through bind. bind checks the three
 * IDs in order and builds the object only when all of them are present. Otherwise it throws with
 * the resource name of the first missing ID.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after all three views have passed their null checks.
   */
  private FragmentMonitoringSensorCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull Button nextButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nextButton = nextButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. This way bind always receives
    // the layout's own root and not the parent, which is what the inflater returns when
    // attachToRoot is true.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_completed, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be a LinearLayout; any other root
      // throws ClassCastException.
      return new FragmentMonitoringSensorCompletedBinding((LinearLayout) rootView, imageView,
          nextButton, title);
    }
    // For example, if next_button is missing, imageView is found, the second check breaks out, and
    // id here is R.id.next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
