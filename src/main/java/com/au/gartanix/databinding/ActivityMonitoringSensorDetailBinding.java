/*
 * Binds the activity_monitoring_sensor_detail layout to typed final fields so callers reach its
 * fourteen child elements without doing their own lookups. One of these elements, the toolbar, is
 * reached through a nested binding. Callers either call inflate, which builds the view tree and
 * passes its root to bind, or call bind on a tree they already hold. bind looks up every required
 * id in a fixed order and builds the object only when all of them are found. Otherwise it throws,
 * naming the first id that was absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.screen.device.monitoringsensor.common.MonitoringSensorSummaryView;
import com.au.meldario.presentation.view.denka.NonSwipeableViewPager;
import com.au.meldario.presentation.view.NextDayBtn;
import com.au.meldario.presentation.view.PrevDayBtn;
import com.au.meldario.presentation.view.SmartPlugHistoryDateView;
import com.au.gartanix.R;

public final class ActivityMonitoringSensorDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts the passed view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonActionRecord;

  @NonNull
  public final LinearLayout buttonActionRecordArea;

  @NonNull
  public final TextView buttonHeatstrokeRisk;

  @NonNull
  public final LinearLayout buttonHeatstrokeRiskArea;

  @NonNull
  public final SmartPlugHistoryDateView date;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final NextDayBtn nextDateLink;

  @NonNull
  public final PrevDayBtn previousDateLink;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout switchGraph;

  /**
   * Holds the binding of the included action bar layout rather than a View, so the toolbar's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  @NonNull
  public final MonitoringSensorSummaryView viewSummary;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private ActivityMonitoringSensorDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonActionRecord, @NonNull LinearLayout buttonActionRecordArea,
      @NonNull TextView buttonHeatstrokeRisk, @NonNull LinearLayout buttonHeatstrokeRiskArea,
      @NonNull SmartPlugHistoryDateView date, @NonNull ConstraintLayout dateLayout,
      @NonNull NextDayBtn nextDateLink, @NonNull PrevDayBtn previousDateLink,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout switchGraph, @NonNull LayoutActionbarBinding toolbar,
      @NonNull MonitoringSensorSummaryView viewSummary, @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.buttonActionRecord = buttonActionRecord;
    this.buttonActionRecordArea = buttonActionRecordArea;
    this.buttonHeatstrokeRisk = buttonHeatstrokeRisk;
    this.buttonHeatstrokeRiskArea = buttonHeatstrokeRiskArea;
    this.date = date;
    this.dateLayout = dateLayout;
    this.nextDateLink = nextDateLink;
    this.previousDateLink = previousDateLink;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.switchGraph = switchGraph;
    this.toolbar = toolbar;
    this.viewSummary = viewSummary;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitoringSensorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere. The caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitoringSensorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. LayoutInflater.inflate with attachToRoot true returns
    // the parent instead of the layout root, and bind would then search and cast the wrong view.
    // The parent is still supplied so that the root receives layout params from it.
    View root = inflater.inflate(R.layout.activity_monitoring_sensor_detail, parent, false);
    // Attaching is done by hand before bind runs. A true attachToParent therefore needs a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitoringSensorDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. Lookups stop at the first miss: if date_layout is absent but all earlier ids exist,
    // id holds R.id.date_layout and the later ids are never checked.
    missingId: {
      id = R.id.button_action_record;
      TextView buttonActionRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionRecord == null) {
        break missingId;
      }

      id = R.id.button_action_record_area;
      LinearLayout buttonActionRecordArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionRecordArea == null) {
        break missingId;
      }

      id = R.id.button_heatstroke_risk;
      TextView buttonHeatstrokeRisk = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeatstrokeRisk == null) {
        break missingId;
      }

      id = R.id.button_heatstroke_risk_area;
      LinearLayout buttonHeatstrokeRiskArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeatstrokeRiskArea == null) {
        break missingId;
      }

      id = R.id.date;
      SmartPlugHistoryDateView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_layout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.next_date_link;
      NextDayBtn nextDateLink = ViewBindings.findChildViewById(rootView, id);
      if (nextDateLink == null) {
        break missingId;
      }

      id = R.id.previous_date_link;
      PrevDayBtn previousDateLink = ViewBindings.findChildViewById(rootView, id);
      if (previousDateLink == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.switch_graph;
      LinearLayout switchGraph = ViewBindings.findChildViewById(rootView, id);
      if (switchGraph == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and then wrapped by LayoutActionbarBinding.bind.
      // The wrapped object, not the View, is what the toolbar field stores.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      id = R.id.view_summary;
      MonitoringSensorSummaryView viewSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewSummary == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityMonitoringSensorDetailBinding((ConstraintLayout) rootView,
          buttonActionRecord, buttonActionRecordArea, buttonHeatstrokeRisk,
          buttonHeatstrokeRiskArea, date, dateLayout, nextDateLink, previousDateLink, progress,
          refreshLayout, switchGraph, binding_toolbar, viewSummary, viewpager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message tells which required id was missing from the tree. A
    // NullPointerException here means a layout lacking a required id fails at bind time, rather
    // than leaving a null field to be found later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
