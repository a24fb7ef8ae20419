/*
 * Gives typed access to the views of the activity_gps_tracker01_map layout, so callers use fields
 * instead of repeated ID lookups. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both routes end in bind, which looks up
 * every required child in a fixed order and builds the object through the private constructor. The
 * steps count view and the toolbar are each wrapped in their own binding object rather than stored
 * as plain views. If any child is absent from the tree, bind throws instead of returning a partly
 * filled object.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.screen.device.gpstracker.view.BatteryImageView;
import com.au.gartanix.R;

public final class ActivityGpsTracker01MapBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed only through getRoot. bind casts it to
     * ConstraintLayout, so a layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BatteryImageView batteryIcon;

    @NonNull
    public final Button buttonHistory;

    @NonNull
    public final Button buttonLatest;

    @NonNull
    public final ConstraintLayout firmwareUpdatingBar;

    @NonNull
    public final Guideline guideline19;

    @NonNull
    public final FragmentContainerView historyFragment;

    @NonNull
    public final LinearLayout informationArea;

    @NonNull
    public final FragmentContainerView latestFragment;

    @NonNull
    public final ConstraintLayout latestNullBar;

    @NonNull
    public final ConstraintLayout noBatteryBar;

    @NonNull
    public final ConstraintLayout pollingErrorBar;

    /**
     * Nested binding built by ViewGpsTrackerMapStepsBinding.bind from the view found under
     * steps_count_view, so the views inside it are reached through this object rather than through
     * a plain View.
     */
    @NonNull
    public final ViewGpsTrackerMapStepsBinding stepsCountView;

    /**
     * Nested binding over the view found under R.id.toolbar, built the same way as stepsCountView.
     */
    @NonNull
    public final LayoutActionbarBinding toolbar;

    /**
     * Private, so instances come only from bind; it stores each argument unchanged and relies on
     * bind having already rejected any missing view.
     */
    private ActivityGpsTracker01MapBinding(@NonNull ConstraintLayout rootView,
            @NonNull BatteryImageView batteryIcon, @NonNull Button buttonHistory,
            @NonNull Button buttonLatest, @NonNull ConstraintLayout firmwareUpdatingBar,
            @NonNull Guideline guideline19, @NonNull FragmentContainerView historyFragment,
            @NonNull LinearLayout informationArea, @NonNull FragmentContainerView latestFragment,
            @NonNull ConstraintLayout latestNullBar, @NonNull ConstraintLayout noBatteryBar,
            @NonNull ConstraintLayout pollingErrorBar,
            @NonNull ViewGpsTrackerMapStepsBinding stepsCountView,
            @NonNull LayoutActionbarBinding toolbar) {
        this.rootView = rootView;
        this.batteryIcon = batteryIcon;
        this.buttonHistory = buttonHistory;
        this.buttonLatest = buttonLatest;
        this.firmwareUpdatingBar = firmwareUpdatingBar;
        this.guideline19 = guideline19;
        this.historyFragment = historyFragment;
        this.informationArea = informationArea;
        this.latestFragment = latestFragment;
        this.latestNullBar = latestNullBar;
        this.noBatteryBar = noBatteryBar;
        this.pollingErrorBar = pollingErrorBar;
        this.stepsCountView = stepsCountView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGpsTracker01MapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params derived from a parent and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGpsTracker01MapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, LayoutInflater returns the layout's own root rather than the
        // parent, which bind needs; the parent is still passed so the root gets layout params
        // derived from it.
        View root = inflater.inflate(R.layout.activity_gps_tracker01_map, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree contains the required IDs, whether or not it came from inflate.
     * Each lookup result is generic and is cast to the field's type, so a view of the wrong class
     * under a known ID throws ClassCastException rather than being skipped.
     */
    @NonNull
    public static ActivityGpsTracker01MapBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the ID that was
        // not found. The lookups run in field order, so when several views are missing only the
        // first is reported, battery_icon before button_history and so on.
        missingId: {
            id = R.id.battery_icon;
            BatteryImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
            if (batteryIcon == null) {
                break missingId;
            }

            id = R.id.button_history;
            Button buttonHistory = ViewBindings.findChildViewById(rootView, id);
            if (buttonHistory == null) {
                break missingId;
            }

            id = R.id.button_latest;
            Button buttonLatest = ViewBindings.findChildViewById(rootView, id);
            if (buttonLatest == null) {
                break missingId;
            }

            id = R.id.firmware_updating_bar;
            ConstraintLayout firmwareUpdatingBar = ViewBindings.findChildViewById(rootView, id);
            if (firmwareUpdatingBar == null) {
                break missingId;
            }

            id = R.id.guideline19;
            Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
            if (guideline19 == null) {
                break missingId;
            }

            id = R.id.history_fragment;
            FragmentContainerView historyFragment = ViewBindings.findChildViewById(rootView, id);
            if (historyFragment == null) {
                break missingId;
            }

            id = R.id.information_area;
            LinearLayout informationArea = ViewBindings.findChildViewById(rootView, id);
            if (informationArea == null) {
                break missingId;
            }

            id = R.id.latest_fragment;
            FragmentContainerView latestFragment = ViewBindings.findChildViewById(rootView, id);
            if (latestFragment == null) {
                break missingId;
            }

            id = R.id.latest_null_bar;
            ConstraintLayout latestNullBar = ViewBindings.findChildViewById(rootView, id);
            if (latestNullBar == null) {
                break missingId;
            }

            id = R.id.no_battery_bar;
            ConstraintLayout noBatteryBar = ViewBindings.findChildViewById(rootView, id);
            if (noBatteryBar == null) {
                break missingId;
            }

            id = R.id.polling_error_bar;
            ConstraintLayout pollingErrorBar = ViewBindings.findChildViewById(rootView, id);
            if (pollingErrorBar == null) {
                break missingId;
            }

            id = R.id.steps_count_view;
            // Kept as a plain View because only the nested binding built below needs its concrete
            // type.
            View stepsCountView = ViewBindings.findChildViewById(rootView, id);
            if (stepsCountView == null) {
                break missingId;
            }
            // The nested bind runs only after the null check above, so it is never handed null.
            ViewGpsTrackerMapStepsBinding binding_stepsCountView = ViewGpsTrackerMapStepsBinding.bind(stepsCountView);

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

            // Reached only when all thirteen lookups succeeded; the root itself is cast rather
            // than looked up.
            return new ActivityGpsTracker01MapBinding((ConstraintLayout) rootView, batteryIcon,
                    buttonHistory, buttonLatest, firmwareUpdatingBar, guideline19, historyFragment,
                    informationArea, latestFragment, latestNullBar, noBatteryBar, pollingErrorBar,
                    binding_stepsCountView, binding_toolbar);
        }
        // getResourceName turns the numeric ID into a name of the form package:id/battery_icon, so
        // the message names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a missing layout child fail at bind time instead of leaving a null
        // field to be hit later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
