/*
 * Binds a cloud-recording event row, giving typed access to its date and time labels, thumbnail
 * image, thumbnail container and menu icon. A caller either inflates through one of the overloads
 * or binds an existing view, and both paths end in bind. bind resolves the five children in a
 * fixed order and constructs the binding only when every one is found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutCloudRecordingEventItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout thumbnailLayout;

  @NonNull
  public final TextView timeLabel;

  private LayoutCloudRecordingEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateLabel, @NonNull ImageView menu, @NonNull ImageView thumbnail,
      @NonNull ConstraintLayout thumbnailLayout, @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.menu = menu;
    this.thumbnail = thumbnail;
    this.thumbnailLayout = thumbnailLayout;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudRecordingEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudRecordingEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the row root; attaching happens
    // afterwards via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cloud_recording_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudRecordingEventItemBinding bind(@NonNull View rootView) {
    // Lookups go date_label, menu, thumbnail, thumbnail_layout, time_label; id keeps the one being
    // tried so the first absent view is reported.
    int id;
    missingId: {
      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_layout;
      // thumbnailLayout is a separate descendant found by id, not the root, and is expected to be
      // a ConstraintLayout.
      ConstraintLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // The root cast comes after all lookups; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new LayoutCloudRecordingEventItemBinding((ConstraintLayout) rootView, dateLabel, menu,
          thumbnail, thumbnailLayout, timeLabel);
    }
    // Example: if thumbnail_layout is absent, the three earlier lookups pass, id becomes
    // R.id.thumbnail_layout, and the message ends with id/thumbnail_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
