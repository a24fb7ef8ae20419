/*
 * Holds typed references to the heatstroke-risk layout: a scroll view, a risk list with its help
 * and empty-text views, and temperature and humidity areas that each have a title row and a
 * MonitoringSensorLineChartView. inflate builds the tree from
 * R.layout.fragment_monitoring_sensor_heatstroke_risk and passes its root to bind, which looks up
 * eleven IDs in a fixed order. The private constructor runs only when all of them resolve. The
 * first ID that cannot be found throws a NullPointerException naming that ID.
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

import com.au.meldario.presentation.screen.device.monitoringsensor.detail.MonitoringSensorLineChartView;
import com.au.gartanix.R;

public final class FragmentMonitoringSensorHeatstrokeRiskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout heatStrokeRiskArea;

  @NonNull
  public final RecyclerView heatStrokeRiskList;

  @NonNull
  public final LinearLayout helpHeatStrokeRisk;

  @NonNull
  public final ConstraintLayout humidityArea;

  /**
   * This is a custom chart view type, so the layout must declare this class or a subclass under
   * humidity_chart, or binding throws ClassCastException.
   */
  @NonNull
  public final MonitoringSensorLineChartView humidityChart;

  @NonNull
  public final LinearLayout humidityChartTitle;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ConstraintLayout temperatureArea;

  /**
   * Same view type as humidityChart; only their IDs tell the two apart.
   */
  @NonNull
  public final MonitoringSensorLineChartView temperatureChart;

  @NonNull
  public final LinearLayout temperatureChartTitle;

  /**
   * The two chart parameters share a type, as do several LinearLayout and ConstraintLayout ones,
   * so the call in bind must keep exactly this order.
   */
  private FragmentMonitoringSensorHeatstrokeRiskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull LinearLayout heatStrokeRiskArea,
      @NonNull RecyclerView heatStrokeRiskList, @NonNull LinearLayout helpHeatStrokeRisk,
      @NonNull ConstraintLayout humidityArea, @NonNull MonitoringSensorLineChartView humidityChart,
      @NonNull LinearLayout humidityChartTitle, @NonNull NestedScrollView scrollview,
      @NonNull ConstraintLayout temperatureArea,
      @NonNull MonitoringSensorLineChartView temperatureChart,
      @NonNull LinearLayout temperatureChartTitle) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.heatStrokeRiskArea = heatStrokeRiskArea;
    this.heatStrokeRiskList = heatStrokeRiskList;
    this.helpHeatStrokeRisk = helpHeatStrokeRisk;
    this.humidityArea = humidityArea;
    this.humidityChart = humidityChart;
    this.humidityChartTitle = humidityChartTitle;
    this.scrollview = scrollview;
    this.temperatureArea = temperatureArea;
    this.temperatureChart = temperatureChart;
    this.temperatureChartTitle = temperatureChartTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorHeatstrokeRiskBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorHeatstrokeRiskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToRoot false the return value is the
    // layout root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_heatstroke_risk, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorHeatstrokeRiskBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // R.id values are app-wide, so the same empty_text and scrollview constants used by other
      // layouts find whichever view carries them in this tree.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.heat_stroke_risk_area;
      LinearLayout heatStrokeRiskArea = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeRiskArea == null) {
        break missingId;
      }

      id = R.id.heat_stroke_risk_list;
      RecyclerView heatStrokeRiskList = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeRiskList == null) {
        break missingId;
      }

      id = R.id.help_heat_stroke_risk;
      LinearLayout helpHeatStrokeRisk = ViewBindings.findChildViewById(rootView, id);
      if (helpHeatStrokeRisk == null) {
        break missingId;
      }

      id = R.id.humidity_area;
      ConstraintLayout humidityArea = ViewBindings.findChildViewById(rootView, id);
      if (humidityArea == null) {
        break missingId;
      }

      id = R.id.humidity_chart;
      // findChildViewById is generic, so the cast to MonitoringSensorLineChartView happens at this
      // assignment. A plain view under this ID throws ClassCastException instead of the
      // missing-view error.
      MonitoringSensorLineChartView humidityChart = ViewBindings.findChildViewById(rootView, id);
      if (humidityChart == null) {
        break missingId;
      }

      id = R.id.humidity_chart_title;
      LinearLayout humidityChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (humidityChartTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.temperature_area;
      ConstraintLayout temperatureArea = ViewBindings.findChildViewById(rootView, id);
      if (temperatureArea == null) {
        break missingId;
      }

      id = R.id.temperature_chart;
      MonitoringSensorLineChartView temperatureChart = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChart == null) {
        break missingId;
      }

      id = R.id.temperature_chart_title;
      LinearLayout temperatureChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChartTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMonitoringSensorHeatstrokeRiskBinding((ConstraintLayout) rootView,
          emptyText, heatStrokeRiskArea, heatStrokeRiskList, helpHeatStrokeRisk, humidityArea,
          humidityChart, humidityChartTitle, scrollview, temperatureArea, temperatureChart,
          temperatureChartTitle);
    }
    // For example, if only temperature_chart is absent, nine lookups succeed before the break, and
    // id still holds R.id.temperature_chart here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
