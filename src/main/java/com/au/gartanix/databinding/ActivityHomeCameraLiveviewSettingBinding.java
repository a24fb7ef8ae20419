/*
 * Binds the views of the activity_home_camera_liveview_setting layout under a ConstraintLayout
 * root: an action bar wrapped in its own LayoutActionbarBinding, a text view, a RecyclerView and a
 * progress bar. inflate builds the tree and hands its root to bind. bind looks up each child under
 * the root and throws with the resource name of the first absent ID; otherwise it returns an
 * object whose fields are all non-null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityHomeCameraLiveviewSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding over the view under R.id.actionBar rather than the raw view, so its inner views are
     * reached through it.
     */
    @NonNull
    public final LayoutActionbarBinding actionBar;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progress;

    private ActivityHomeCameraLiveviewSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutActionbarBinding actionBar, @NonNull TextView emptyText,
            @NonNull RecyclerView list, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.emptyText = emptyText;
        this.list = list;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeCameraLiveviewSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeCameraLiveviewSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the layout root comes back rather than the parent; when
        // attachToParent is true, the next lines add it, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_home_camera_liveview_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeCameraLiveviewSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // The action bar is checked and bound first, so a missing actionBar ID is the one reported
        // even when later views are also absent. Its nested bind also runs before empty_text, list
        // and progress are looked up.
        missingId: {
            id = R.id.actionBar;
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            LayoutActionbarBinding binding_actionBar = LayoutActionbarBinding.bind(actionBar);

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.list;
            // The generic lookup is cast to RecyclerView here, so a different view class under
            // R.id.list raises ClassCastException.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root is cast directly to
            // ConstraintLayout.
            return new ActivityHomeCameraLiveviewSettingBinding((ConstraintLayout) rootView,
                    binding_actionBar, emptyText, list, progress);
        }
        // Reached only through a break, with id set to the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
