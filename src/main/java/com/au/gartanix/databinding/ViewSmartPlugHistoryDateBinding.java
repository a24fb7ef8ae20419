/*
 * Binds the view_smart_plug_history_date layout, rooted at a RelativeLayout, to five required
 * TextViews found by id. inflate builds the view tree and hands its root to bind. bind resolves
 * the ids in a fixed order and returns a binding only if all five are present, otherwise it
 * throws. Callers can therefore read any field without a null check.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ViewSmartPlugHistoryDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayOfMonth;

  @NonNull
  public final TextView dayOfMonthUnit;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView monthUnit;

  private ViewSmartPlugHistoryDateBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull TextView dayOfMonth, @NonNull TextView dayOfMonthUnit, @NonNull TextView month,
      @NonNull TextView monthUnit) {
    this.rootView = rootView;
    this.day = day;
    this.dayOfMonth = dayOfMonth;
    this.dayOfMonthUnit = dayOfMonthUnit;
    this.month = month;
    this.monthUnit = monthUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartPlugHistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartPlugHistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, reaches bind, while the parent still
    // supplies matching layout params. When attachToParent is true, the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_smart_plug_history_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartPlugHistoryDateBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a miss can name it in the error.
    int id;
    missingId: {
      // id is reassigned before each lookup, so the throw names the first id, in this order, whose
      // view is missing. If month and month_unit were both absent, the three earlier lookups would
      // succeed and the error would name only month.
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_of_month;
      TextView dayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth == null) {
        break missingId;
      }

      id = R.id.day_of_month_unit;
      TextView dayOfMonthUnit = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonthUnit == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.month_unit;
      TextView monthUnit = ViewBindings.findChildViewById(rootView, id);
      if (monthUnit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Otherwise it throws
      // ClassCastException, and only after all five lookups have passed.
      return new ViewSmartPlugHistoryDateBinding((RelativeLayout) rootView, day, dayOfMonth,
          dayOfMonthUnit, month, monthUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
