/*
 * Binds the spot location update screen: a RecyclerView of updates inside its container, a
 * completion text, a tip text and a breakOrReturn button. Both inflate overloads pass the root to
 * bind. bind looks up the five children in a fixed order and only then calls the private
 * constructor, so an instance never holds a null view. If a lookup fails, bind stops at that view
 * and throws a NullPointerException naming its id. The root is cast to ConstraintLayout, and
 * getRoot returns it.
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
public final class FragmentGpsTracker01NotificationSpotLocationUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button breakOrReturn;

    @NonNull
    public final TextView completeText;

    @NonNull
    public final RecyclerView updateList;

    @NonNull
    public final ConstraintLayout updateListContainer;

    @NonNull
    public final TextView updateTipText;

    /**
     * Stores views that are already checked; bind is the only caller, so every field stays
     * non-null for the life of the binding.
     */
    private FragmentGpsTracker01NotificationSpotLocationUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button breakOrReturn, @NonNull TextView completeText, @NonNull RecyclerView updateList,
            @NonNull ConstraintLayout updateListContainer, @NonNull TextView updateTipText) {
        this.rootView = rootView;
        this.breakOrReturn = breakOrReturn;
        this.completeText = completeText;
        this.updateList = updateList;
        this.updateListContainer = updateListContainer;
        this.updateTipText = updateTipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotLocationUpdateBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // Inflates without a parent, so the root has no container layout parameters until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotLocationUpdateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root and not the parent. If
        // attaching is requested, it happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_gps_tracker01_notification_spot_location_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGpsTracker01NotificationSpotLocationUpdateBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        // Checks run in the order break_or_return, complete_text, update_list,
        // update_list_container, update_tip_text. If update_list and update_tip_text are both
        // absent, update_list is named because it is reached first.
        missingId: {
            id = R.id.break_or_return;
            Button breakOrReturn = ViewBindings.findChildViewById(rootView, id);
            if (breakOrReturn == null) {
                break missingId;
            }

            id = R.id.complete_text;
            TextView completeText = ViewBindings.findChildViewById(rootView, id);
            if (completeText == null) {
                break missingId;
            }

            id = R.id.update_list;
            RecyclerView updateList = ViewBindings.findChildViewById(rootView, id);
            if (updateList == null) {
                break missingId;
            }

            id = R.id.update_list_container;
            ConstraintLayout updateListContainer = ViewBindings.findChildViewById(rootView, id);
            if (updateListContainer == null) {
                break missingId;
            }

            id = R.id.update_tip_text;
            TextView updateTipText = ViewBindings.findChildViewById(rootView, id);
            if (updateTipText == null) {
                break missingId;
            }

            return new FragmentGpsTracker01NotificationSpotLocationUpdateBinding((ConstraintLayout) rootView,
                    breakOrReturn, completeText, updateList, updateListContainer, updateTipText);
        }
        // getResourceName turns the int id into its full name, such as package:id/update_list. It
        // throws Resources.NotFoundException instead if the resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
