/*
 * Binds three views of the fragment_ghome_setup_station_led layout under a ScrollView root: the
 * explain text, the header text and the image. Callers either let inflate build the view tree or
 * pass an existing tree to bind, and both routes end in bind. bind looks up every view by id and
 * throws as soon as one is absent, so a returned instance always holds non-null references for all
 * three fields.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGhomeSetupStationLedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  private FragmentGhomeSetupStationLedBinding(@NonNull ScrollView rootView,
      @NonNull TextView explain, @NonNull TextView header, @NonNull ImageView image) {
    this.rootView = rootView;
    this.explain = explain;
    this.header = header;
    this.image = image;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGhomeSetupStationLedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no LayoutParams are built for the root, so its layout_* attributes from
    // XML have no effect until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeSetupStationLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view, though a given parent still
    // supplies LayoutParams; attaching happens just below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ghome_setup_station_led, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeSetupStationLedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id names the first missing view.
    // If header is absent, explain has already been found, id is R.id.header, and the message ends
    // in id/header.
    missingId: {
      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FragmentGhomeSetupStationLedBinding((ScrollView) rootView, explain, header, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
