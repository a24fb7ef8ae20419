/*
 * Wraps a RelativeLayout root holding seven TextViews, exposed as final fields. Three of them (day
 * of month, month and year) each have a matching unit view, and one more text view is named day.
 * inflate creates the view detached, optionally adds it to a parent and passes it to bind. bind
 * looks up the seven views in a fixed order and stops at the first one it cannot find, naming its
 * id in a NullPointerException; a holder is built only when all seven are present.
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

@SuppressWarnings("unchecked")
public final class ViewMonitoringSensorHistoryDateBinding implements ViewBinding {
    /**
     * Private and returned through getRoot, which narrows the return type to RelativeLayout.
     */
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

    @NonNull
    public final TextView year;

    @NonNull
    public final TextView yearUnit;

    private ViewMonitoringSensorHistoryDateBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView day, @NonNull TextView dayOfMonth, @NonNull TextView dayOfMonthUnit,
            @NonNull TextView month, @NonNull TextView monthUnit, @NonNull TextView year,
            @NonNull TextView yearUnit) {
        this.rootView = rootView;
        this.day = day;
        this.dayOfMonth = dayOfMonth;
        this.dayOfMonthUnit = dayOfMonthUnit;
        this.month = month;
        this.monthUnit = monthUnit;
        this.year = year;
        this.yearUnit = yearUnit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMonitoringSensorHistoryDateBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent with false leaves the view unattached, so the caller must add getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMonitoringSensorHistoryDateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root. A non-null parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_monitoring_sensor_history_date, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMonitoringSensorHistoryDateBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the first absent view.
        // For example, if day through month are found but month_unit is not, id ends as
        // R.id.month_unit and year and year_unit are never searched.
        missingId: {
            id = R.id.day;
            // findChildViewById searches below the root, not the root itself, and returns null if
            // the root is not a ViewGroup.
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

            id = R.id.year;
            TextView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            id = R.id.year_unit;
            TextView yearUnit = ViewBindings.findChildViewById(rootView, id);
            if (yearUnit == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. A root that is not a RelativeLayout
            // throws ClassCastException.
            return new ViewMonitoringSensorHistoryDateBinding((RelativeLayout) rootView, day,
                    dayOfMonth, dayOfMonthUnit, month, monthUnit, year, yearUnit);
        }
        // Converts the failing numeric id into its resource name so the message shows which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
