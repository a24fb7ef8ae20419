/*
 * Binds the views of the layout_timeline_monitoring_sensor_latest layout, whose root is a
 * LinearLayout, to final fields. inflate inflates the layout and passes its root to bind, and bind
 * resolves five child ids in order. If one is missing, bind throws and names it, so a returned
 * binding holds only non-null views.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.screen.device.monitoringsensor.common.MonitoringSensorSummaryView;
import com.au.gartanix.R;

public final class LayoutTimelineMonitoringSensorLatestBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayout. bind casts to it only after all five lookups succeed, so a
   * root of another type passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView monitoringSensorStopDescription;

  @NonNull
  public final FrameLayout summaryAreaStopLayout;

  /**
   * A custom summary view class. The element with id view_summary must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MonitoringSensorSummaryView viewSummary;

  /**
   * The constructor is private, so bind, after its null checks, is the only caller.
   */
  private LayoutTimelineMonitoringSensorLatestBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull TextView deviceName,
      @NonNull TextView monitoringSensorStopDescription,
      @NonNull FrameLayout summaryAreaStopLayout, @NonNull MonitoringSensorSummaryView viewSummary) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.deviceName = deviceName;
    this.monitoringSensorStopDescription = monitoringSensorStopDescription;
    this.summaryAreaStopLayout = summaryAreaStopLayout;
    this.viewSummary = viewSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineMonitoringSensorLatestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineMonitoringSensorLatestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot stays false so the inflater returns the
    // layout root for bind rather than the parent.
    View root = inflater.inflate(R.layout.layout_timeline_monitoring_sensor_latest, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineMonitoringSensorLatestBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // The lookups run in field order and stop at the first null result.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_stop_description;
      TextView monitoringSensorStopDescription = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorStopDescription == null) {
        break missingId;
      }

      id = R.id.summary_area_stop_layout;
      FrameLayout summaryAreaStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryAreaStopLayout == null) {
        break missingId;
      }

      // Example: if view_summary is the only missing id, the four earlier lookups succeed and the
      // exception names view_summary.
      id = R.id.view_summary;
      MonitoringSensorSummaryView viewSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewSummary == null) {
        break missingId;
      }

      return new LayoutTimelineMonitoringSensorLatestBinding((LinearLayout) rootView, cardView,
          deviceName, monitoringSensorStopDescription, summaryAreaStopLayout, viewSummary);
    }
    // id holds the value of the failed lookup, resolved here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
