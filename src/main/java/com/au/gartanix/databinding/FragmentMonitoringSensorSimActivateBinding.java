/*
 * Binds a small screen whose root is a ConstraintLayout, with a continue button, a progress bar
 * and a scroll view. Both inflate overloads go through bind, which looks up the three children in
 * a fixed order. bind returns a binding only when all three are found; otherwise it throws a
 * NullPointerException naming the first missing id, so the fields are never null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorSimActivateBinding implements ViewBinding {
    @NonNull
    public final Button continueBtn;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Only getRoot exposes this field; unlike the settings binding, no public field holds the
     * root.
     */
    private final ConstraintLayout rootView;

    private FragmentMonitoringSensorSimActivateBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button continueBtn, @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMonitoringSensorSimActivateBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMonitoringSensorSimActivateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and addView below attaches the root only when
        // attachToParent is true; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_monitoring_sensor_sim_activate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMonitoringSensorSimActivateBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is then reported in the exception.
        int id;
        missingId: {
            // The root is not cast until the return, so a root that is not a ConstraintLayout
            // fails with ClassCastException only after all three children have been found.
            id = R.id.continue_btn;
            Button continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // This id is scrollView in camel case, a different resource id from the scroll_view
            // used in the error layout.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new FragmentMonitoringSensorSimActivateBinding((ConstraintLayout) rootView, continueBtn,
                    progressBar, scrollView);
        }
        // If continue_btn were missing, id would still hold R.id.continue_btn here, and the
        // message would name that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
