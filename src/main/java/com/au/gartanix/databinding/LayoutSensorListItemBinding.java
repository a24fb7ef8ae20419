/*
 * Wraps the views of one device list row so that callers reach them as fields instead of repeated
 * lookups. inflate builds the row from layout_sensor_list_item without attaching it, attaches it
 * only on request, and hands the root to bind. bind resolves six child ids in a fixed order. It
 * either returns a binding whose fields are all set or throws, naming the first id it could not
 * find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of one device row of the device list: icon, name, status, indicator and the list of
 * sub items.
 */
public final class LayoutSensorListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deviceDataLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView sensorSubDataList;

  @NonNull
  public final TextView status;

  /**
   * Private, so bind is the only way in, and every field is non-null once the object exists.
   */
  private LayoutSensorListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceDataLayout, @NonNull ImageView image,
      @NonNull ImageView indicator, @NonNull TextView name, @NonNull RecyclerView sensorSubDataList,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.deviceDataLayout = deviceDataLayout;
    this.image = image;
    this.indicator = indicator;
    this.name = name;
    this.sensorSubDataList = sensorSubDataList;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSensorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params, so its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSensorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sensor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the row is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSensorListItemBinding bind(@NonNull View rootView) {
    int id;
    // Required ids are looked up in order. The first one that is absent breaks out, and id still
    // holds it for the error message.
    missingId: {
      // This order sets which id the error names: if both image and status are absent, image is
      // checked first and the message names it.
      id = R.id.device_data_layout;
      // findChildViewById searches below rootView, and its generic result is cast to the
      // variable's type, so a view with this id but another class throws ClassCastException
      // instead of reaching the error below.
      ConstraintLayout deviceDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceDataLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sensor_sub_data_list;
      RecyclerView sensorSubDataList = ViewBindings.findChildViewById(rootView, id);
      if (sensorSubDataList == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LayoutSensorListItemBinding((ConstraintLayout) rootView, deviceDataLayout, image,
          indicator, name, sensorSubDataList, status);
    }
    // getResourceName returns the package:type/entry form, so an absent status view is reported as
    // com.au.gartanix:id/status.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: each path either returns a full binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
