/*
 * Inflates the fragment_monitoring_sensor_initial_settings_for_wbgt layout and gives typed access
 * to its root and four children: a next Button, a ScrollView, and a LinearLayout and RadioButton
 * pair for wbgt. inflate builds the view tree and hands it to bind. bind finds each child by id
 * and calls the private constructor only after all four are found; otherwise it throws.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorInitialSettingsForWbgtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same next_button id as the motion-detect binding; ids are resolved only inside the
   * root passed to bind, so both bindings can hold views from different trees.
   */
  @NonNull
  public final Button nextButton;

  @NonNull
  public final ScrollView viewArea;

  @NonNull
  public final LinearLayout wbgtLayout;

  @NonNull
  public final RadioButton wbgtRadio;

  private FragmentMonitoringSensorInitialSettingsForWbgtBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextButton, @NonNull ScrollView viewArea, @NonNull LinearLayout wbgtLayout,
      @NonNull RadioButton wbgtRadio) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.viewArea = viewArea;
    this.wbgtLayout = wbgtLayout;
    this.wbgtRadio = wbgtRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorInitialSettingsForWbgtBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorInitialSettingsForWbgtBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so layout parameters come from parent but attaching is done
    // explicitly; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_initial_settings_for_wbgt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorInitialSettingsForWbgtBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Checked in the order next_button, view_area, wbgt_layout, wbgt_radio, and bind stops at
      // the first null.
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.view_area;
      ScrollView viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      id = R.id.wbgt_layout;
      LinearLayout wbgtLayout = ViewBindings.findChildViewById(rootView, id);
      if (wbgtLayout == null) {
        break missingId;
      }

      id = R.id.wbgt_radio;
      RadioButton wbgtRadio = ViewBindings.findChildViewById(rootView, id);
      if (wbgtRadio == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated or given root is a
      // ConstraintLayout.
      return new FragmentMonitoringSensorInitialSettingsForWbgtBinding((ConstraintLayout) rootView,
          nextButton, viewArea, wbgtLayout, wbgtRadio);
    }
    // Only the first failing id is reported: a root lacking both wbgt_layout and wbgt_radio yields
    // a message naming wbgt_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
