/*
 * Gives typed access to the latest-position map layout: its root ConstraintLayout, the view
 * imageView22, the move_to_latest floating button and the latest-address text view. inflate builds
 * the layout and passes the root to bind. bind looks up the three ids in order and throws, naming
 * the first absent one, before any holder is created.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentGpsTracker01MapLatestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final FloatingActionButton moveToLatest;

  @NonNull
  public final AppCompatTextView tvLatestAddress;

  private FragmentGpsTracker01MapLatestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView22, @NonNull FloatingActionButton moveToLatest,
      @NonNull AppCompatTextView tvLatestAddress) {
    this.rootView = rootView;
    this.imageView22 = imageView22;
    this.moveToLatest = moveToLatest;
    this.tvLatestAddress = tvLatestAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsTracker01MapLatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01MapLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's root, which bind
    // casts. Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_map_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01MapLatestBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Because id is updated before each lookup, a break here leaves id equal to imageView22's
      // id, and the thrown message names it.
      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.move_to_latest;
      FloatingActionButton moveToLatest = ViewBindings.findChildViewById(rootView, id);
      if (moveToLatest == null) {
        break missingId;
      }

      id = R.id.tv_latest_address;
      AppCompatTextView tvLatestAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestAddress == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root that is not a ConstraintLayout throws
      // ClassCastException after all three lookups pass.
      return new FragmentGpsTracker01MapLatestBinding((ConstraintLayout) rootView, imageView22,
          moveToLatest, tvLatestAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
