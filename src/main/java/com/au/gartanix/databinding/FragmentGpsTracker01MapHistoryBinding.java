/*
 * Holds typed references to the map history screen's views: the root ConstraintLayout and eighteen
 * views, covering the direction, vehicle and traffic-warning zones, a calendar row, a date label,
 * minus and plus buttons beside a seek bar, a move_to_latest button, a progress bar and an
 * empty-history text. An instance comes from inflate, which builds the layout and hands its root
 * to bind, or from bind on an existing root. bind resolves every id in a fixed order and
 * constructs the holder only when all are found, so every public field is non-null on any
 * instance.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentGpsTracker01MapHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton directionBtn;

  @NonNull
  public final CardView directionZone;

  @NonNull
  public final ConstraintLayout gpsCalendar;

  @NonNull
  public final ImageView gpsCalendarIcon;

  @NonNull
  public final TextView gpsEmptyHistoryView;

  /**
   * A Guideline draws nothing, but bind still requires it like any other view, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView historyDate;

  @NonNull
  public final ImageButton historyMinus;

  @NonNull
  public final ImageButton historyPlus;

  @NonNull
  public final SeekBar historySeekbar;

  /**
   * The latest-position binding uses the same id move_to_latest; each binding resolves it only
   * under its own root.
   */
  @NonNull
  public final FloatingActionButton moveToLatest;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageButton trafficWarningBtn;

  @NonNull
  public final CardView trafficWarningZone;

  @NonNull
  public final ImageButton trafficWarningZoneDialogBtn;

  @NonNull
  public final ConstraintLayout trafficWarningZoneDialogBtnLayout;

  @NonNull
  public final ImageButton vehicleBtn;

  @NonNull
  public final CardView vehicleZone;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. Arguments are positional and several share a type, so their order must match the
   * call in bind.
   */
  private FragmentGpsTracker01MapHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton directionBtn, @NonNull CardView directionZone,
      @NonNull ConstraintLayout gpsCalendar, @NonNull ImageView gpsCalendarIcon,
      @NonNull TextView gpsEmptyHistoryView, @NonNull Guideline guideline,
      @NonNull AppCompatTextView historyDate, @NonNull ImageButton historyMinus,
      @NonNull ImageButton historyPlus, @NonNull SeekBar historySeekbar,
      @NonNull FloatingActionButton moveToLatest, @NonNull ProgressBar progress,
      @NonNull ImageButton trafficWarningBtn, @NonNull CardView trafficWarningZone,
      @NonNull ImageButton trafficWarningZoneDialogBtn,
      @NonNull ConstraintLayout trafficWarningZoneDialogBtnLayout,
      @NonNull ImageButton vehicleBtn, @NonNull CardView vehicleZone) {
    this.rootView = rootView;
    this.directionBtn = directionBtn;
    this.directionZone = directionZone;
    this.gpsCalendar = gpsCalendar;
    this.gpsCalendarIcon = gpsCalendarIcon;
    this.gpsEmptyHistoryView = gpsEmptyHistoryView;
    this.guideline = guideline;
    this.historyDate = historyDate;
    this.historyMinus = historyMinus;
    this.historyPlus = historyPlus;
    this.historySeekbar = historySeekbar;
    this.moveToLatest = moveToLatest;
    this.progress = progress;
    this.trafficWarningBtn = trafficWarningBtn;
    this.trafficWarningZone = trafficWarningZone;
    this.trafficWarningZoneDialogBtn = trafficWarningZoneDialogBtn;
    this.trafficWarningZoneDialogBtnLayout = trafficWarningZoneDialogBtnLayout;
    this.vehicleBtn = vehicleBtn;
    this.vehicleZone = vehicleZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static FragmentGpsTracker01MapHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsTracker01MapHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false because with true it would return the parent instead of the
    // layout root that bind casts. Attaching is done separately by addView, and a true flag with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_map_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsTracker01MapHistoryBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups run from direction_btn to vehicle_zone. If several views are missing, only the
      // first one in this order is reported.
      id = R.id.direction_btn;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // The assignment to a typed local is unchecked, so a view of another class under this id
      // fails with ClassCastException rather than the missing-view error.
      ImageButton directionBtn = ViewBindings.findChildViewById(rootView, id);
      if (directionBtn == null) {
        break missingId;
      }

      id = R.id.direction_zone;
      CardView directionZone = ViewBindings.findChildViewById(rootView, id);
      if (directionZone == null) {
        break missingId;
      }

      id = R.id.gps_calendar;
      ConstraintLayout gpsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gpsCalendar == null) {
        break missingId;
      }

      id = R.id.gps_calendar_icon;
      ImageView gpsCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpsCalendarIcon == null) {
        break missingId;
      }

      id = R.id.gps_empty_history_view;
      TextView gpsEmptyHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (gpsEmptyHistoryView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.history_date;
      AppCompatTextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.history_minus;
      ImageButton historyMinus = ViewBindings.findChildViewById(rootView, id);
      if (historyMinus == null) {
        break missingId;
      }

      id = R.id.history_plus;
      ImageButton historyPlus = ViewBindings.findChildViewById(rootView, id);
      if (historyPlus == null) {
        break missingId;
      }

      id = R.id.history_seekbar;
      SeekBar historySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (historySeekbar == null) {
        break missingId;
      }

      id = R.id.move_to_latest;
      FloatingActionButton moveToLatest = ViewBindings.findChildViewById(rootView, id);
      if (moveToLatest == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.traffic_warning_btn;
      ImageButton trafficWarningBtn = ViewBindings.findChildViewById(rootView, id);
      if (trafficWarningBtn == null) {
        break missingId;
      }

      id = R.id.traffic_warning_zone;
      CardView trafficWarningZone = ViewBindings.findChildViewById(rootView, id);
      if (trafficWarningZone == null) {
        break missingId;
      }

      id = R.id.traffic_warning_zone_dialog_btn;
      ImageButton trafficWarningZoneDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (trafficWarningZoneDialogBtn == null) {
        break missingId;
      }

      id = R.id.traffic_warning_zone_dialog_btn_layout;
      ConstraintLayout trafficWarningZoneDialogBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficWarningZoneDialogBtnLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_btn;
      ImageButton vehicleBtn = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBtn == null) {
        break missingId;
      }

      id = R.id.vehicle_zone;
      CardView vehicleZone = ViewBindings.findChildViewById(rootView, id);
      if (vehicleZone == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout passes every
      // lookup and then fails here with ClassCastException.
      return new FragmentGpsTracker01MapHistoryBinding((ConstraintLayout) rootView, directionBtn,
          directionZone, gpsCalendar, gpsCalendarIcon, gpsEmptyHistoryView, guideline, historyDate,
          historyMinus, historyPlus, historySeekbar, moveToLatest, progress, trafficWarningBtn,
          trafficWarningZone, trafficWarningZoneDialogBtn, trafficWarningZoneDialogBtnLayout,
          vehicleBtn, vehicleZone);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so an absent
    // vehicle_zone is reported by that name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
