/*
 * Binds the views of the layout_timeline_gpstracker_latest layout to typed final fields, so
 * callers can reach them without repeated lookups. Callers get an instance in one of two ways:
 * inflate inflates the layout and hands its root to bind, or bind is called directly on a root
 * that is already inflated. bind looks up the twenty-one child ids in a fixed order. It either
 * builds the instance from all of them or throws an exception naming the first id it did not find,
 * so a returned binding never holds a null view.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.screen.device.gpstracker.view.BatteryImageView;
import com.au.gartanix.R;
import com.google.android.gms.maps.MapView;

/**
 * Holds one reference per looked-up view plus the root. Every field is final, so an instance never
 * changes after bind builds it.
 */
public final class LayoutTimelineGpstrackerLatestBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, exposed only through getRoot. bind casts the root to
   * ConstraintLayout only after every child lookup has succeeded, so a root of another type passes
   * all lookups and then fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The declared type is a custom view class. findChildViewById returns the found view cast to the
   * assigned type, so the layout element with this id must be that class or a subclass of it.
   */
  @NonNull
  public final BatteryImageView batteryIcon;

  @NonNull
  public final ConstraintLayout batteryIconLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deviceName;

  /**
   * Both guidelines are bound like any other child, so removing either one from the layout makes
   * bind throw for its id.
   */
  @NonNull
  public final Guideline guileLineBottom;

  @NonNull
  public final Guideline guileLineTop;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ConstraintLayout mapContainer;

  /**
   * A Google Maps MapView. The binding only holds the reference, so the code using it must forward
   * the host's lifecycle callbacks to it for the map to display.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout nodataContainer;

  @NonNull
  public final TextView nodataTextView;

  @NonNull
  public final CardView notifyCard;

  @NonNull
  public final TextView notifyMessage;

  @NonNull
  public final TextView notifyTimestamp;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ConstraintLayout timeAndPosition;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView timeText;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument it
   * receives has already passed a null check. The parameters follow the same order as the lookups
   * in bind.
   */
  private LayoutTimelineGpstrackerLatestBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryImageView batteryIcon, @NonNull ConstraintLayout batteryIconLayout,
      @NonNull CardView card, @NonNull TextView dateText, @NonNull TextView deviceName,
      @NonNull Guideline guileLineBottom, @NonNull Guideline guileLineTop,
      @NonNull ImageView iconImageView, @NonNull ConstraintLayout mapContainer,
      @NonNull MapView mapView, @NonNull ConstraintLayout nodataContainer,
      @NonNull TextView nodataTextView, @NonNull CardView notifyCard, @NonNull TextView notifyMessage,
      @NonNull TextView notifyTimestamp, @NonNull ImageView positionIcon,
      @NonNull TextView positionText, @NonNull ConstraintLayout timeAndPosition,
      @NonNull ImageView timeIcon, @NonNull ConstraintLayout timeLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.batteryIcon = batteryIcon;
    this.batteryIconLayout = batteryIconLayout;
    this.card = card;
    this.dateText = dateText;
    this.deviceName = deviceName;
    this.guileLineBottom = guileLineBottom;
    this.guileLineTop = guileLineTop;
    this.iconImageView = iconImageView;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.nodataContainer = nodataContainer;
    this.nodataTextView = nodataTextView;
    this.notifyCard = notifyCard;
    this.notifyMessage = notifyMessage;
    this.notifyTimestamp = notifyTimestamp;
    this.positionIcon = positionIcon;
    this.positionText = positionText;
    this.timeAndPosition = timeAndPosition;
    this.timeIcon = timeIcon;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
  }

  /**
   * Returns the layout's top-level view, the one to add to a container or set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. When inflating
   * into a list or container, use the three-argument form with the real parent instead.
   */
  @NonNull
  public static LayoutTimelineGpstrackerLatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineGpstrackerLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attachToRoot is
    // always false. With true, the inflater would return the parent instead of the layout root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_timeline_gpstracker_latest, parent, false);
    if (attachToParent) {
      // If the caller passes attachToParent true with a null parent, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each id below rootView with ViewBindings.findChildViewById. That method searches the
   * root's children and their descendants, but it does not match the root's own id.
   */
  @NonNull
  public static LayoutTimelineGpstrackerLatestBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Example: if both map_view and time_text are absent, map_view is checked first, so the
    // exception names map_view and the later ids are never looked up.
    missingId: {
      id = R.id.battery_icon;
      BatteryImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.battery_icon_Layout;
      ConstraintLayout batteryIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryIconLayout == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.guile_line_bottom;
      Guideline guileLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guileLineBottom == null) {
        break missingId;
      }

      id = R.id.guile_line_top;
      Guideline guileLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guileLineTop == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.map_container;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nodata_container;
      ConstraintLayout nodataContainer = ViewBindings.findChildViewById(rootView, id);
      if (nodataContainer == null) {
        break missingId;
      }

      id = R.id.nodata_text_view;
      TextView nodataTextView = ViewBindings.findChildViewById(rootView, id);
      if (nodataTextView == null) {
        break missingId;
      }

      id = R.id.notify_card;
      CardView notifyCard = ViewBindings.findChildViewById(rootView, id);
      if (notifyCard == null) {
        break missingId;
      }

      id = R.id.notify_message;
      TextView notifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (notifyMessage == null) {
        break missingId;
      }

      id = R.id.notify_timestamp;
      TextView notifyTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (notifyTimestamp == null) {
        break missingId;
      }

      id = R.id.position_icon;
      ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.time_and_position;
      ConstraintLayout timeAndPosition = ViewBindings.findChildViewById(rootView, id);
      if (timeAndPosition == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // This line is reached only when all twenty-one lookups returned a view.
      return new LayoutTimelineGpstrackerLatestBinding((ConstraintLayout) rootView, batteryIcon,
          batteryIconLayout, card, dateText, deviceName, guileLineBottom, guileLineTop,
          iconImageView, mapContainer, mapView, nodataContainer, nodataTextView, notifyCard,
          notifyMessage, notifyTimestamp, positionIcon, positionText, timeAndPosition, timeIcon,
          timeLayout, timeText);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns that
    // number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind or inflate time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
