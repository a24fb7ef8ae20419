/*
 * Binds an error screen whose root is a ConstraintLayout, exposing twelve children: a button area
 * with a retry Button and a quit TextView, an error icon, two titles, a scroll view, a phone
 * number text, two description images and two description areas. Callers inflate through either
 * overload or pass an existing view to bind; both paths end in bind. bind checks the twelve ids in
 * a fixed order and constructs the binding only if all are found. The first miss turns into a
 * NullPointerException naming that id, so a binding never holds a null field.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * The private constructor means instances come only from bind, after every child has been found.
 */
public final class FragmentMonitoringSensorSimActivateErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout buttonArea;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final ImageView monitoringSensorSimActivateErrorDescription2Image;
    @NonNull
    public final ImageView monitoringSensorSimActivateErrorDescription6Image;
    @NonNull
    public final LinearLayout monitoringSensorSimActivateErrorDescriptionArea;
    @NonNull
    public final LinearLayout monitoringSensorSimActivateErrorDescriptionArea11;
    @NonNull
    public final TextView monitoringSensorSimActivateErrorPhoneNumber;
    /**
     * quitButton is typed as a TextView while retryButton is a Button, so only TextView members
     * are available on quitButton without a cast.
     */
    @NonNull
    public final TextView quitButton;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView title;
    /**
     * Returned by getRoot; bind casts the root view to ConstraintLayout when it builds the
     * binding.
     */
    private final ConstraintLayout rootView;

    /**
     * Parameters follow the same order as the arguments bind passes; several share a type
     * (ImageView, LinearLayout, TextView), so a swapped pair would still compile but put views in
     * the wrong fields.
     */
    private FragmentMonitoringSensorSimActivateErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout buttonArea, @NonNull ImageView errorIcon,
            @NonNull ImageView monitoringSensorSimActivateErrorDescription2Image,
            @NonNull ImageView monitoringSensorSimActivateErrorDescription6Image,
            @NonNull LinearLayout monitoringSensorSimActivateErrorDescriptionArea,
            @NonNull LinearLayout monitoringSensorSimActivateErrorDescriptionArea11,
            @NonNull TextView monitoringSensorSimActivateErrorPhoneNumber, @NonNull TextView quitButton,
            @NonNull Button retryButton, @NonNull ScrollView scrollView, @NonNull TextView textTitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonArea = buttonArea;
        this.errorIcon = errorIcon;
        this.monitoringSensorSimActivateErrorDescription2Image = monitoringSensorSimActivateErrorDescription2Image;
        this.monitoringSensorSimActivateErrorDescription6Image = monitoringSensorSimActivateErrorDescription6Image;
        this.monitoringSensorSimActivateErrorDescriptionArea = monitoringSensorSimActivateErrorDescriptionArea;
        this.monitoringSensorSimActivateErrorDescriptionArea11 = monitoringSensorSimActivateErrorDescriptionArea11;
        this.monitoringSensorSimActivateErrorPhoneNumber = monitoringSensorSimActivateErrorPhoneNumber;
        this.quitButton = quitButton;
        this.retryButton = retryButton;
        this.scrollView = scrollView;
        this.textTitle = textTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMonitoringSensorSimActivateErrorBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMonitoringSensorSimActivateErrorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent fixed to false, so the inflater returns the layout root
        // itself and attaching is left to the check below.
        View root = inflater.inflate(R.layout.fragment_monitoring_sensor_sim_activate_error, parent, false);
        // Calling with attachToParent true and a null parent fails at addView, so that pair of
        // arguments is not allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works like the other bind methods: assign id, look up the child, leave the labeled block on
     * null; only the final return leaves the method normally.
     */
    @NonNull
    public static FragmentMonitoringSensorSimActivateErrorBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is then reported in the exception.
        int id;
        missingId: {
            // Twelve lookups follow in this order; when several views are missing, only the
            // earliest in the list appears in the message.
            id = R.id.button_area;
            LinearLayout buttonArea = ViewBindings.findChildViewById(rootView, id);
            if (buttonArea == null) {
                break missingId;
            }

            id = R.id.error_icon;
            ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }

            id = R.id.monitoring_sensor_sim_activate_error_description2_image;
            ImageView monitoringSensorSimActivateErrorDescription2Image = ViewBindings.findChildViewById(rootView, id);
            if (monitoringSensorSimActivateErrorDescription2Image == null) {
                break missingId;
            }

            id = R.id.monitoring_sensor_sim_activate_error_description6_image;
            ImageView monitoringSensorSimActivateErrorDescription6Image = ViewBindings.findChildViewById(rootView, id);
            if (monitoringSensorSimActivateErrorDescription6Image == null) {
                break missingId;
            }

            id = R.id.monitoring_sensor_sim_activate_error_description_area;
            LinearLayout monitoringSensorSimActivateErrorDescriptionArea = ViewBindings.findChildViewById(rootView, id);
            if (monitoringSensorSimActivateErrorDescriptionArea == null) {
                break missingId;
            }

            id = R.id.monitoring_sensor_sim_activate_error_description_area_11;
            LinearLayout monitoringSensorSimActivateErrorDescriptionArea11 = ViewBindings.findChildViewById(rootView, id);
            if (monitoringSensorSimActivateErrorDescriptionArea11 == null) {
                break missingId;
            }

            id = R.id.monitoring_sensor_sim_activate_error_phone_number;
            TextView monitoringSensorSimActivateErrorPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (monitoringSensorSimActivateErrorPhoneNumber == null) {
                break missingId;
            }

            id = R.id.quit_button;
            TextView quitButton = ViewBindings.findChildViewById(rootView, id);
            if (quitButton == null) {
                break missingId;
            }

            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // The id here is scroll_view, not the scrollView id looked up by the sim-activate
            // binding, so the two layouts cannot share that lookup.
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // title and text_title are separate ids, and each must be present for bind to succeed.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, after all twelve lookups; a root of
            // another type throws ClassCastException at this point rather than the missing-view
            // error.
            return new FragmentMonitoringSensorSimActivateErrorBinding((ConstraintLayout) rootView, buttonArea,
                    errorIcon, monitoringSensorSimActivateErrorDescription2Image,
                    monitoringSensorSimActivateErrorDescription6Image,
                    monitoringSensorSimActivateErrorDescriptionArea,
                    monitoringSensorSimActivateErrorDescriptionArea11,
                    monitoringSensorSimActivateErrorPhoneNumber, quitButton, retryButton, scrollView,
                    textTitle, title);
        }
        // For example, a layout lacking retry_button yields "Missing required view with ID:
        // com.au.gartanix:id/retry_button".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
