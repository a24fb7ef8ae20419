/*
 * Binds the activity_iccard layout: its ConstraintLayout root plus an ImageView, an inner
 * ConstraintLayout and an appcompat Toolbar. The toolbar is held as the Toolbar view itself, not
 * through a nested binding. Instances come only from bind, which callers reach directly or through
 * either inflate overload, and bind throws if any of the three children is absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityIccardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView border;

    @NonNull
    public final ConstraintLayout containerLinoughIcCard;

    /**
     * The view found under R.id.toolbar, typed directly as Toolbar; a different class under that
     * ID fails the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the arguments unchanged; all checking happens in bind beforehand.
     */
    private ActivityIccardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView border,
            @NonNull ConstraintLayout containerLinoughIcCard, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.border = border;
        this.containerLinoughIcCard = containerLinoughIcCard;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIccardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIccardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the call returns the layout root instead of the parent; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_iccard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIccardBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Checks border, then container_linough_ic_card, then toolbar. The first null result
        // breaks out with its ID kept for the message.
        missingId: {
            id = R.id.border;
            ImageView border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.container_linough_ic_card;
            ConstraintLayout containerLinoughIcCard = ViewBindings.findChildViewById(rootView, id);
            if (containerLinoughIcCard == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ActivityIccardBinding((ConstraintLayout) rootView, border,
                    containerLinoughIcCard, toolbar);
        }
        // Converts the failing ID into a name of the form package:id/name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
