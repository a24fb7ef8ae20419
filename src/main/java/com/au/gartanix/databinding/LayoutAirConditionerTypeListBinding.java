/*
 * Gives typed access to a RadioGroup and four RadioButtons of the layout_air_conditioner_type_list
 * layout under a LinearLayout root. Both inflate overloads end in bind. bind looks up the five
 * views by id and builds the instance only when all are present; otherwise it throws, naming the
 * first missing id. The buttons and the group are looked up separately, and bind does not check
 * how they are nested.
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

public final class LayoutAirConditionerTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton off;

  @NonNull
  public final RadioButton onCold;

  @NonNull
  public final RadioButton onDry;

  @NonNull
  public final RadioButton onHot;

  @NonNull
  public final RadioGroup radioGroup;

  private LayoutAirConditionerTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton off, @NonNull RadioButton onCold, @NonNull RadioButton onDry,
      @NonNull RadioButton onHot, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.off = off;
    this.onCold = onCold;
    this.onDry = onDry;
    this.onHot = onHot;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirConditionerTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAirConditionerTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then calls addView by hand when attachToParent is true. If parent is null
    // in that case, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_air_conditioner_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAirConditionerTypeListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the id of the first missing one is reported.
    int id;
    // The lookups run off, on_cold, on_dry, on_hot, radio_group. The group is checked last, so if
    // it and any button are missing, the button's id is reported.
    missingId: {
      id = R.id.off;
      RadioButton off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.on_cold;
      RadioButton onCold = ViewBindings.findChildViewById(rootView, id);
      if (onCold == null) {
        break missingId;
      }

      id = R.id.on_dry;
      RadioButton onDry = ViewBindings.findChildViewById(rootView, id);
      if (onDry == null) {
        break missingId;
      }

      id = R.id.on_hot;
      RadioButton onHot = ViewBindings.findChildViewById(rootView, id);
      if (onHot == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutAirConditionerTypeListBinding((LinearLayout) rootView, off, onCold, onDry,
          onHot, radioGroup);
    }
    // Reached only by a break. getResourceName turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
