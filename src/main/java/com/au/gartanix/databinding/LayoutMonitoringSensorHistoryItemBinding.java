/*
 * Holds typed references to the date text, message text and icon inside a ConstraintLayout row of
 * the layout_monitoring_sensor_history_item layout. Both inflate overloads pass through bind,
 * which resolves each child and throws before building the binding if any of the three is absent.
 * Callers then set the row's content straight through the public fields.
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

public final class LayoutMonitoringSensorHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyDate;

  @NonNull
  public final TextView historyMessage;

  @NonNull
  public final ImageView icon;

  private LayoutMonitoringSensorHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyDate, @NonNull TextView historyMessage, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.historyDate = historyDate;
    this.historyMessage = historyMessage;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the row has no container-derived layout
   * params.
   */
  @NonNull
  public static LayoutMonitoringSensorHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonitoringSensorHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true the view is
    // added just after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_monitoring_sensor_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonitoringSensorHistoryItemBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and each one records its id first. If history_message is
    // missing, the block is left with id on history_message and the later icon lookup never runs.
    missingId: {
      id = R.id.history_date;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.history_message;
      TextView historyMessage = ViewBindings.findChildViewById(rootView, id);
      if (historyMessage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new LayoutMonitoringSensorHistoryItemBinding((ConstraintLayout) rootView, historyDate,
          historyMessage, icon);
    }
    // getResourceName returns the full package:type/entry name, so the exception message shows the
    // readable id rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
