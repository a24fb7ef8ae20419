/*
 * Gives typed access to the views of layout fragment_ghome_appliance_tv_channels, so callers use
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds the twelve number buttons and four vertical guidelines by id and hands
 * them, with the root, to the private constructor. Because bind is the only caller of that
 * constructor, every instance holds all sixteen child views non-null. A missing view instead ends
 * in a NullPointerException naming its id. The caller gets the top view from getRoot to show or
 * attach it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGhomeApplianceTvChannelsBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts the passed root to ConstraintLayout, so a root of any
     * other class fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnNumber1;

    @NonNull
    public final ImageButton btnNumber10;

    @NonNull
    public final ImageButton btnNumber11;

    @NonNull
    public final ImageButton btnNumber12;

    @NonNull
    public final ImageButton btnNumber2;

    @NonNull
    public final ImageButton btnNumber3;

    @NonNull
    public final ImageButton btnNumber4;

    @NonNull
    public final ImageButton btnNumber5;

    @NonNull
    public final ImageButton btnNumber6;

    @NonNull
    public final ImageButton btnNumber7;

    @NonNull
    public final ImageButton btnNumber8;

    @NonNull
    public final ImageButton btnNumber9;

    /**
     * The four guidelines are required exactly like the buttons, so a layout lacking any one of
     * these ids fails in bind even though nothing else in this class reads them.
     */
    @NonNull
    public final Guideline guideline1Vertical;

    @NonNull
    public final Guideline guideline2Vertical;

    @NonNull
    public final Guideline guideline3Vertical;

    @NonNull
    public final Guideline guideline4Vertical;

    /**
     * Private, so bind is the only way to create a binding. The constructor stores each argument
     * as given and checks nothing itself, relying on bind having rejected every null lookup first.
     */
    private FragmentGhomeApplianceTvChannelsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnNumber1,
            @NonNull ImageButton btnNumber10,
            @NonNull ImageButton btnNumber11,
            @NonNull ImageButton btnNumber12,
            @NonNull ImageButton btnNumber2,
            @NonNull ImageButton btnNumber3,
            @NonNull ImageButton btnNumber4,
            @NonNull ImageButton btnNumber5,
            @NonNull ImageButton btnNumber6,
            @NonNull ImageButton btnNumber7,
            @NonNull ImageButton btnNumber8,
            @NonNull ImageButton btnNumber9,
            @NonNull Guideline guideline1Vertical,
            @NonNull Guideline guideline2Vertical,
            @NonNull Guideline guideline3Vertical,
            @NonNull Guideline guideline4Vertical) {
        this.rootView = rootView;
        this.btnNumber1 = btnNumber1;
        this.btnNumber10 = btnNumber10;
        this.btnNumber11 = btnNumber11;
        this.btnNumber12 = btnNumber12;
        this.btnNumber2 = btnNumber2;
        this.btnNumber3 = btnNumber3;
        this.btnNumber4 = btnNumber4;
        this.btnNumber5 = btnNumber5;
        this.btnNumber6 = btnNumber6;
        this.btnNumber7 = btnNumber7;
        this.btnNumber8 = btnNumber8;
        this.btnNumber9 = btnNumber9;
        this.guideline1Vertical = guideline1Vertical;
        this.guideline2Vertical = guideline2Vertical;
        this.guideline3Vertical = guideline3Vertical;
        this.guideline4Vertical = guideline4Vertical;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout and returns the same root instance
     * on every call, so callers can use layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root gets no layout parameters derived from a
     * container; use the three-argument form when the eventual parent is known.
     */
    @NonNull
    public static FragmentGhomeApplianceTvChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets LayoutInflater build layout parameters for the root. If
     * attachToParent is true, parent must not be null, or the addView call below throws
     * NullPointerException.
     */
    @NonNull
    public static FragmentGhomeApplianceTvChannelsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ghome_appliance_tv_channels, parent, false);
        // Attaching here rather than through inflate's own attach flag keeps root as the layout's
        // top view, whereas LayoutInflater returns the parent when it attaches itself, and bind
        // needs the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree, not only one inflated from this layout: it succeeds whenever
     * rootView is a ConstraintLayout and a view of matching type carries each of the sixteen ids
     * beneath it.
     */
    @NonNull
    public static FragmentGhomeApplianceTvChannelsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, named in the exception if that view is missing.
        int id;
        // The block's only normal exit is the return at its end. Every failed lookup breaks out,
        // so reaching the code after the block means id holds the id that was not found.
        missingId: {
            // Lookups run in id-name order, where btn_number_10 to btn_number_12 come before
            // btn_number_2. If both btn_number_2 and btn_number_10 are missing, the message names
            // btn_number_10 because it is checked first.
            id = R.id.btn_number_1;
            // The found view is cast to ImageButton at this assignment, so a view with this id of
            // another class throws ClassCastException instead of being reported as missing.
            ImageButton btnNumber1 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber1 == null) {
                break missingId;
            }

            id = R.id.btn_number_10;
            ImageButton btnNumber10 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber10 == null) {
                break missingId;
            }

            id = R.id.btn_number_11;
            ImageButton btnNumber11 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber11 == null) {
                break missingId;
            }

            id = R.id.btn_number_12;
            ImageButton btnNumber12 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber12 == null) {
                break missingId;
            }

            id = R.id.btn_number_2;
            ImageButton btnNumber2 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber2 == null) {
                break missingId;
            }

            id = R.id.btn_number_3;
            ImageButton btnNumber3 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber3 == null) {
                break missingId;
            }

            id = R.id.btn_number_4;
            ImageButton btnNumber4 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber4 == null) {
                break missingId;
            }

            id = R.id.btn_number_5;
            ImageButton btnNumber5 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber5 == null) {
                break missingId;
            }

            id = R.id.btn_number_6;
            ImageButton btnNumber6 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber6 == null) {
                break missingId;
            }

            id = R.id.btn_number_7;
            ImageButton btnNumber7 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber7 == null) {
                break missingId;
            }

            id = R.id.btn_number_8;
            ImageButton btnNumber8 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber8 == null) {
                break missingId;
            }

            id = R.id.btn_number_9;
            ImageButton btnNumber9 = ViewBindings.findChildViewById(rootView, id);
            if (btnNumber9 == null) {
                break missingId;
            }

            // Guidelines are checked after all buttons, so a layout missing both a button and a
            // guideline reports the button.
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

            id = R.id.guideline_3_vertical;
            Guideline guideline3Vertical = ViewBindings.findChildViewById(rootView, id);
            if (guideline3Vertical == null) {
                break missingId;
            }

            id = R.id.guideline_4_vertical;
            Guideline guideline4Vertical = ViewBindings.findChildViewById(rootView, id);
            if (guideline4Vertical == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeded. A tree with a missing id and a
            // wrong root class therefore reports the missing id, not the cast failure.
            return new FragmentGhomeApplianceTvChannelsBinding((ConstraintLayout) rootView, btnNumber1,
                    btnNumber10, btnNumber11, btnNumber12, btnNumber2, btnNumber3, btnNumber4,
                    btnNumber5, btnNumber6, btnNumber7, btnNumber8, btnNumber9, guideline1Vertical,
                    guideline2Vertical, guideline3Vertical, guideline4Vertical);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if rootView's resources do not know the id. This
        // String shares the label's name, which Java allows because labels and variables live
        // apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
