/*
 * Gives typed access to the heat stroke insurance guide dialog layout: a LinearLayout root holding
 * a close image, a checkbox and a positive button. The inflate overloads inflate the layout
 * detached and hand its root to bind, optionally adding it to a parent first. bind looks up the
 * three children by ID in a fixed order and builds the binding only when all three are found.
 * Otherwise it throws, naming the first ID that failed. The public fields are final and set only
 * once, in the private constructor.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * [Heat stroke Insurance]ガイドダイアログ
 */
public final class DialogMonitoringSensorHeatStrokeInsuranceGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView heatStrokeInsuranceGuideCloseButton;

  @NonNull
  public final CheckBox heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton;

  @NonNull
  public final Button heatStrokeInsuranceGuidePositiveButton;

  private DialogMonitoringSensorHeatStrokeInsuranceGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView heatStrokeInsuranceGuideCloseButton,
      @NonNull CheckBox heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton,
      @NonNull Button heatStrokeInsuranceGuidePositiveButton) {
    this.rootView = rootView;
    this.heatStrokeInsuranceGuideCloseButton = heatStrokeInsuranceGuideCloseButton;
    this.heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton = heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton;
    this.heatStrokeInsuranceGuidePositiveButton = heatStrokeInsuranceGuidePositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonitoringSensorHeatStrokeInsuranceGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonitoringSensorHeatStrokeInsuranceGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_monitoring_sensor_heat_stroke_insurance_guide, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonitoringSensorHeatStrokeInsuranceGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching. A failed check breaks to the code after
    // this block, so the message always names the view that was actually missing.
    missingId: {
      id = R.id.heat_stroke_insurance_guide_close_button;
      ImageView heatStrokeInsuranceGuideCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeInsuranceGuideCloseButton == null) {
        break missingId;
      }

      // The checkbox is checked second. If both it and the close button are absent, only the close
      // button's ID appears in the exception.
      id = R.id.heat_stroke_insurance_guide_do_not_display_in_the_feature_button;
      CheckBox heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton == null) {
        break missingId;
      }

      id = R.id.heat_stroke_insurance_guide_positive_button;
      Button heatStrokeInsuranceGuidePositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeInsuranceGuidePositiveButton == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout ties this binding to a layout whose root is a
      // LinearLayout; a different root throws ClassCastException.
      return new DialogMonitoringSensorHeatStrokeInsuranceGuideBinding((LinearLayout) rootView,
          heatStrokeInsuranceGuideCloseButton, heatStrokeInsuranceGuideDoNotDisplayInTheFeatureButton,
          heatStrokeInsuranceGuidePositiveButton);
    }
    // getResourceName turns the stored numeric ID into its full resource name, so the exception
    // text names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
