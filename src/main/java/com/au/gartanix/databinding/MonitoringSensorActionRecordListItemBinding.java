/*
 * Holds the views of the sensor action record list item layout: a time label, motion, luminance
 * and electricity icons, and two divider views. The root LinearLayout is also exposed as
 * heatStrokeRiskItem. inflate builds the tree and passes its root to bind. bind looks up six
 * children in order and throws naming the first missing one; the root needs no lookup.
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

public final class MonitoringSensorActionRecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View delimiterLineHorizontal;

  @NonNull
  public final ImageView electricityIcon;

  /**
   * Refers to the same object that getRoot returns, since bind assigns the root to it.
   */
  @NonNull
  public final LinearLayout heatStrokeRiskItem;

  @NonNull
  public final ImageView luminanceIcon;

  @NonNull
  public final ImageView motionIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final View verticalLine;

  private MonitoringSensorActionRecordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View delimiterLineHorizontal, @NonNull ImageView electricityIcon,
      @NonNull LinearLayout heatStrokeRiskItem, @NonNull ImageView luminanceIcon,
      @NonNull ImageView motionIcon, @NonNull TextView time, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.delimiterLineHorizontal = delimiterLineHorizontal;
    this.electricityIcon = electricityIcon;
    this.heatStrokeRiskItem = heatStrokeRiskItem;
    this.luminanceIcon = luminanceIcon;
    this.motionIcon = motionIcon;
    this.time = time;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitoringSensorActionRecordListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitoringSensorActionRecordListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the root LinearLayout; attaching is done by hand
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.monitoring_sensor_action_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitoringSensorActionRecordListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the missing view for the message
    // below.
    int id;
    missingId: {
      id = R.id.delimiter_line_horizontal;
      // findChildViewById searches only below the root, never the root itself, which is why the
      // root item is cast rather than looked up.
      View delimiterLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (delimiterLineHorizontal == null) {
        break missingId;
      }

      id = R.id.electricity_icon;
      ImageView electricityIcon = ViewBindings.findChildViewById(rootView, id);
      if (electricityIcon == null) {
        break missingId;
      }

      // The root layout itself is the heat stroke risk item.
      LinearLayout heatStrokeRiskItem = (LinearLayout) rootView;

      // The root assignment above does not touch id, so lookups resume in order: if luminance_icon
      // is absent after delimiter_line_horizontal and electricity_icon were found, the message
      // names id/luminance_icon.
      id = R.id.luminance_icon;
      ImageView luminanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (luminanceIcon == null) {
        break missingId;
      }

      id = R.id.motion_icon;
      ImageView motionIcon = ViewBindings.findChildViewById(rootView, id);
      if (motionIcon == null) {
        break missingId;
      }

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

      // rootView is cast to LinearLayout again for the root field, so both fields hold the same
      // view; a root of another type already failed at the earlier heatStrokeRiskItem cast.
      return new MonitoringSensorActionRecordListItemBinding((LinearLayout) rootView,
          delimiterLineHorizontal, electricityIcon, heatStrokeRiskItem, luminanceIcon, motionIcon,
          time, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
