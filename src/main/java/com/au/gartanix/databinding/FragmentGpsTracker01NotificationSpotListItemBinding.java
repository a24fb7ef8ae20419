/*
 * Binds one row of the notification spot list: a FrameLayout root holding a row ConstraintLayout,
 * an icon and a subject text. inflate creates the row from its layout resource and passes the root
 * to bind. bind finds the three children by id and throws, naming the first one that is absent.
 * The root is typed as a FrameLayout, and getRoot returns it as such.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * データバインディングクラス
 */
public final class FragmentGpsTracker01NotificationSpotListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout row;

    @NonNull
    public final TextView subject;

    private FragmentGpsTracker01NotificationSpotListItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView icon, @NonNull ConstraintLayout row, @NonNull TextView subject) {
        this.rootView = rootView;
        this.icon = icon;
        this.row = row;
        this.subject = subject;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed to the inflater so the row gets layout parameters for that
        // container, while attaching is left to the explicit addView. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_gps_tracker01_notification_spot_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        // icon is checked before row and subject, so a row missing all three reports icon.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.row;
            ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
            if (row == null) {
                break missingId;
            }

            id = R.id.subject;
            TextView subject = ViewBindings.findChildViewById(rootView, id);
            if (subject == null) {
                break missingId;
            }

            // The cast to FrameLayout throws ClassCastException if the bound root is some other
            // view type.
            return new FragmentGpsTracker01NotificationSpotListItemBinding((FrameLayout) rootView, icon, row, subject);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
