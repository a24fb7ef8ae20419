/*
 * Exposes the views of the monitoring-sensor action-record layout as typed fields, so callers look
 * them up only once. Both inflate overloads build the view tree from
 * R.layout.fragment_monitoring_sensor_action_record and pass it to bind. bind finds seven required
 * views beneath the root by ID and then builds the object through the private constructor. The
 * first ID that cannot be found stops binding with a NullPointerException naming that resource, so
 * an instance only exists with every field set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorActionRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private; getRoot exposes it with its return type narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionRecordArea;

  @NonNull
  public final LinearLayout actionRecordLayout;

  /**
   * Only the reference is held; this class attaches no adapter or layout manager to the list.
   */
  @NonNull
  public final RecyclerView actionRecordList;

  @NonNull
  public final LinearLayout alertDescriptionArea;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout helpActionRecord;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Private, so bind is the only caller, and it passes only views that have already passed their
   * null checks.
   */
  private FragmentMonitoringSensorActionRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionRecordArea, @NonNull LinearLayout actionRecordLayout,
      @NonNull RecyclerView actionRecordList, @NonNull LinearLayout alertDescriptionArea,
      @NonNull TextView emptyText, @NonNull LinearLayout helpActionRecord,
      @NonNull NestedScrollView scrollview) {
    this.rootView = rootView;
    this.actionRecordArea = actionRecordArea;
    this.actionRecordLayout = actionRecordLayout;
    this.actionRecordList = actionRecordList;
    this.alertDescriptionArea = alertDescriptionArea;
    this.emptyText = emptyText;
    this.helpActionRecord = helpActionRecord;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMonitoringSensorActionRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorActionRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. With
    // attachToRoot false the inflater returns the layout's own root, which is the view bind casts
    // and searches.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_action_record, parent, false);
    // If the flag is true and parent is null, the call below runs addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorActionRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.action_record_area;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment. A
      // view of another type under this ID throws ClassCastException before the null check runs.
      LinearLayout actionRecordArea = ViewBindings.findChildViewById(rootView, id);
      if (actionRecordArea == null) {
        break missingId;
      }

      id = R.id.action_record_layout;
      LinearLayout actionRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionRecordLayout == null) {
        break missingId;
      }

      id = R.id.action_record_list;
      RecyclerView actionRecordList = ViewBindings.findChildViewById(rootView, id);
      if (actionRecordList == null) {
        break missingId;
      }

      id = R.id.alert_description_area;
      LinearLayout alertDescriptionArea = ViewBindings.findChildViewById(rootView, id);
      if (alertDescriptionArea == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.help_action_record;
      LinearLayout helpActionRecord = ViewBindings.findChildViewById(rootView, id);
      if (helpActionRecord == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMonitoringSensorActionRecordBinding((ConstraintLayout) rootView,
          actionRecordArea, actionRecordLayout, actionRecordList, alertDescriptionArea, emptyText,
          helpActionRecord, scrollview);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed; getResourceName
    // turns that number into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups run in a fixed order, so if both empty_text and scrollview are absent, the
    // message names only empty_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
