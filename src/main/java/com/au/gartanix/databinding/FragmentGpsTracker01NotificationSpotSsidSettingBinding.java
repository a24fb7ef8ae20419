/*
 * Binds the SSID spot setting screen: a scroll view, a select area with an SSID select button, and
 * a Material text input made of a TextInputLayout and a TextInputEditText. It also binds the
 * ssidSelectInformation, ssidSettingOver and spotTypeSetting texts, a question icon button and a
 * next button. inflate creates the root from its layout resource, and bind resolves each child by
 * id in order. bind builds the binding through the private constructor only when all ten lookups
 * succeed; at the first absent id it throws with that id's resource name. rootLayout is not looked
 * up, because it is the root view itself, so it and getRoot refer to one object.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * データバインディングクラス
 */
public final class FragmentGpsTracker01NotificationSpotSsidSettingBinding implements ViewBinding {
    /**
     * The same object as rootLayout; kept as its own field so getRoot can return it through the
     * ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ImageButton questionIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout selectArea;

    @NonNull
    public final Button selectSsidButton;

    @NonNull
    public final TextView spotTypeSetting;

    @NonNull
    public final TextView ssidSelectInformation;

    @NonNull
    public final TextView ssidSettingOver;

    @NonNull
    public final TextInputEditText ssidValue;

    /**
     * Found by its own id, separately from ssidValue; both must be present for bind to succeed.
     */
    @NonNull
    public final TextInputLayout textInputSsid;

    /**
     * Private; bind is the only caller, so each argument has already been null-checked.
     */
    private FragmentGpsTracker01NotificationSpotSsidSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button nextButton, @NonNull ImageButton questionIcon, @NonNull ConstraintLayout rootLayout,
            @NonNull ScrollView scrollView, @NonNull LinearLayout selectArea, @NonNull Button selectSsidButton,
            @NonNull TextView spotTypeSetting, @NonNull TextView ssidSelectInformation,
            @NonNull TextView ssidSettingOver, @NonNull TextInputEditText ssidValue,
            @NonNull TextInputLayout textInputSsid) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.questionIcon = questionIcon;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.selectArea = selectArea;
        this.selectSsidButton = selectSsidButton;
        this.spotTypeSetting = spotTypeSetting;
        this.ssidSelectInformation = ssidSelectInformation;
        this.ssidSettingOver = ssidSettingOver;
        this.ssidValue = ssidValue;
        this.textInputSsid = textInputSsid;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotSsidSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotSsidSettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the new root. If attachToParent is
        // true, the addView below attaches the root, and parent must not be null.
        View root = inflater.inflate(R.layout.fragment_gps_tracker01_notification_spot_ssid_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotSsidSettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        missingId: {
            id = R.id.next_button;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.question_icon;
            ImageButton questionIcon = ViewBindings.findChildViewById(rootView, id);
            if (questionIcon == null) {
                break missingId;
            }

            // This cast runs after next_button and question_icon are found but before the
            // remaining lookups. A root that is not a ConstraintLayout fails here with
            // ClassCastException, so the later views are never checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.select_area;
            LinearLayout selectArea = ViewBindings.findChildViewById(rootView, id);
            if (selectArea == null) {
                break missingId;
            }

            id = R.id.select_ssid_button;
            Button selectSsidButton = ViewBindings.findChildViewById(rootView, id);
            if (selectSsidButton == null) {
                break missingId;
            }

            id = R.id.spot_type_setting;
            TextView spotTypeSetting = ViewBindings.findChildViewById(rootView, id);
            if (spotTypeSetting == null) {
                break missingId;
            }

            id = R.id.ssid_select_information;
            TextView ssidSelectInformation = ViewBindings.findChildViewById(rootView, id);
            if (ssidSelectInformation == null) {
                break missingId;
            }

            id = R.id.ssid_setting_over;
            TextView ssidSettingOver = ViewBindings.findChildViewById(rootView, id);
            if (ssidSettingOver == null) {
                break missingId;
            }

            id = R.id.ssid_value;
            TextInputEditText ssidValue = ViewBindings.findChildViewById(rootView, id);
            if (ssidValue == null) {
                break missingId;
            }

            id = R.id.text_input_ssid;
            TextInputLayout textInputSsid = ViewBindings.findChildViewById(rootView, id);
            if (textInputSsid == null) {
                break missingId;
            }

            return new FragmentGpsTracker01NotificationSpotSsidSettingBinding((ConstraintLayout) rootView, nextButton,
                    questionIcon, rootLayout, scrollView, selectArea, selectSsidButton, spotTypeSetting,
                    ssidSelectInformation, ssidSettingOver, ssidValue, textInputSsid);
        }
        // Example: with next_button and question_icon found but scroll_view absent, id is
        // R.id.scroll_view and the message ends with its name, for instance
        // package:id/scroll_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
