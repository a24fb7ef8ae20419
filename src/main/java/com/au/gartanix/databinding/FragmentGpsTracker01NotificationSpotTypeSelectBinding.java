/*
 * Binds the spot type selection screen: two ConstraintLayout groups, spotTypeLocation and
 * spotTypeSsid, plus location and SSID icons and titles, an SSID description and a spotTypeSetting
 * text. inflate creates the views from the layout resource, and bind matches them to typed final
 * fields, checking all eight ids in order. The private constructor is reached only after every
 * lookup has returned a view, so callers never see a partly bound screen. If an id is absent, bind
 * reports the first one in a NullPointerException instead.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class FragmentGpsTracker01NotificationSpotTypeSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final TextView locationTitle;

    /**
     * Location group container; locationIcon and locationTitle are looked up from the root by
     * their own ids, not through this container.
     */
    @NonNull
    public final ConstraintLayout spotTypeLocation;

    @NonNull
    public final TextView spotTypeSetting;

    @NonNull
    public final ConstraintLayout spotTypeSsid;

    @NonNull
    public final TextView ssidDesc;

    @NonNull
    public final ImageView ssidIcon;

    @NonNull
    public final TextView ssidTitle;

    /**
     * Only bind calls this, so every argument is a non-null view found under the root.
     */
    private FragmentGpsTracker01NotificationSpotTypeSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView locationIcon, @NonNull TextView locationTitle,
            @NonNull ConstraintLayout spotTypeLocation, @NonNull TextView spotTypeSetting,
            @NonNull ConstraintLayout spotTypeSsid, @NonNull TextView ssidDesc, @NonNull ImageView ssidIcon,
            @NonNull TextView ssidTitle) {
        this.rootView = rootView;
        this.locationIcon = locationIcon;
        this.locationTitle = locationTitle;
        this.spotTypeLocation = spotTypeLocation;
        this.spotTypeSetting = spotTypeSetting;
        this.spotTypeSsid = spotTypeSsid;
        this.ssidDesc = ssidDesc;
        this.ssidIcon = ssidIcon;
        this.ssidTitle = ssidTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotTypeSelectBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // Overload with no parent and no attaching; the caller places getRoot into its hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotTypeSelectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so bind receives the inflated root. Attaching
        // happens through addView, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_gps_tracker01_notification_spot_type_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotTypeSelectBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        // Checks run in field order from location_icon to ssid_title. If spot_type_ssid and
        // ssid_icon are both absent, spot_type_ssid is reported because it is checked first.
        missingId: {
            id = R.id.location_icon;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.location_title;
            TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
            if (locationTitle == null) {
                break missingId;
            }

            id = R.id.spot_type_location;
            ConstraintLayout spotTypeLocation = ViewBindings.findChildViewById(rootView, id);
            if (spotTypeLocation == null) {
                break missingId;
            }

            id = R.id.spot_type_setting;
            TextView spotTypeSetting = ViewBindings.findChildViewById(rootView, id);
            if (spotTypeSetting == null) {
                break missingId;
            }

            id = R.id.spot_type_ssid;
            ConstraintLayout spotTypeSsid = ViewBindings.findChildViewById(rootView, id);
            if (spotTypeSsid == null) {
                break missingId;
            }

            id = R.id.ssid_desc;
            TextView ssidDesc = ViewBindings.findChildViewById(rootView, id);
            if (ssidDesc == null) {
                break missingId;
            }

            id = R.id.ssid_icon;
            ImageView ssidIcon = ViewBindings.findChildViewById(rootView, id);
            if (ssidIcon == null) {
                break missingId;
            }

            id = R.id.ssid_title;
            TextView ssidTitle = ViewBindings.findChildViewById(rootView, id);
            if (ssidTitle == null) {
                break missingId;
            }

            // The root is cast only after all eight lookups succeed; a root that is not a
            // ConstraintLayout then fails with ClassCastException.
            return new FragmentGpsTracker01NotificationSpotTypeSelectBinding((ConstraintLayout) rootView, locationIcon,
                    locationTitle, spotTypeLocation, spotTypeSetting, spotTypeSsid, ssidDesc, ssidIcon, ssidTitle);
        }
        // Only the first missing id is named. Once that view is present, binding again may reveal
        // the next absent view further down the order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
