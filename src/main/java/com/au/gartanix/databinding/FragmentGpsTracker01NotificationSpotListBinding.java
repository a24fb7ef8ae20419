/*
 * Inflates or wraps the notification spot list layout and exposes its limit description text,
 * RecyclerView, add button, list container and textView37 as typed final fields. The inflate
 * overloads end in bind. bind checks the five children by id in declaration order and builds the
 * binding only when all of them are present; otherwise it throws, naming the first absent id. The
 * root is taken by cast to ConstraintLayout and returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * データバインディングクラス
 */
public final class FragmentGpsTracker01NotificationSpotListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView limitDesc;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Button spotAddButton;

    @NonNull
    public final ConstraintLayout spotListContainer;

    @NonNull
    public final TextView textView37;

    /**
     * Reached only from bind, after each view has been checked for null.
     */
    private FragmentGpsTracker01NotificationSpotListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView limitDesc, @NonNull RecyclerView list, @NonNull Button spotAddButton,
            @NonNull ConstraintLayout spotListContainer, @NonNull TextView textView37) {
        this.rootView = rootView;
        this.limitDesc = limitDesc;
        this.list = list;
        this.spotAddButton = spotAddButton;
        this.spotListContainer = spotListContainer;
        this.textView37 = textView37;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the inflated root itself; any attaching is done
        // by the addView below. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_gps_tracker01_notification_spot_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        // Lookups run in field order. If both list and spot_add_button are absent, the exception
        // names list, because it is checked first.
        missingId: {
            id = R.id.limit_desc;
            TextView limitDesc = ViewBindings.findChildViewById(rootView, id);
            if (limitDesc == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.spot_add_button;
            Button spotAddButton = ViewBindings.findChildViewById(rootView, id);
            if (spotAddButton == null) {
                break missingId;
            }

            id = R.id.spot_list_container;
            ConstraintLayout spotListContainer = ViewBindings.findChildViewById(rootView, id);
            if (spotListContainer == null) {
                break missingId;
            }

            id = R.id.textView37;
            TextView textView37 = ViewBindings.findChildViewById(rootView, id);
            if (textView37 == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with a ClassCastException,
            // which happens only after all five lookups have succeeded.
            return new FragmentGpsTracker01NotificationSpotListBinding((ConstraintLayout) rootView, limitDesc, list,
                    spotAddButton, spotListContainer, textView37);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
