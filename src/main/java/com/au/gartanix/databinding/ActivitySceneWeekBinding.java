/*
 * Provides view binding for activity_scene_week: a root LinearLayout, seven day checkboxes, a
 * validMessage text view and a nested toolbar binding. inflate inflates the layout and passes the
 * root to bind. bind checks each required child by id in a fixed order and builds the binding only
 * when all are present. On the first missing id it throws and names that id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * The constructor is private and every field is final, so instances come only from inflate or
 * bind.
 */
public final class ActivitySceneWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fridayCheckBox;

  @NonNull
  public final CheckBox mondayCheckBox;

  @NonNull
  public final CheckBox saturdayCheckBox;

  @NonNull
  public final CheckBox sundayCheckBox;

  @NonNull
  public final CheckBox thursdayCheckBox;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  @NonNull
  public final CheckBox tuesdayCheckBox;

  @NonNull
  public final TextView validMessage;

  @NonNull
  public final CheckBox wednesdayCheckBox;

  private ActivitySceneWeekBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox fridayCheckBox, @NonNull CheckBox mondayCheckBox,
      @NonNull CheckBox saturdayCheckBox, @NonNull CheckBox sundayCheckBox,
      @NonNull CheckBox thursdayCheckBox, @NonNull LayoutActionbarBinding toolbar,
      @NonNull CheckBox tuesdayCheckBox, @NonNull TextView validMessage,
      @NonNull CheckBox wednesdayCheckBox) {
    this.rootView = rootView;
    this.fridayCheckBox = fridayCheckBox;
    this.mondayCheckBox = mondayCheckBox;
    this.saturdayCheckBox = saturdayCheckBox;
    this.sundayCheckBox = sundayCheckBox;
    this.thursdayCheckBox = thursdayCheckBox;
    this.toolbar = toolbar;
    this.tuesdayCheckBox = tuesdayCheckBox;
    this.validMessage = validMessage;
    this.wednesdayCheckBox = wednesdayCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the result while still applying
    // the parent's layout params.
    View root = inflater.inflate(R.layout.activity_scene_week, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneWeekBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error after the block can report it.
    int id;
    // Lookups run in this order, so when several views are missing only the first one checked is
    // reported. For example, if both monday and sunday are missing, monday is named.
    missingId: {
      id = R.id.friday_checkBox;
      CheckBox fridayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fridayCheckBox == null) {
        break missingId;
      }

      id = R.id.monday_checkBox;
      CheckBox mondayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mondayCheckBox == null) {
        break missingId;
      }

      id = R.id.saturday_checkBox;
      CheckBox saturdayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saturdayCheckBox == null) {
        break missingId;
      }

      id = R.id.sunday_checkBox;
      CheckBox sundayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sundayCheckBox == null) {
        break missingId;
      }

      id = R.id.thursday_checkBox;
      CheckBox thursdayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thursdayCheckBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound in the middle of the sequence, so a broken toolbar layout fails
      // before tuesday, validMessage and wednesday are checked.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      id = R.id.tuesday_checkBox;
      CheckBox tuesdayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayCheckBox == null) {
        break missingId;
      }

      id = R.id.valid_message;
      TextView validMessage = ViewBindings.findChildViewById(rootView, id);
      if (validMessage == null) {
        break missingId;
      }

      id = R.id.wednesday_checkBox;
      CheckBox wednesdayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayCheckBox == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout root is another
      // type.
      return new ActivitySceneWeekBinding((LinearLayout) rootView, fridayCheckBox, mondayCheckBox,
          saturdayCheckBox, sundayCheckBox, thursdayCheckBox, binding_toolbar, tuesdayCheckBox,
          validMessage, wednesdayCheckBox);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
