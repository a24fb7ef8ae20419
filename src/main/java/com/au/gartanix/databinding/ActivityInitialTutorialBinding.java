/*
 * Wraps the activity_initial_tutorial layout: a ConstraintLayout root holding one WebView, found
 * under tutorial_webview. The inflate overloads produce the root and pass it to bind. bind checks
 * that the WebView is present and throws with its resource name if it is not.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityInitialTutorialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child bound; a root without it cannot produce a binding.
     */
    @NonNull
    public final WebView tutorialWebview;

    private ActivityInitialTutorialBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView tutorialWebview) {
        this.rootView = rootView;
        this.tutorialWebview = tutorialWebview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInitialTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInitialTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root comes back rather than the parent. Adding it to
        // the parent, when asked, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_initial_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInitialTutorialBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // With a single lookup, this block has one exit: either the WebView is found and returned,
        // or id still names tutorial_webview when the code reaches the throw.
        missingId: {
            id = R.id.tutorial_webview;
            WebView tutorialWebview = ViewBindings.findChildViewById(rootView, id);
            if (tutorialWebview == null) {
                break missingId;
            }

            // The root is cast directly, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ActivityInitialTutorialBinding((ConstraintLayout) rootView,
                    tutorialWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
