/*
 * Inflates or wraps the geofence spot setting layout and holds typed references to its marker
 * guide, its search bar with container and icon, and its radius controls: a seek bar, two size
 * icons and a value text. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order, then builds the binding through the private constructor, or throws as soon as one
 * view is absent. Each field is final and set once, so callers can use any view without null
 * checks. rootLayout and getRoot refer to the same root ConstraintLayout.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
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
public final class FragmentGpsTracker01NotificationSpotGeofenceSettingBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as the ConstraintLayout it was cast to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView markerGuide;

    @NonNull
    public final ImageView radiusLargeImageview;

    @NonNull
    public final ConstraintLayout radiusLayout;

    @NonNull
    public final SeekBar radiusSeekbar;

    @NonNull
    public final ImageView radiusSmallImageview;

    @NonNull
    public final TextView radiusTextview;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView searchBar;

    @NonNull
    public final ConstraintLayout searchBarContainer;

    @NonNull
    public final ImageView searchBarIcon;

    /**
     * Private, so bind is the only caller and every argument has already passed its null check.
     */
    private FragmentGpsTracker01NotificationSpotGeofenceSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView markerGuide, @NonNull ImageView radiusLargeImageview,
            @NonNull ConstraintLayout radiusLayout, @NonNull SeekBar radiusSeekbar,
            @NonNull ImageView radiusSmallImageview, @NonNull TextView radiusTextview,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView searchBar,
            @NonNull ConstraintLayout searchBarContainer, @NonNull ImageView searchBarIcon) {
        this.rootView = rootView;
        this.markerGuide = markerGuide;
        this.radiusLargeImageview = radiusLargeImageview;
        this.radiusLayout = radiusLayout;
        this.radiusSeekbar = radiusSeekbar;
        this.radiusSmallImageview = radiusSmallImageview;
        this.radiusTextview = radiusTextview;
        this.rootLayout = rootLayout;
        this.searchBar = searchBar;
        this.searchBarContainer = searchBarContainer;
        this.searchBarIcon = searchBarIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotGeofenceSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; the caller must add getRoot to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotGeofenceSettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so the inflater returns the new root rather than the parent, and
        // bind receives the right view. A non-null parent is still used to build the root's layout
        // parameters. When attachToParent is true, parent must be non-null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_gps_tracker01_notification_spot_geofence_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotGeofenceSettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        missingId: {
            id = R.id.marker_guide;
            TextView markerGuide = ViewBindings.findChildViewById(rootView, id);
            if (markerGuide == null) {
                break missingId;
            }

            id = R.id.radius_large_imageview;
            ImageView radiusLargeImageview = ViewBindings.findChildViewById(rootView, id);
            if (radiusLargeImageview == null) {
                break missingId;
            }

            id = R.id.radius_layout;
            ConstraintLayout radiusLayout = ViewBindings.findChildViewById(rootView, id);
            if (radiusLayout == null) {
                break missingId;
            }

            id = R.id.radius_seekbar;
            SeekBar radiusSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (radiusSeekbar == null) {
                break missingId;
            }

            id = R.id.radius_small_imageview;
            ImageView radiusSmallImageview = ViewBindings.findChildViewById(rootView, id);
            if (radiusSmallImageview == null) {
                break missingId;
            }

            id = R.id.radius_textview;
            TextView radiusTextview = ViewBindings.findChildViewById(rootView, id);
            if (radiusTextview == null) {
                break missingId;
            }

            // The root is this layout's own ConstraintLayout, so it is cast rather than looked up
            // and is never the reported missing view. A root of another type fails here with a
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.search_bar;
            TextView searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.search_bar_container;
            ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchBarContainer == null) {
                break missingId;
            }

            id = R.id.search_bar_icon;
            ImageView searchBarIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchBarIcon == null) {
                break missingId;
            }

            return new FragmentGpsTracker01NotificationSpotGeofenceSettingBinding((ConstraintLayout) rootView,
                    markerGuide, radiusLargeImageview, radiusLayout, radiusSeekbar, radiusSmallImageview, radiusTextview,
                    rootLayout, searchBar, searchBarContainer, searchBarIcon);
        }
        // Example: if marker_guide is found but radius_large_imageview is not, id still holds
        // R.id.radius_large_imageview, and the message ends with its full resource name, such as
        // package:id/radius_large_imageview. Only the first absent view in lookup order is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
