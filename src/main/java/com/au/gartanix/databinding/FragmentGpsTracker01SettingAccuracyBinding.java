/*
 * Holds typed references to the views of the positioning accuracy settings layout, whose root is a
 * ConstraintLayout. A caller inflates the layout through one of the two inflate overloads, or
 * hands an already inflated root to bind. bind looks up each required child by id and builds the
 * object only when all six are found. If any is absent it throws an exception naming that view's
 * resource id, so a returned binding never holds a null field.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01SettingAccuracyBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; getRoot returns this same instance rather
     * than a looked-up child.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Switch enableGpsModeSwitch;

    @NonNull
    public final ConstraintLayout gpsModeLayout;

    @NonNull
    public final View grayLine;

    @NonNull
    public final View grayLine2;

    @NonNull
    public final TextView positioningAccuracyDescription;

    @NonNull
    public final TextView positioningAccuracyTitle;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private FragmentGpsTracker01SettingAccuracyBinding(@NonNull ConstraintLayout rootView,
            @NonNull Switch enableGpsModeSwitch, @NonNull ConstraintLayout gpsModeLayout,
            @NonNull View grayLine, @NonNull View grayLine2,
            @NonNull TextView positioningAccuracyDescription,
            @NonNull TextView positioningAccuracyTitle) {
        this.rootView = rootView;
        this.enableGpsModeSwitch = enableGpsModeSwitch;
        this.gpsModeLayout = gpsModeLayout;
        this.grayLine = grayLine;
        this.grayLine2 = grayLine2;
        this.positioningAccuracyDescription = positioningAccuracyDescription;
        this.positioningAccuracyTitle = positioningAccuracyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpsTracker01SettingAccuracyBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent and false leave the root unattached, and with no parent the inflater
        // builds no LayoutParams from the root's layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGpsTracker01SettingAccuracyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off here: the parent only supplies LayoutParams, and attaching is
        // done separately so that bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_gps_tracker01_setting_accuracy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGpsTracker01SettingAccuracyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in id before searching, so a break leaves id holding the first
        // id that was not found.
        missingId: {
            id = R.id.enable_gps_mode_switch;
            Switch enableGpsModeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableGpsModeSwitch == null) {
                break missingId;
            }

            id = R.id.gps_mode_layout;
            ConstraintLayout gpsModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (gpsModeLayout == null) {
                break missingId;
            }

            id = R.id.gray_line;
            View grayLine = ViewBindings.findChildViewById(rootView, id);
            if (grayLine == null) {
                break missingId;
            }

            id = R.id.gray_line2;
            View grayLine2 = ViewBindings.findChildViewById(rootView, id);
            if (grayLine2 == null) {
                break missingId;
            }

            id = R.id.positioning_accuracy_description;
            TextView positioningAccuracyDescription = ViewBindings.findChildViewById(rootView, id);
            if (positioningAccuracyDescription == null) {
                break missingId;
            }

            id = R.id.positioning_accuracy_title;
            TextView positioningAccuracyTitle = ViewBindings.findChildViewById(rootView, id);
            if (positioningAccuracyTitle == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentGpsTracker01SettingAccuracyBinding((ConstraintLayout) rootView,
                    enableGpsModeSwitch, gpsModeLayout, grayLine, grayLine2,
                    positioningAccuracyDescription, positioningAccuracyTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing switch yields a message
        // ending in id/enable_gps_mode_switch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
