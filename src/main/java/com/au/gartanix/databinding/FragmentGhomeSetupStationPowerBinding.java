/*
 * Holds typed references to the explain and header text views and the image of the
 * fragment_ghome_setup_station_power layout, whose root is a ScrollView. Both inflate overloads
 * hand the new tree to bind. bind resolves the views in a fixed order, explain, header, image, and
 * throws on the first one it cannot find rather than returning a partial binding.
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

public final class FragmentGhomeSetupStationPowerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  private FragmentGhomeSetupStationPowerBinding(@NonNull ScrollView rootView,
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
  public static FragmentGhomeSetupStationPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a container
    // later; until then the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeSetupStationPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control, and a parent, if given, only
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_ghome_setup_station_power, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeSetupStationPowerBinding bind(@NonNull View rootView) {
    int id;
    // If only the image lookup fails, id still holds R.id.image when control leaves the block, and
    // getResourceName turns it into the full resource name for the exception text.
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

      return new FragmentGhomeSetupStationPowerBinding((ScrollView) rootView, explain, header,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
