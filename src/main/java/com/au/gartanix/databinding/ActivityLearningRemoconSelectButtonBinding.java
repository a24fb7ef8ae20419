/*
 * Binds the activity_learning_remocon_select_button layout, whose LinearLayout root holds a
 * FrameLayout, an ImageView and an appcompat Toolbar. The root is stored twice: as rootView for
 * getRoot and as mainContent, both the same object. inflate passes the root to bind, which looks
 * up the three children by ID and throws naming the first one that is absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityLearningRemoconSelectButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * Same object as rootView; bind takes it from the root instead of looking it up.
     */
    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final ImageView separator;

    @NonNull
    public final Toolbar toolbar;

    private ActivityLearningRemoconSelectButtonBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container, @NonNull LinearLayout mainContent,
            @NonNull ImageView separator, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.mainContent = mainContent;
        this.separator = separator;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLearningRemoconSelectButtonBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLearningRemoconSelectButtonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the call returns the layout root that bind needs; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_learning_remocon_select_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLearningRemoconSelectButtonBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Lookups run container, separator, toolbar; when several are missing, only the first is
        // reported.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Taken from the root itself rather than found by ID, so this step has no null check
            // and cannot trigger the throw. A root that is not a LinearLayout fails this cast with
            // ClassCastException before separator is searched.
            LinearLayout mainContent = (LinearLayout) rootView;

            id = R.id.separator;
            ImageView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Passes the root both as rootView and as mainContent, so the two fields refer to one
            // view.
            return new ActivityLearningRemoconSelectButtonBinding((LinearLayout) rootView, container,
                    mainContent, separator, toolbar);
        }
        // Reached only through a break, with id naming the first missing view; the message carries
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
