/*
 * Holds typed references to the views of one settings screen whose root is a ScrollView, so
 * callers reach each child without searching by id themselves. Both inflate overloads create the
 * tree and hand its root to bind. bind is the only path to an instance: it looks up every required
 * child in a fixed order and builds the object only when all are present. The object holds final
 * references only, so it stays tied to the one view tree it was built from.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01SettingMovingNotificationBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ScrollView there, so a layout whose root is another type
   * fails in bind with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View dividerNoticeOnly;

  @NonNull
  public final TextView highLabel;

  @NonNull
  public final TextView highMessage;

  @NonNull
  public final RadioButton highSettingRadio;

  @NonNull
  public final TextView lowLabel;

  @NonNull
  public final TextView lowMessage;

  @NonNull
  public final RadioButton lowSettingRadio;

  @NonNull
  public final FrameLayout movingNotificationLayout;

  @NonNull
  public final LinearLayout movingNotificationSensitivityItem;

  @NonNull
  public final SwitchCompat movingNotificationSwitch;

  @NonNull
  public final LinearLayout notificationSettingArea;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than
   * searching its children.
   */
  @NonNull
  public final ScrollView rootScrollview;

  @NonNull
  public final ConstraintLayout sensitivityHighItem;

  @NonNull
  public final ConstraintLayout sensitivityLowItem;

  /**
   * Private, so instances come only from bind after every lookup has returned a view; each
   * argument is stored as given.
   */
  private FragmentGpsTracker01SettingMovingNotificationBinding(@NonNull ScrollView rootView,
      @NonNull View dividerNoticeOnly, @NonNull TextView highLabel, @NonNull TextView highMessage,
      @NonNull RadioButton highSettingRadio, @NonNull TextView lowLabel,
      @NonNull TextView lowMessage, @NonNull RadioButton lowSettingRadio,
      @NonNull FrameLayout movingNotificationLayout,
      @NonNull LinearLayout movingNotificationSensitivityItem,
      @NonNull SwitchCompat movingNotificationSwitch, @NonNull LinearLayout notificationSettingArea,
      @NonNull ScrollView rootScrollview, @NonNull ConstraintLayout sensitivityHighItem,
      @NonNull ConstraintLayout sensitivityLowItem) {
    this.rootView = rootView;
    this.dividerNoticeOnly = dividerNoticeOnly;
    this.highLabel = highLabel;
    this.highMessage = highMessage;
    this.highSettingRadio = highSettingRadio;
    this.lowLabel = lowLabel;
    this.lowMessage = lowMessage;
    this.lowSettingRadio = lowSettingRadio;
    this.movingNotificationLayout = movingNotificationLayout;
    this.movingNotificationSensitivityItem = movingNotificationSensitivityItem;
    this.movingNotificationSwitch = movingNotificationSwitch;
    this.notificationSettingArea = notificationSettingArea;
    this.rootScrollview = rootScrollview;
    this.sensitivityHighItem = sensitivityHighItem;
    this.sensitivityLowItem = sensitivityLowItem;
  }

  /**
   * Returns the same ScrollView that rootScrollview also holds.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so nothing is added to any container.
   */
  @NonNull
  public static FragmentGpsTracker01SettingMovingNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching, and the root is added to
   * the parent afterwards. The parent is used only when attachToParent is true, so a null parent
   * is accepted only when that flag is false.
   */
  @NonNull
  public static FragmentGpsTracker01SettingMovingNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_setting_moving_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block is left by break only when a lookup returns null, so reaching the code
   * after it means id names the view that was not found. For example, if low_label is absent, the
   * first five lookups succeed and id is R.id.low_label. The exception text then ends with a
   * resource name of the form package:id/low_label.
   */
  @NonNull
  public static FragmentGpsTracker01SettingMovingNotificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider_notice_only;
      View dividerNoticeOnly = ViewBindings.findChildViewById(rootView, id);
      if (dividerNoticeOnly == null) {
        break missingId;
      }

      id = R.id.high_label;
      TextView highLabel = ViewBindings.findChildViewById(rootView, id);
      if (highLabel == null) {
        break missingId;
      }

      id = R.id.high_message;
      TextView highMessage = ViewBindings.findChildViewById(rootView, id);
      if (highMessage == null) {
        break missingId;
      }

      id = R.id.high_setting_radio;
      RadioButton highSettingRadio = ViewBindings.findChildViewById(rootView, id);
      if (highSettingRadio == null) {
        break missingId;
      }

      id = R.id.low_label;
      TextView lowLabel = ViewBindings.findChildViewById(rootView, id);
      if (lowLabel == null) {
        break missingId;
      }

      id = R.id.low_message;
      TextView lowMessage = ViewBindings.findChildViewById(rootView, id);
      if (lowMessage == null) {
        break missingId;
      }

      id = R.id.low_setting_radio;
      RadioButton lowSettingRadio = ViewBindings.findChildViewById(rootView, id);
      if (lowSettingRadio == null) {
        break missingId;
      }

      id = R.id.moving_notification_layout;
      FrameLayout movingNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (movingNotificationLayout == null) {
        break missingId;
      }

      id = R.id.moving_notification_sensitivity_item;
      LinearLayout movingNotificationSensitivityItem = ViewBindings.findChildViewById(rootView, id);
      if (movingNotificationSensitivityItem == null) {
        break missingId;
      }

      id = R.id.moving_notification_switch;
      SwitchCompat movingNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (movingNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_setting_area;
      LinearLayout notificationSettingArea = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingArea == null) {
        break missingId;
      }

      // This step has no lookup and no break. The cast throws ClassCastException when the root is
      // not a ScrollView, before the two remaining lookups run.
      ScrollView rootScrollview = (ScrollView) rootView;

      id = R.id.sensitivity_high_item;
      ConstraintLayout sensitivityHighItem = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityHighItem == null) {
        break missingId;
      }

      id = R.id.sensitivity_low_item;
      ConstraintLayout sensitivityLowItem = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityLowItem == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so the first argument and rootScrollview
      // are one object.
      return new FragmentGpsTracker01SettingMovingNotificationBinding((ScrollView) rootView,
          dividerNoticeOnly, highLabel, highMessage, highSettingRadio, lowLabel, lowMessage,
          lowSettingRadio, movingNotificationLayout, movingNotificationSensitivityItem,
          movingNotificationSwitch, notificationSettingArea, rootScrollview, sensitivityHighItem,
          sensitivityLowItem);
    }
    // Reached only through a break, so id still holds the last lookup tried, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup ends here with the missing view's resource name in the message; when bind
    // does return, none of the @NonNull fields is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
