/*
 * Gives typed access to the four required children of the activity_gps_tracker01_settings layout;
 * the toolbar among them is wrapped in a LayoutActionbarBinding. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent if asked, and pass the root to bind. bind
 * checks each ID in order and throws with the resource name of the first one it cannot find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityGpsTracker01SettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout loading;

    @NonNull
    public final ProgressBar progressBar4;

    /**
     * Nested binding built from the view under R.id.toolbar, so the action bar's inner views are
     * reached through it rather than through a raw View.
     */
    @NonNull
    public final LayoutActionbarBinding toolbar;

    /**
     * Private constructor that stores the arguments as given; bind has already rejected every null
     * before calling it.
     */
    private ActivityGpsTracker01SettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ConstraintLayout loading,
            @NonNull ProgressBar progressBar4, @NonNull LayoutActionbarBinding toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.loading = loading;
        this.progressBar4 = progressBar4;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGpsTracker01SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGpsTracker01SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the call returns the layout root itself, which bind expects;
        // passing parent still gives the root layout params derived from it.
        View root = inflater.inflate(R.layout.activity_gps_tracker01_settings, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGpsTracker01SettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Lookups run in the order container, loading, progressBar4, toolbar. The first null
        // result leaves its ID in id and jumps past the block to the throw.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.loading;
            ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.progressBar4;
            ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar4 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null.
            LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

            // The root is cast, not searched for, so a view passed in with another root type fails
            // here with ClassCastException.
            return new ActivityGpsTracker01SettingsBinding((ConstraintLayout) rootView, container,
                    loading, progressBar4, binding_toolbar);
        }
        // Reached only through a break; the resource name makes the message read package:id/name
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
