/*
 * Binds the cloud-recording pager row, whose only referenced child is the pager TextView. inflate
 * creates the view and passes it to bind, which fails with the resource name if pager is absent.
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

public final class LayoutCloudRecordingPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pager;

  private LayoutCloudRecordingPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudRecordingPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudRecordingPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout parameters without attaching; attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.layout_cloud_recording_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudRecordingPagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup exists, so a break always leaves id equal to R.id.pager.
    missingId: {
      id = R.id.pager;
      TextView pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout.
      return new LayoutCloudRecordingPagerItemBinding((ConstraintLayout) rootView, pager);
    }
    // The resource name makes the exception name the pager id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
