/*
 * Binds the sensor detail screen's views without data binding. inflate loads
 * activity_sensor_detail and hands the root to bind. bind looks up 15 required children by id in
 * the order of the field names and wraps the toolbar child in a LayoutActionbarBinding. Only when
 * all are found does it build the holder whose public final fields expose them. The first missing
 * child aborts with a NullPointerException naming that id's resource, so a partly filled binding
 * is never returned.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.au.gartanix.R;
import com.au.meldario.presentation.view.NextDayBtn;
import com.au.meldario.presentation.view.PrevDayBtn;
import com.au.meldario.presentation.view.SmartPlugHistoryDateView;

/**
 * View binding for activity_sensor_detail: the root ConstraintLayout with 15 views looked up by id
 * and the included toolbar (LayoutActionbarBinding).
 */
public final class ActivitySensorDetailBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView batteryIconImageView;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final LinearLayout batteryLowExpTextLayout;

  /**
   * Typed as SmartPlugHistoryDateView, so the view with id date must be that class or a subclass.
   */
  @NonNull
  public final SmartPlugHistoryDateView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NextDayBtn nextDateLink;

  @NonNull
  public final PrevDayBtn previousDateLink;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusContent;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView switchGraph;

  /**
   * Holds the nested toolbar binding, not the toolbar view itself.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TextView warningBatteryTextView;

  /**
   * Private, so only bind creates instances, after every one of the 15 lookups and the toolbar
   * wrapping has succeeded.
   */
  private ActivitySensorDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull ImageView batteryIconImageView, @NonNull LinearLayout batteryLayout,
      @NonNull LinearLayout batteryLowExpTextLayout, @NonNull SmartPlugHistoryDateView date,
      @NonNull ImageView image, @NonNull NextDayBtn nextDateLink,
      @NonNull PrevDayBtn previousDateLink, @NonNull ProgressBar progress, @NonNull TextView status,
      @NonNull LinearLayout statusContent, @NonNull LinearLayout statusLayout,
      @NonNull TextView switchGraph, @NonNull LayoutActionbarBinding toolbar,
      @NonNull ViewPager viewpager, @NonNull TextView warningBatteryTextView) {
    this.rootView = rootView;
    this.amount = amount;
    this.batteryIconImageView = batteryIconImageView;
    this.batteryLayout = batteryLayout;
    this.batteryLowExpTextLayout = batteryLowExpTextLayout;
    this.date = date;
    this.image = image;
    this.nextDateLink = nextDateLink;
    this.previousDateLink = previousDateLink;
    this.progress = progress;
    this.status = status;
    this.statusContent = statusContent;
    this.statusLayout = statusLayout;
    this.switchGraph = switchGraph;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
    this.warningBatteryTextView = warningBatteryTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_sensor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding from the freshly inflated root reuses the same lookups as binding an existing view.
    return bind(root);
  }

  @NonNull
  public static ActivitySensorDetailBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.battery_icon_image_view;
      ImageView batteryIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (batteryIconImageView == null) {
        break missingId;
      }

      id = R.id.battery_layout;
      LinearLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.battery_low_exp_text_layout;
      LinearLayout batteryLowExpTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLowExpTextLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so assigning to a typed local casts; a view with this id of
      // another class throws ClassCastException rather than reporting it missing.
      id = R.id.date;
      SmartPlugHistoryDateView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_date_link;
      // NextDayBtn and PrevDayBtn are custom view types, so the layout must declare those exact
      // classes, or subclasses of them, for these ids.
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

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_content;
      LinearLayout statusContent = ViewBindings.findChildViewById(rootView, id);
      if (statusContent == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.switch_graph;
      TextView switchGraph = ViewBindings.findChildViewById(rootView, id);
      if (switchGraph == null) {
        break missingId;
      }

      // The toolbar lookup comes between switch_graph and viewpager in name order, so a missing
      // viewpager is reported only after the toolbar binding has been built.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built at once; it is dropped if a later lookup breaks out.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The last lookup; passing it means all 15 children and the toolbar were found.
      id = R.id.warning_battery_text_view;
      TextView warningBatteryTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningBatteryTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
      // lookups succeed.
      return new ActivitySensorDetailBinding((ConstraintLayout) rootView, amount,
          batteryIconImageView, batteryLayout, batteryLowExpTextLayout, date, image, nextDateLink,
          previousDateLink, progress, status, statusContent, statusLayout, switchGraph,
          binding_toolbar, viewpager, warningBatteryTextView);
    }
    // Reached only by break missingId. getResourceName yields a package:type/name string, for
    // example one ending in id/viewpager when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never see a binding with a null required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
