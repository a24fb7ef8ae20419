/*
 * Wraps the inflated light on/off layout, whose LinearLayout root holds a radio group and two
 * radio buttons, so callers get typed references without repeated lookups. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance has all
 * three child views.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutLightOnOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton lightOff;

  @NonNull
  public final RadioButton lightOn;

  @NonNull
  public final RadioGroup lightRadioGroup;

  private LayoutLightOnOffBinding(@NonNull LinearLayout rootView, @NonNull RadioButton lightOff,
      @NonNull RadioButton lightOn, @NonNull RadioGroup lightRadioGroup) {
    this.rootView = rootView;
    this.lightOff = lightOff;
    this.lightOn = lightOn;
    this.lightRadioGroup = lightRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static LayoutLightOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, while attaching is done by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_light_on_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightOnOffBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found. For
    // example, with light_on absent the message names light_on even if light_radio_group is also
    // absent.
    missingId: {
      id = R.id.light_off;
      RadioButton lightOff = ViewBindings.findChildViewById(rootView, id);
      if (lightOff == null) {
        break missingId;
      }

      id = R.id.light_on;
      RadioButton lightOn = ViewBindings.findChildViewById(rootView, id);
      if (lightOn == null) {
        break missingId;
      }

      id = R.id.light_radio_group;
      RadioGroup lightRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (lightRadioGroup == null) {
        break missingId;
      }

      return new LayoutLightOnOffBinding((LinearLayout) rootView, lightOff, lightOn,
          lightRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
