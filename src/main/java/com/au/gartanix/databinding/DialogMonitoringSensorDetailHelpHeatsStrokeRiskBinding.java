/*
 * Gives typed access to the heat stroke risk help dialog layout, whose root is a ScrollView
 * holding a close image and a text link. Both inflate overloads inflate the layout and pass its
 * root to bind. Callers with a root they inflated themselves call bind directly. bind resolves
 * each child by ID before building the instance, so a returned binding always has every field set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * 熱中症リスク 詳細ヘルプダイアログレイアウト。
 */
public final class DialogMonitoringSensorDetailHelpHeatsStrokeRiskBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final TextView meteorologicalSocietyHpLink;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after both
   * lookups have returned non-null views.
   */
  private DialogMonitoringSensorDetailHelpHeatsStrokeRiskBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull TextView meteorologicalSocietyHpLink) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.meteorologicalSocietyHpLink = meteorologicalSocietyHpLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonitoringSensorDetailHelpHeatsStrokeRiskBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonitoringSensorDetailHelpHeatsStrokeRiskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, and bind needs that root. Attaching, when asked for, happens in a separate step.
    View root = inflater.inflate(R.layout.dialog_monitoring_sensor_detail_help_heats_stroke_risk, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonitoringSensorDetailHelpHeatsStrokeRiskBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        // break leaves the labeled block while id still holds the failed lookup. For example, if
        // both children are missing, close_btn is reported because it is checked first.
        break missingId;
      }

      id = R.id.meteorological_society_hp_link;
      TextView meteorologicalSocietyHpLink = ViewBindings.findChildViewById(rootView, id);
      if (meteorologicalSocietyHpLink == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new DialogMonitoringSensorDetailHelpHeatsStrokeRiskBinding((ScrollView) rootView,
          closeBtn, meteorologicalSocietyHpLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
