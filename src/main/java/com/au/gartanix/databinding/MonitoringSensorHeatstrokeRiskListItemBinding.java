/*
 * Holds direct references to the views of the heatstroke-risk list row layout, so callers avoid
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind, which
 * finds each required child by ID and builds the immutable holder. bind can also wrap a view
 * inflated elsewhere. A layout that lacks any required child makes bind throw rather than return a
 * partly filled holder.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class MonitoringSensorHeatstrokeRiskListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final View delimiterLineHorizontal;

  /**
   * This is the root itself, not a separate child: bind casts rootView for this field because
   * findChildViewById searches only below rootView, so this field and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout heatStrokeRiskItem;

  @NonNull
  public final TextView time;

  @NonNull
  public final View verticalLine;

  private MonitoringSensorHeatstrokeRiskListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alertIcon, @NonNull View delimiterLineHorizontal,
      @NonNull LinearLayout heatStrokeRiskItem, @NonNull TextView time,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.delimiterLineHorizontal = delimiterLineHorizontal;
    this.heatStrokeRiskItem = heatStrokeRiskItem;
    this.time = time;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitoringSensorHeatstrokeRiskListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitoringSensorHeatstrokeRiskListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without attaching the view. Attachment, when requested, happens on the next line, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.monitoring_sensor_heatstroke_risk_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitoringSensorHeatstrokeRiskListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so the
    // exception names the first missing view in lookup order. For example, if alert_icon is found
    // but delimiter_line_horizontal is absent, the message names delimiter_line_horizontal.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.delimiter_line_horizontal;
      View delimiterLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (delimiterLineHorizontal == null) {
        break missingId;
      }

      LinearLayout heatStrokeRiskItem = (LinearLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new MonitoringSensorHeatstrokeRiskListItemBinding((LinearLayout) rootView, alertIcon,
          delimiterLineHorizontal, heatStrokeRiskItem, time, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
