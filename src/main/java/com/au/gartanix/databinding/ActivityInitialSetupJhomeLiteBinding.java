/*
 * Binds the activity_initial_setup_jhome_lite layout: a button, two nested ConstraintLayouts, a
 * Guideline and two text views under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind finds each of the six children by ID in a fixed order and either returns
 * a fully filled object or throws naming the first missing ID. The fields are final and set once
 * in the private constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityInitialSetupJhomeLiteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnRegisterLinough;

    @NonNull
    public final ConstraintLayout constraintLayout7;

    @NonNull
    public final ConstraintLayout constraintLayout8;

    /**
     * Guideline is a ConstraintLayout helper used to position other children; it is bound like any
     * other view and must be present for bind to succeed.
     */
    @NonNull
    public final Guideline guideline12;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Stores the arguments as given; the null checks happen in bind before this is called.
     */
    private ActivityInitialSetupJhomeLiteBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnRegisterLinough, @NonNull ConstraintLayout constraintLayout7,
            @NonNull ConstraintLayout constraintLayout8, @NonNull Guideline guideline12,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnRegisterLinough = btnRegisterLinough;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.guideline12 = guideline12;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInitialSetupJhomeLiteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params derived from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInitialSetupJhomeLiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, LayoutInflater returns the layout root, which bind requires;
        // the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_initial_setup_jhome_lite, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInitialSetupJhomeLiteBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // The order btn_register_linough, constraintLayout7, constraintLayout8, guideline12,
        // sub_title, title decides which ID is reported when several are missing: only the first
        // one is named.
        missingId: {
            id = R.id.btn_register_linough;
            Button btnRegisterLinough = ViewBindings.findChildViewById(rootView, id);
            if (btnRegisterLinough == null) {
                break missingId;
            }

            id = R.id.constraintLayout7;
            ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout7 == null) {
                break missingId;
            }

            id = R.id.constraintLayout8;
            ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout8 == null) {
                break missingId;
            }

            id = R.id.guideline12;
            Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
            if (guideline12 == null) {
                break missingId;
            }

            id = R.id.sub_title;
            // Each lookup's generic result is cast to the declared type, so a view of another
            // class under sub_title or title throws ClassCastException.
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view. The root itself is cast rather
            // than searched for, so a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new ActivityInitialSetupJhomeLiteBinding((ConstraintLayout) rootView,
                    btnRegisterLinough, constraintLayout7, constraintLayout8, guideline12, subTitle,
                    title);
        }
        // Reached only through a break, with id holding the ID that failed; its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
