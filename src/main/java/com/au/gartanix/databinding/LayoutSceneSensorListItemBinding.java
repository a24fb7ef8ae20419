/*
 * Gives typed access to the views of the layout_scene_sensor_list_item layout, whose root is a
 * LinearLayout. inflate builds the view tree from that layout and passes its root to bind. bind
 * finds image, item_list, name and sensor_radio_btn among the root's descendants and stores them
 * in final fields, or throws a NullPointerException naming the first ID it cannot find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutSceneSensorListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout itemList;

  @NonNull
  public final TextView name;

  @NonNull
  public final RadioButton sensorRadioBtn;

  private LayoutSceneSensorListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout itemList, @NonNull TextView name,
      @NonNull RadioButton sensorRadioBtn) {
    this.rootView = rootView;
    this.image = image;
    this.itemList = itemList;
    this.name = name;
    this.sensorRadioBtn = sensorRadioBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneSensorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSceneSensorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation, not through inflate, keeps root as the layout's own view. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_scene_sensor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneSensorListItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set to the searched ID. Lookups go image,
    // item_list, name, sensor_radio_btn, so a view missing both name and sensor_radio_btn is
    // reported as name.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_list;
      LinearLayout itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sensor_radio_btn;
      RadioButton sensorRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (sensorRadioBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new LayoutSceneSensorListItemBinding((LinearLayout) rootView, image, itemList, name,
          sensorRadioBtn);
    }
    // getResourceName expands the numeric ID to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
