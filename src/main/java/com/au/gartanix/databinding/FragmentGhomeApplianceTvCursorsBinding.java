/*
 * Gives typed access to the fourteen child views of layout fragment_ghome_appliance_tv_cursors:
 * seven ImageButtons, four MaskedImageButtons for the cursor buttons, one ImageView and two
 * guidelines. Either inflate overload builds the tree and passes its root to bind. bind looks up
 * each view by id in a fixed order and calls the private constructor only when all were found. An
 * absent view stops bind with a NullPointerException naming the first missing id, so a returned
 * binding never has a null field. getRoot returns the ConstraintLayout the caller shows or
 * attaches.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.au.gartanix.ghome.presentation.activity.common.parts.MaskedImageButton;

public final class FragmentGhomeApplianceTvCursorsBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts its argument to ConstraintLayout only after all lookups
     * pass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnBs;

    @NonNull
    public final ImageButton btnCs;

    /**
     * The four cursor buttons are typed MaskedImageButton, so the views with these ids must be
     * that class or a subclass. A plain ImageButton under one of these ids makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final MaskedImageButton btnCursorDown;

    @NonNull
    public final MaskedImageButton btnCursorLeft;

    @NonNull
    public final MaskedImageButton btnCursorRight;

    @NonNull
    public final MaskedImageButton btnCursorUp;

    @NonNull
    public final ImageButton btnDecision;

    @NonNull
    public final ImageButton btnDigitalBroadcasting;

    @NonNull
    public final ImageButton btnSchedule;

    @NonNull
    public final ImageButton btnSwitch;

    /**
     * Declared as ImageView, so any ImageView subclass carrying this id satisfies bind.
     */
    @NonNull
    public final ImageView crossCursorBg;

    @NonNull
    public final Guideline guideline1Vertical;

    @NonNull
    public final Guideline guideline2Vertical;

    /**
     * Private, so only bind constructs instances. It copies each reference into its field without
     * checks, since bind already refused nulls.
     */
    private FragmentGhomeApplianceTvCursorsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnBack,
            @NonNull ImageButton btnBs,
            @NonNull ImageButton btnCs,
            @NonNull MaskedImageButton btnCursorDown,
            @NonNull MaskedImageButton btnCursorLeft,
            @NonNull MaskedImageButton btnCursorRight,
            @NonNull MaskedImageButton btnCursorUp,
            @NonNull ImageButton btnDecision,
            @NonNull ImageButton btnDigitalBroadcasting,
            @NonNull ImageButton btnSchedule,
            @NonNull ImageButton btnSwitch,
            @NonNull ImageView crossCursorBg,
            @NonNull Guideline guideline1Vertical,
            @NonNull Guideline guideline2Vertical) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBs = btnBs;
        this.btnCs = btnCs;
        this.btnCursorDown = btnCursorDown;
        this.btnCursorLeft = btnCursorLeft;
        this.btnCursorRight = btnCursorRight;
        this.btnCursorUp = btnCursorUp;
        this.btnDecision = btnDecision;
        this.btnDigitalBroadcasting = btnDigitalBroadcasting;
        this.btnSchedule = btnSchedule;
        this.btnSwitch = btnSwitch;
        this.crossCursorBg = crossCursorBg;
        this.guideline1Vertical = guideline1Vertical;
        this.guideline2Vertical = guideline2Vertical;
    }

    /**
     * Same instance on every call, typed as ConstraintLayout rather than the View the interface
     * promises.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching; the root then has no container-derived layout
     * parameters.
     */
    @NonNull
    public static FragmentGhomeApplianceTvCursorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGhomeApplianceTvCursorsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout parameters, and attaching happens separately. This
        // keeps root the layout's own top view rather than the parent LayoutInflater would return
        // when attaching. A true attachToParent with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_ghome_appliance_tv_cursors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids, view types and the root class, not which layout produced the tree. Any
     * ConstraintLayout holding matching views under all fourteen ids binds.
     */
    @NonNull
    public static FragmentGhomeApplianceTvCursorsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, named in the exception if that view is missing.
        int id;
        // Every failed lookup breaks out of this block past the return, leaving id set to the id
        // that was not found.
        missingId: {
            // Order follows id names alphabetically, from btn_back to guideline_2_vertical. With
            // btn_cs and btn_switch both missing, the message names btn_cs.
            id = R.id.btn_back;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_bs;
            ImageButton btnBs = ViewBindings.findChildViewById(rootView, id);
            if (btnBs == null) {
                break missingId;
            }

            id = R.id.btn_cs;
            ImageButton btnCs = ViewBindings.findChildViewById(rootView, id);
            if (btnCs == null) {
                break missingId;
            }

            id = R.id.btn_cursor_down;
            // The generic lookup result is cast to MaskedImageButton at this assignment, which is
            // where a view of the wrong class fails.
            MaskedImageButton btnCursorDown = ViewBindings.findChildViewById(rootView, id);
            if (btnCursorDown == null) {
                break missingId;
            }

            id = R.id.btn_cursor_left;
            MaskedImageButton btnCursorLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnCursorLeft == null) {
                break missingId;
            }

            id = R.id.btn_cursor_right;
            MaskedImageButton btnCursorRight = ViewBindings.findChildViewById(rootView, id);
            if (btnCursorRight == null) {
                break missingId;
            }

            id = R.id.btn_cursor_up;
            MaskedImageButton btnCursorUp = ViewBindings.findChildViewById(rootView, id);
            if (btnCursorUp == null) {
                break missingId;
            }

            id = R.id.btn_decision;
            ImageButton btnDecision = ViewBindings.findChildViewById(rootView, id);
            if (btnDecision == null) {
                break missingId;
            }

            id = R.id.btn_digital_broadcasting;
            ImageButton btnDigitalBroadcasting = ViewBindings.findChildViewById(rootView, id);
            if (btnDigitalBroadcasting == null) {
                break missingId;
            }

            id = R.id.btn_schedule;
            ImageButton btnSchedule = ViewBindings.findChildViewById(rootView, id);
            if (btnSchedule == null) {
                break missingId;
            }

            id = R.id.btn_switch;
            ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.cross_cursor_bg;
            ImageView crossCursorBg = ViewBindings.findChildViewById(rootView, id);
            if (crossCursorBg == null) {
                break missingId;
            }

            id = R.id.guideline_1_vertical;
            Guideline guideline1Vertical = ViewBindings.findChildViewById(rootView, id);
            if (guideline1Vertical == null) {
                break missingId;
            }

            id = R.id.guideline_2_vertical;
            Guideline guideline2Vertical = ViewBindings.findChildViewById(rootView, id);
            if (guideline2Vertical == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed, so no field of the new binding is
            // null.
            return new FragmentGhomeApplianceTvCursorsBinding((ConstraintLayout) rootView, btnBack,
                    btnBs, btnCs, btnCursorDown, btnCursorLeft, btnCursorRight, btnCursorUp,
                    btnDecision, btnDigitalBroadcasting, btnSchedule, btnSwitch, crossCursorBg,
                    guideline1Vertical, guideline2Vertical);
        }
        // Converts the numeric id into its package:type/entry name so the message identifies the
        // missing view. Unknown ids raise Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
