/*
 * Binds the fragment_sensor layout: a swipe refresh container, the sensor_list recycler view, and
 * an included layout wrapped in its own LayoutEmptyWebviewBinding. The inflate overloads inflate
 * the layout and hand off to bind. bind resolves each id under the root in a fixed order. It
 * either returns a fully populated binding or throws NullPointerException naming the first id it
 * could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyWebviewBinding layoutWebviewEmpty;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView sensorList;

  private FragmentSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyWebviewBinding layoutWebviewEmpty,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView sensorList) {
    this.rootView = rootView;
    this.layoutWebviewEmpty = layoutWebviewEmpty;
    this.refreshLayout = refreshLayout;
    this.sensorList = sensorList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sensor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception message.
    int id;
    missingId: {
      id = R.id.layout_webview_empty;
      // Found as a plain View and wrapped only after the null check, because
      // LayoutEmptyWebviewBinding.bind takes the view itself.
      View layoutWebviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebviewEmpty == null) {
        break missingId;
      }
      // This nested bind runs before refresh_layout and sensor_list are looked up, so anything it
      // throws surfaces ahead of a missing later id.
      LayoutEmptyWebviewBinding binding_layoutWebviewEmpty = LayoutEmptyWebviewBinding.bind(layoutWebviewEmpty);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sensor_list;
      RecyclerView sensorList = ViewBindings.findChildViewById(rootView, id);
      if (sensorList == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type gives ClassCastException here
      // even though all ids were found.
      return new FragmentSensorBinding((ConstraintLayout) rootView, binding_layoutWebviewEmpty,
          refreshLayout, sensorList);
    }
    // id holds whichever of the three ids was being checked when the block broke, so the message
    // names that view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
