/*
 * Binds the views of one inflated layout to typed fields so callers reach them without doing their
 * own lookups. Both inflate overloads inflate the layout detached, add it to a parent only when
 * asked, and then pass the root to bind. bind is the only path to the private constructor. It
 * resolves the seven ids in turn and fails fast with a NullPointerException naming the first id it
 * cannot find, so a returned instance has every field set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * View binding for activity_linechart: the root ConstraintLayout with 7 views looked up by id.
 */
public final class ActivityLinechartBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as the layout's root
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chart1;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final TextView tvXMax;

  @NonNull
  public final TextView tvYMax;

  private ActivityLinechartBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart1,
      @NonNull ConstraintLayout chartLayout, @NonNull TextView emptyText, @NonNull SeekBar seekBar1,
      @NonNull SeekBar seekBar2, @NonNull TextView tvXMax, @NonNull TextView tvYMax) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartLayout = chartLayout;
    this.emptyText = emptyText;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.tvXMax = tvXMax;
    this.tvYMax = tvYMax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinechartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not applied, so the caller must give
    // it parameters when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_linechart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinechartBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    // Each null check breaks out of this labeled block with id still holding the failed lookup, so
    // the code after the block runs only on failure. For example, if chart1 is found but
    // chart_layout is not, id is R.id.chart_layout, the later lookups never run, and the message
    // names that resource.
    missingId: {
      id = R.id.chart1;
      LineChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.seek_bar1;
      SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seek_bar2;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.tv_x_max;
      TextView tvXMax = ViewBindings.findChildViewById(rootView, id);
      if (tvXMax == null) {
        break missingId;
      }

      id = R.id.tv_y_max;
      TextView tvYMax = ViewBindings.findChildViewById(rootView, id);
      if (tvYMax == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityLinechartBinding((ConstraintLayout) rootView, chart1, chartLayout,
          emptyText, seekBar1, seekBar2, tvXMax, tvYMax);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
