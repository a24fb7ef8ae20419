/*
 * Binds layout fragment_ghome_check_model_appliance, whose top view is a ScrollView, to nine typed
 * fields: three Buttons, three TextViews, one ImageView and two plain Views. The inflate overloads
 * create the tree and defer to bind. bind fetches every child by id and stops at the first absent
 * one with a NullPointerException naming it. Otherwise it builds the binding through the private
 * constructor, and getRoot returns the ScrollView for the caller to display.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGhomeCheckModelApplianceBinding implements ViewBinding {
    /**
     * Typed ScrollView because bind casts the root to that class. Any other root class throws
     * ClassCastException once all lookups pass.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView agreements;

    /**
     * Declared as plain View, like footer, so a view of any class with this id passes bind; only
     * its absence fails.
     */
    @NonNull
    public final View border;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button checkBtn;

    @NonNull
    public final TextView confirmation;

    @NonNull
    public final View footer;

    @NonNull
    public final TextView header;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Button nextBtn;

    /**
     * Private, so bind is the only creator and every field arrives non-null.
     */
    private FragmentGhomeCheckModelApplianceBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView agreements,
            @NonNull View border,
            @NonNull Button cancelBtn,
            @NonNull Button checkBtn,
            @NonNull TextView confirmation,
            @NonNull View footer,
            @NonNull TextView header,
            @NonNull ImageView image,
            @NonNull Button nextBtn) {
        this.rootView = rootView;
        this.agreements = agreements;
        this.border = border;
        this.cancelBtn = cancelBtn;
        this.checkBtn = checkBtn;
        this.confirmation = confirmation;
        this.footer = footer;
        this.header = header;
        this.image = image;
        this.nextBtn = nextBtn;
    }

    /**
     * Returns the stored ScrollView, narrowing the View type that ViewBinding declares.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGhomeCheckModelApplianceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException. The parent still shapes the root's layout parameters when not
     * attaching.
     */
    @NonNull
    public static FragmentGhomeCheckModelApplianceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ghome_check_model_appliance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any ScrollView whose subtree has all nine ids with views of matching types, whatever
     * layout it came from.
     */
    @NonNull
    public static FragmentGhomeCheckModelApplianceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, named in the exception if that view is missing.
        int id;
        // Lookup failures jump out of this block. Falling out of it means id names the view that
        // was missing.
        missingId: {
            // Checks run from agreements to next_btn in id-name order. If both header and
            // cancel_btn are missing, the message names cancel_btn, which is checked earlier.
            id = R.id.agreements;
            TextView agreements = ViewBindings.findChildViewById(rootView, id);
            if (agreements == null) {
                break missingId;
            }

            id = R.id.border;
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.check_btn;
            Button checkBtn = ViewBindings.findChildViewById(rootView, id);
            if (checkBtn == null) {
                break missingId;
            }

            id = R.id.confirmation;
            TextView confirmation = ViewBindings.findChildViewById(rootView, id);
            if (confirmation == null) {
                break missingId;
            }

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.next_btn;
            Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            // Only reached when all nine views were found; the ScrollView cast happens last.
            return new FragmentGhomeCheckModelApplianceBinding((ScrollView) rootView, agreements,
                    border, cancelBtn, checkBtn, confirmation, footer, header, image, nextBtn);
        }
        // Resolves the numeric id to its package:type/entry resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
