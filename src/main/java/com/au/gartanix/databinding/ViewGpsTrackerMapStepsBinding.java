/*
 * Wraps a ConstraintLayout root and six child views (two text views, three image views and a card)
 * and exposes each as a final field. Inflation runs through one overload that inflates detached,
 * optionally attaches to a parent, then calls bind. bind looks up the children one at a time in a
 * fixed order and stops at the first one it cannot find, reporting that id's resource name in a
 * NullPointerException. A holder is built only when all six are found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

@SuppressWarnings("unchecked")
public final class ViewGpsTrackerMapStepsBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView gpsTrackerFootprints;

    @NonNull
    public final ImageView setHeightBalloon;

    @NonNull
    public final TextView stepCount;

    @NonNull
    public final CardView stepsBtn;

    @NonNull
    public final ImageView updateHeightBalloon;

    private ViewGpsTrackerMapStepsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dateText, @NonNull ImageView gpsTrackerFootprints,
            @NonNull ImageView setHeightBalloon, @NonNull TextView stepCount,
            @NonNull CardView stepsBtn, @NonNull ImageView updateHeightBalloon) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.gpsTrackerFootprints = gpsTrackerFootprints;
        this.setHeightBalloon = setHeightBalloon;
        this.stepCount = stepCount;
        this.stepsBtn = stepsBtn;
        this.updateHeightBalloon = updateHeightBalloon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGpsTrackerMapStepsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means nothing is attached, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGpsTrackerMapStepsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached; the parent, when given, only supplies layout params,
        // and attaching is a separate step.
        View root = inflater.inflate(R.layout.view_gps_tracker_map_steps, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGpsTrackerMapStepsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the first view that could
        // not be found. For example, if date_text and gps_tracker_footprints are found but
        // set_height_balloon is not, id ends as R.id.set_height_balloon and the last three ids are
        // never searched.
        missingId: {
            id = R.id.date_text;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null if the root is not a ViewGroup, which leads to the exception below.
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.gps_tracker_footprints;
            ImageView gpsTrackerFootprints = ViewBindings.findChildViewById(rootView, id);
            if (gpsTrackerFootprints == null) {
                break missingId;
            }

            id = R.id.set_height_balloon;
            ImageView setHeightBalloon = ViewBindings.findChildViewById(rootView, id);
            if (setHeightBalloon == null) {
                break missingId;
            }

            id = R.id.step_count;
            TextView stepCount = ViewBindings.findChildViewById(rootView, id);
            if (stepCount == null) {
                break missingId;
            }

            id = R.id.steps_btn;
            CardView stepsBtn = ViewBindings.findChildViewById(rootView, id);
            if (stepsBtn == null) {
                break missingId;
            }

            id = R.id.update_height_balloon;
            ImageView updateHeightBalloon = ViewBindings.findChildViewById(rootView, id);
            if (updateHeightBalloon == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast requires the root to be a
            // ConstraintLayout.
            return new ViewGpsTrackerMapStepsBinding((ConstraintLayout) rootView, dateText,
                    gpsTrackerFootprints, setHeightBalloon, stepCount, stepsBtn,
                    updateHeightBalloon);
        }
        // getResourceName turns the numeric id into its package-qualified resource name so the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
