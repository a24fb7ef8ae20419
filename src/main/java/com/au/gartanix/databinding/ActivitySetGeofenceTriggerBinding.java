/*
 * Holds typed references to the views of the activity_set_geofence_trigger layout. inflate builds
 * the view tree and hands its root to bind. bind looks up each required child by id, wraps the
 * included toolbar in a LayoutActionbarBinding, and passes all of them to the private constructor.
 * An instance therefore exists only when every view was found; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for activity_set_geofence_trigger: the root LinearLayout with 4 views looked up by
 * id and the included toolbar (LayoutActionbarBinding).
 */
public final class ActivitySetGeofenceTriggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRadioIn;

  @NonNull
  public final LinearLayout layoutRadioOut;

  @NonNull
  public final RadioButton radioIn;

  @NonNull
  public final RadioButton radioOut;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  private ActivitySetGeofenceTriggerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRadioIn, @NonNull LinearLayout layoutRadioOut,
      @NonNull RadioButton radioIn, @NonNull RadioButton radioOut,
      @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.layoutRadioIn = layoutRadioIn;
    this.layoutRadioOut = layoutRadioOut;
    this.radioIn = radioIn;
    this.radioOut = radioOut;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetGeofenceTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the root's layout_
    // size attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetGeofenceTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_set_geofence_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetGeofenceTriggerBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.layout_radio_in;
      LinearLayout layoutRadioIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioIn == null) {
        break missingId;
      }

      id = R.id.layout_radio_out;
      LinearLayout layoutRadioOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioOut == null) {
        break missingId;
      }

      id = R.id.radio_in;
      RadioButton radioIn = ViewBindings.findChildViewById(rootView, id);
      if (radioIn == null) {
        break missingId;
      }

      id = R.id.radio_out;
      RadioButton radioOut = ViewBindings.findChildViewById(rootView, id);
      if (radioOut == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is only handed on to LayoutActionbarBinding.bind and never
      // stored itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind passes straight out of this method and does
      // not get the missing-ID message below.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // The cast needs rootView to be the layout's LinearLayout root; any other view type fails
      // here with a ClassCastException.
      return new ActivitySetGeofenceTriggerBinding((LinearLayout) rootView, layoutRadioIn,
          layoutRadioOut, radioIn, radioOut, binding_toolbar);
    }
    // Reached only by a break, since success returns inside the block; with radio_in missing, id
    // is R.id.radio_in and the message ends in the package:id/radio_in form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
