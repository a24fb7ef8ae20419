/*
 * Binds layout fragment_ghome_complete_regist_station_from_device_register, a ConstraintLayout
 * holding one Button, one TextView and one ImageView. inflate creates the tree and calls bind.
 * bind requires all three ids below the root and throws a NullPointerException naming the first
 * one missing. Otherwise the private constructor stores the three views with the root.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGhomeCompleteRegistStationFromDeviceRegisterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button completeRegister;

    @NonNull
    public final TextView header;

    @NonNull
    public final ImageView image;

    /**
     * Private, so instances exist only through bind, which has already ensured no argument is
     * null.
     */
    private FragmentGhomeCompleteRegistStationFromDeviceRegisterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button completeRegister,
            @NonNull TextView header,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.completeRegister = completeRegister;
        this.header = header;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching; the root is left detached, without container-derived layout
     * parameters.
     */
    @NonNull
    public static FragmentGhomeCompleteRegistStationFromDeviceRegisterBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGhomeCompleteRegistStationFromDeviceRegisterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the root afterwards, so the returned binding always wraps
        // the layout's top view. A true attachToParent needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(
                R.layout.fragment_ghome_complete_regist_station_from_device_register,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks only ids, view types and the root class, not the source layout. header and image are
     * ids other layouts here use too, so any ConstraintLayout holding a Button complete_register,
     * a TextView header and an ImageView image binds.
     */
    @NonNull
    public static FragmentGhomeCompleteRegistStationFromDeviceRegisterBinding bind(
            @NonNull View rootView) {
        // id holds the last looked-up view id, named in the exception if that view is missing.
        int id;
        // A failed lookup breaks out of this block, past the return, with id still set to the
        // missing view's id.
        missingId: {
            id = R.id.complete_register;
            Button completeRegister = ViewBindings.findChildViewById(rootView, id);
            if (completeRegister == null) {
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

            // The root is cast to ConstraintLayout only after all three lookups succeed.
            return new FragmentGhomeCompleteRegistStationFromDeviceRegisterBinding(
                    (ConstraintLayout) rootView, completeRegister, header, image);
        }
        // Turns the numeric id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
