/*
 * Holds typed references to the views of the view_monitoring_sensor_summary layout so callers can
 * reach them without repeated id lookups. Either inflate method builds the layout from the
 * resource and hands its root to bind, or a caller passes an existing root straight to bind. bind
 * looks up every required child under that root and checks that the root is a LinearLayout. Only
 * then does it call the private constructor, so a returned binding never holds a null field. If
 * any required child is absent, bind throws instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * A view binding class for the {@code view_monitoring_sensor_summary.xml} layout.
 */
public final class ViewMonitoringSensorSummaryBinding implements ViewBinding {
  /**
   * The inflated or supplied root, kept private and handed out through getRoot. bind also stores
   * this same object in monitoringSensorSummary, so the two fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is final and set once in the constructor from a child
   * that bind has already found under the root, so callers may read it without a null check.
   */
  @NonNull
  public final ImageView electricStateImage;

  @NonNull
  public final LinearLayout electricityState;

  @NonNull
  public final TextView emptyText;

  /**
   * Guideline is a ConstraintLayout helper view. bind demands it like any other child, so removing
   * it from the layout makes every bind call throw.
   */
  @NonNull
  public final Guideline headerGuide;

  /**
   * bind finds each child by id starting from the root, so moving a view into or out of this
   * layout does not change how it is found, as long as it stays under the root.
   */
  @NonNull
  public final ConstraintLayout headerTitleLayout;

  @NonNull
  public final TextView heatStrokeRiskTempHumidStatus;

  @NonNull
  public final TextView heatStrokeRiskTempHumidTitle;

  @NonNull
  public final TextView heatStrokeRiskTitle;

  @NonNull
  public final TextView heatStrokeRiskWbgtStatus;

  @NonNull
  public final TextView heatStrokeRiskWbgtTitle;

  @NonNull
  public final TextView latestState;

  @NonNull
  public final TextView latestStateUpdated;

  /**
   * This is not a separate child. bind assigns the root itself to this field, so it is the same
   * object getRoot returns, and changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout monitoringSensorSummary;

  @NonNull
  public final TextView motionDetectElectricStatus;

  @NonNull
  public final TextView motionDetectElectricText;

  @NonNull
  public final LinearLayout motionDetectHumanAreaLayout;

  @NonNull
  public final TextView motionDetectHumanAreaTitle;

  @NonNull
  public final LinearLayout motionDetectHumanAreaTitleLayout;

  @NonNull
  public final ImageView motionDetectHumanImage;

  @NonNull
  public final LinearLayout motionDetectHumanLayout;

  @NonNull
  public final TextView motionDetectHumanStatus;

  @NonNull
  public final TextView motionDetectHumanTitle;

  @NonNull
  public final LinearLayout motionDetectLuminanceState;

  @NonNull
  public final ImageView motionDetectLuminanceStateImage;

  @NonNull
  public final TextView motionDetectLuminanceStatus;

  @NonNull
  public final TextView motionDetectLuminanceTitle;

  @NonNull
  public final LinearLayout motionDetectNoNotificationAreaLayout;

  @NonNull
  public final TextView motionDetectNoNotificationTitle;

  @NonNull
  public final LinearLayout motionDetectTemperatureAreaLayout;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Found by id under the root like headerTitleLayout; bind checks it only for presence, not for
   * what it contains.
   */
  @NonNull
  public final ConstraintLayout summaryArea;

  /**
   * A second Guideline, also required; its absence fails bind with summary_guide named in the
   * message.
   */
  @NonNull
  public final Guideline summaryGuide;

  @NonNull
  public final LinearLayout tempHumidState;

  @NonNull
  public final ImageView tempHumidStateImage;

  @NonNull
  public final LinearLayout temperatureAreaLayout;

  @NonNull
  public final LinearLayout temperatureNoNotification;

  @NonNull
  public final TextView temperatureNoNotificationTitle;

  @NonNull
  public final LinearLayout wbgtState;

  @NonNull
  public final ImageView wbgtStateImage;

  /**
   * The constructor is private, so only bind can create a binding, and only after it has checked
   * every argument. It just stores the references. Because most arguments share a type, the order
   * here must match the call in bind exactly; swapping two TextView arguments would still compile
   * but point fields at the wrong views.
   */
  private ViewMonitoringSensorSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView electricStateImage, @NonNull LinearLayout electricityState,
      @NonNull TextView emptyText, @NonNull Guideline headerGuide,
      @NonNull ConstraintLayout headerTitleLayout, @NonNull TextView heatStrokeRiskTempHumidStatus,
      @NonNull TextView heatStrokeRiskTempHumidTitle, @NonNull TextView heatStrokeRiskTitle,
      @NonNull TextView heatStrokeRiskWbgtStatus, @NonNull TextView heatStrokeRiskWbgtTitle,
      @NonNull TextView latestState, @NonNull TextView latestStateUpdated,
      @NonNull LinearLayout monitoringSensorSummary, @NonNull TextView motionDetectElectricStatus,
      @NonNull TextView motionDetectElectricText,
      @NonNull LinearLayout motionDetectHumanAreaLayout, @NonNull TextView motionDetectHumanAreaTitle,
      @NonNull LinearLayout motionDetectHumanAreaTitleLayout,
      @NonNull ImageView motionDetectHumanImage, @NonNull LinearLayout motionDetectHumanLayout,
      @NonNull TextView motionDetectHumanStatus, @NonNull TextView motionDetectHumanTitle,
      @NonNull LinearLayout motionDetectLuminanceState,
      @NonNull ImageView motionDetectLuminanceStateImage,
      @NonNull TextView motionDetectLuminanceStatus, @NonNull TextView motionDetectLuminanceTitle,
      @NonNull LinearLayout motionDetectNoNotificationAreaLayout,
      @NonNull TextView motionDetectNoNotificationTitle,
      @NonNull LinearLayout motionDetectTemperatureAreaLayout, @NonNull LinearLayout statusLayout,
      @NonNull ConstraintLayout summaryArea, @NonNull Guideline summaryGuide,
      @NonNull LinearLayout tempHumidState, @NonNull ImageView tempHumidStateImage,
      @NonNull LinearLayout temperatureAreaLayout, @NonNull LinearLayout temperatureNoNotification,
      @NonNull TextView temperatureNoNotificationTitle, @NonNull LinearLayout wbgtState,
      @NonNull ImageView wbgtStateImage) {
    this.rootView = rootView;
    this.electricStateImage = electricStateImage;
    this.electricityState = electricityState;
    this.emptyText = emptyText;
    this.headerGuide = headerGuide;
    this.headerTitleLayout = headerTitleLayout;
    this.heatStrokeRiskTempHumidStatus = heatStrokeRiskTempHumidStatus;
    this.heatStrokeRiskTempHumidTitle = heatStrokeRiskTempHumidTitle;
    this.heatStrokeRiskTitle = heatStrokeRiskTitle;
    this.heatStrokeRiskWbgtStatus = heatStrokeRiskWbgtStatus;
    this.heatStrokeRiskWbgtTitle = heatStrokeRiskWbgtTitle;
    this.latestState = latestState;
    this.latestStateUpdated = latestStateUpdated;
    this.monitoringSensorSummary = monitoringSensorSummary;
    this.motionDetectElectricStatus = motionDetectElectricStatus;
    this.motionDetectElectricText = motionDetectElectricText;
    this.motionDetectHumanAreaLayout = motionDetectHumanAreaLayout;
    this.motionDetectHumanAreaTitle = motionDetectHumanAreaTitle;
    this.motionDetectHumanAreaTitleLayout = motionDetectHumanAreaTitleLayout;
    this.motionDetectHumanImage = motionDetectHumanImage;
    this.motionDetectHumanLayout = motionDetectHumanLayout;
    this.motionDetectHumanStatus = motionDetectHumanStatus;
    this.motionDetectHumanTitle = motionDetectHumanTitle;
    this.motionDetectLuminanceState = motionDetectLuminanceState;
    this.motionDetectLuminanceStateImage = motionDetectLuminanceStateImage;
    this.motionDetectLuminanceStatus = motionDetectLuminanceStatus;
    this.motionDetectLuminanceTitle = motionDetectLuminanceTitle;
    this.motionDetectNoNotificationAreaLayout = motionDetectNoNotificationAreaLayout;
    this.motionDetectNoNotificationTitle = motionDetectNoNotificationTitle;
    this.motionDetectTemperatureAreaLayout = motionDetectTemperatureAreaLayout;
    this.statusLayout = statusLayout;
    this.summaryArea = summaryArea;
    this.summaryGuide = summaryGuide;
    this.tempHumidState = tempHumidState;
    this.tempHumidStateImage = tempHumidStateImage;
    this.temperatureAreaLayout = temperatureAreaLayout;
    this.temperatureNoNotification = temperatureNoNotification;
    this.temperatureNoNotificationTitle = temperatureNoNotificationTitle;
    this.wbgtState = wbgtState;
    this.wbgtStateImage = wbgtStateImage;
  }

  /**
   * Returns the root typed as LinearLayout rather than the plain View that ViewBinding declares,
   * so callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewMonitoringSensorSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ViewMonitoringSensorSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it. Passing false for attach
    // means the call returns the layout's own root rather than parent, and that root is what bind
    // must receive.
    View root = inflater.inflate(R.layout.view_monitoring_sensor_summary, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the last child of parent, carrying the params
      // built above.
      parent.addView(root);
    }
    // Any required view missing from the inflated layout makes this throw, and with attachToParent
    // true the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a view inflated elsewhere. The root must be a
   * LinearLayout that holds every required id, or bind throws.
   */
  @NonNull
  public static ViewMonitoringSensorSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below. The block never ends normally, because its last statement returns, so reaching
    // the code after it always means a break happened.
    missingId: {
      // id is set before each lookup so that a break still holds the id that was not found. For
      // example, if both latest_state and wbgt_state are absent, the latest_state check breaks
      // first, and the message names latest_state only.
      id = R.id.electric_state_image;
      // findChildViewById searches below rootView for this id. The view it returns is cast to the
      // variable's type, so a view of another type under the same id fails with a
      // ClassCastException rather than taking the null path.
      ImageView electricStateImage = ViewBindings.findChildViewById(rootView, id);
      if (electricStateImage == null) {
        break missingId;
      }

      id = R.id.electricity_state;
      LinearLayout electricityState = ViewBindings.findChildViewById(rootView, id);
      if (electricityState == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.header_guide;
      Guideline headerGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerGuide == null) {
        break missingId;
      }

      id = R.id.header_title_layout;
      ConstraintLayout headerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleLayout == null) {
        break missingId;
      }

      id = R.id.heat_stroke_risk_temp_humid_status;
      TextView heatStrokeRiskTempHumidStatus = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeRiskTempHumidStatus == null) {
        break missingId;
      }

      id = R.id.heat_stroke_risk_temp_humid_title;
      TextView heatStrokeRiskTempHumidTitle = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeRiskTempHumidTitle == null) {
        break missingId;
      }

      id = R.id.heat_stroke_risk_title;
      TextView heatStrokeRiskTitle = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeRiskTitle == null) {
        break missingId;
      }

      id = R.id.heat_stroke_risk_wbgt_status;
      TextView heatStrokeRiskWbgtStatus = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeRiskWbgtStatus == null) {
        break missingId;
      }

      id = R.id.heat_stroke_risk_wbgt_title;
      TextView heatStrokeRiskWbgtTitle = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeRiskWbgtTitle == null) {
        break missingId;
      }

      id = R.id.latest_state;
      TextView latestState = ViewBindings.findChildViewById(rootView, id);
      if (latestState == null) {
        break missingId;
      }

      id = R.id.latest_state_updated;
      TextView latestStateUpdated = ViewBindings.findChildViewById(rootView, id);
      if (latestStateUpdated == null) {
        break missingId;
      }

      // This field is the root itself, so no lookup is needed. The cast throws ClassCastException
      // if the root is not a LinearLayout, and it runs only after the twelve lookups above have
      // succeeded.
      LinearLayout monitoringSensorSummary = (LinearLayout) rootView;

      // The lookups resume here, so a missing child after this point is reported only when the
      // root cast has passed.
      id = R.id.motion_detect_electric_status;
      TextView motionDetectElectricStatus = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectElectricStatus == null) {
        break missingId;
      }

      id = R.id.motion_detect_electric_text;
      TextView motionDetectElectricText = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectElectricText == null) {
        break missingId;
      }

      id = R.id.motion_detect_human_area_layout;
      LinearLayout motionDetectHumanAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectHumanAreaLayout == null) {
        break missingId;
      }

      id = R.id.motion_detect_human_area_title;
      TextView motionDetectHumanAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectHumanAreaTitle == null) {
        break missingId;
      }

      id = R.id.motion_detect_human_area_title_layout;
      LinearLayout motionDetectHumanAreaTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectHumanAreaTitleLayout == null) {
        break missingId;
      }

      id = R.id.motion_detect_human_image;
      ImageView motionDetectHumanImage = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectHumanImage == null) {
        break missingId;
      }

      id = R.id.motion_detect_human_layout;
      LinearLayout motionDetectHumanLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectHumanLayout == null) {
        break missingId;
      }

      id = R.id.motion_detect_human_status;
      TextView motionDetectHumanStatus = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectHumanStatus == null) {
        break missingId;
      }

      id = R.id.motion_detect_human_title;
      TextView motionDetectHumanTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectHumanTitle == null) {
        break missingId;
      }

      id = R.id.motion_detect_luminance_state;
      LinearLayout motionDetectLuminanceState = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectLuminanceState == null) {
        break missingId;
      }

      id = R.id.motion_detect_luminance_state_image;
      ImageView motionDetectLuminanceStateImage = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectLuminanceStateImage == null) {
        break missingId;
      }

      id = R.id.motion_detect_luminance_status;
      TextView motionDetectLuminanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectLuminanceStatus == null) {
        break missingId;
      }

      id = R.id.motion_detect_luminance_title;
      TextView motionDetectLuminanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectLuminanceTitle == null) {
        break missingId;
      }

      id = R.id.motion_detect_no_notification_area_layout;
      LinearLayout motionDetectNoNotificationAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectNoNotificationAreaLayout == null) {
        break missingId;
      }

      id = R.id.motion_detect_no_notification_title;
      TextView motionDetectNoNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectNoNotificationTitle == null) {
        break missingId;
      }

      id = R.id.motion_detect_temperature_area_layout;
      LinearLayout motionDetectTemperatureAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectTemperatureAreaLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.summary_area;
      ConstraintLayout summaryArea = ViewBindings.findChildViewById(rootView, id);
      if (summaryArea == null) {
        break missingId;
      }

      id = R.id.summary_guide;
      Guideline summaryGuide = ViewBindings.findChildViewById(rootView, id);
      if (summaryGuide == null) {
        break missingId;
      }

      id = R.id.temp_humid_state;
      LinearLayout tempHumidState = ViewBindings.findChildViewById(rootView, id);
      if (tempHumidState == null) {
        break missingId;
      }

      id = R.id.temp_humid_state_image;
      ImageView tempHumidStateImage = ViewBindings.findChildViewById(rootView, id);
      if (tempHumidStateImage == null) {
        break missingId;
      }

      id = R.id.temperature_area_layout;
      LinearLayout temperatureAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAreaLayout == null) {
        break missingId;
      }

      id = R.id.temperature_no_notification;
      LinearLayout temperatureNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (temperatureNoNotification == null) {
        break missingId;
      }

      id = R.id.temperature_no_notification_title;
      TextView temperatureNoNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (temperatureNoNotificationTitle == null) {
        break missingId;
      }

      id = R.id.wbgt_state;
      LinearLayout wbgtState = ViewBindings.findChildViewById(rootView, id);
      if (wbgtState == null) {
        break missingId;
      }

      id = R.id.wbgt_state_image;
      ImageView wbgtStateImage = ViewBindings.findChildViewById(rootView, id);
      if (wbgtStateImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter and is the same object already passed as monitoringSensorSummary.
      return new ViewMonitoringSensorSummaryBinding((LinearLayout) rootView, electricStateImage,
          electricityState, emptyText, headerGuide, headerTitleLayout, heatStrokeRiskTempHumidStatus,
          heatStrokeRiskTempHumidTitle, heatStrokeRiskTitle, heatStrokeRiskWbgtStatus,
          heatStrokeRiskWbgtTitle, latestState, latestStateUpdated, monitoringSensorSummary,
          motionDetectElectricStatus, motionDetectElectricText, motionDetectHumanAreaLayout,
          motionDetectHumanAreaTitle, motionDetectHumanAreaTitleLayout, motionDetectHumanImage,
          motionDetectHumanLayout, motionDetectHumanStatus, motionDetectHumanTitle,
          motionDetectLuminanceState, motionDetectLuminanceStateImage, motionDetectLuminanceStatus,
          motionDetectLuminanceTitle, motionDetectNoNotificationAreaLayout,
          motionDetectNoNotificationTitle, motionDetectTemperatureAreaLayout, statusLayout,
          summaryArea, summaryGuide, tempHumidState, tempHumidStateImage, temperatureAreaLayout,
          temperatureNoNotification, temperatureNoNotificationTitle, wbgtState, wbgtStateImage);
    }
    // getResourceName turns the kept id into its full resource name, of the form
    // package:type/entry, so the message names the missing view rather than a raw integer. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the non-null result of bind. A caller that may
    // meet an incomplete layout has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
